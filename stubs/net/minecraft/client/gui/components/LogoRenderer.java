/* Stand-in for the title logo renderer (the renderer is not rebuilt): draws nothing. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public class LogoRenderer {
    public LogoRenderer(boolean keepLogoThroughFade) {
    }

    public void renderLogo(GuiGraphics graphics, int screenWidth, float alpha) {
    }
}
