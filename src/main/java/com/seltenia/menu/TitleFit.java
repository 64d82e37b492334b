/*
 * Computes a scale factor so that a title fits on one line of the GUI-scaled window with a fixed
 * margin on each side, never shrinking below scale 1.
 */
package com.seltenia.menu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Shared title fitting. Returns the factor by which a title drawn at {@code base} scale must be
 * multiplied so that it fits one line of the window; {@code wanted} is the scale to use when it fits.
 */
public final class TitleFit {
    public static final float DD_TITLE = 2.0F;
    public static final float DD_SUBTITLE = 1.25F;

    private static final int MARGIN = 12;
    private static final float MIN_SCALE = 1.0F;

    private TitleFit() {}

    /** Accepts null so callers do not each need their own null-check for an optional subtitle. */
    public static float factor(Font font, Component component, float base, float wanted) {
        if (component == null) {
            return 1.0F;
        }
        return factor(font.width(component), base, wanted);
    }

    /**
     * @param rawWidth the text measured in unscaled font pixels.
     */
    public static float factor(int rawWidth, float base, float wanted) {
        int guiWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int available = guiWidth - 2 * MARGIN;
        float scale = wanted;
        // A zero width skips the shrink, so empty text gets wanted divided by base.
        if (rawWidth > 0 && rawWidth * scale > available) {
            // Example: a GUI width of 427 leaves 403; text 250 wide wanted at 2.0 needs 500, so
            // scale becomes 403/250 = 1.612, and with base 2.0 the factor returned is 0.806.
            scale = Math.max(MIN_SCALE, (float) available / rawWidth);
        }
        return scale / base;
    }
}
