/*
 * Replacement title screen with a panorama background and a logo, offering play-on-server, pack,
 * options and quit buttons. Its layout is a 200-wide column centred on the screen, where
 * half-width buttons are 98 wide with a 4-pixel gap between them. The column starts a quarter of
 * the way down plus 48 pixels, so a height of 240 puts the first button at y 108. Options opens
 * with this screen as its parent.
 */
package com.seltenia.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

public final class SelteNiaTitleScreen extends Screen {
    private final LogoRenderer logo = new LogoRenderer(false);

    public SelteNiaTitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int centerX = width / 2;
        int top = height / 4 + 48;
        addRenderableWidget(Button.builder(
            Component.literal("Играть на сервере"),
            button -> ServerLink.connect(this)
        ).bounds(centerX - 100, top, 200, 20).build());
        if (Screens.hasShaders()) {
            addRenderableWidget(Screens.shaders(this, centerX - 100, top + 24, 98));
            addRenderableWidget(Screens.packs(this, centerX + 2, top + 24, 98));
        } else {
            addRenderableWidget(Screens.packs(this, centerX - 100, top + 24, 200));
        }
        addRenderableWidget(Button.builder(
            Component.translatable("menu.options"),
            button -> minecraft.setScreen(new OptionsScreen(this, minecraft.options))
        ).bounds(centerX - 100, top + 60, 98, 20).build());
        addRenderableWidget(Button.builder(
            Component.translatable("menu.quit"),
            button -> minecraft.stop()
        ).bounds(centerX + 2, top + 60, 98, 20).build());
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderPanorama(graphics, partialTick);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render, so the logo lies over the panorama and the widgets.
        logo.renderLogo(graphics, width, 1.0F);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
