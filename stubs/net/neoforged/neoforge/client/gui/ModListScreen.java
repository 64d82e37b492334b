/* Stand-in for NeoForge's mod list screen: a title and a Done button back to the parent. */
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModListScreen extends Screen {
    private final Screen parent;

    public ModListScreen(Screen parent) {
        super(Component.translatable("fml.menu.mods.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height - 30, 200, 20).build());
    }
}
