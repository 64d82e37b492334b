/* Stand-in for the game font (the renderer is not rebuilt): every character is 6 pixels wide. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
