/* Stand-in for the vanilla options screen: a Done button back to the parent. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private final Screen parent;

    public OptionsScreen(Screen parent, Options options) {
        super(Component.translatable("options.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Only Done is built; the game's options screen also has its setting buttons.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height / 6 + 168, 200, 20).build());
    }
}
