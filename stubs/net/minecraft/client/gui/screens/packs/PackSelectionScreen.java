/* Stand-in for the vanilla pack screen: the open-folder button and Done, which hands the repository on. */
package net.minecraft.client.gui.screens.packs;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackRepository;

public class PackSelectionScreen extends Screen {
    private final PackRepository repository;
    private final Consumer<PackRepository> output;

    public PackSelectionScreen(PackRepository repository, Consumer<PackRepository> output, Path packDir, Component title) {
        super(title);
        this.repository = repository;
        this.output = output;
    }

    @Override
    protected void init() {
        // Does nothing, unlike the game, which opens the pack folder in the system file browser;
        // packDir is ignored.
        addRenderableWidget(Button.builder(Component.translatable("pack.openFolder"), button -> { })
                .bounds(width / 2 - 154, height - 48, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> output.accept(repository))
                .bounds(width / 2 + 4, height - 48, 150, 20).build());
    }
}
