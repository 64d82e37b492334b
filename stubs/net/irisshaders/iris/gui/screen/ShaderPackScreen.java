/* Stand-in for Iris's shader pack screen: the open-folder button and Done back to the parent. */
package net.irisshaders.iris.gui.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShaderPackScreen extends Screen {
    private final Screen parent;

    public ShaderPackScreen(Screen parent) {
        super(Component.translatable("options.iris.shaderPackSelection.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The open-folder button does nothing here, whereas Iris's button opens the shader pack
        // folder.
        addRenderableWidget(Button.builder(Component.translatable("options.iris.openShaderPackFolder"), button -> { })
                .bounds(width / 2 - 154, height - 27, 152, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 + 2, height - 27, 152, 20).build());
    }
}
