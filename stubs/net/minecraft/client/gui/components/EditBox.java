/* Stand-in for the game's text field: typed characters and inserted text append to its value. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && editable;
    }

    public void insertText(String text) {
        // Appends at the end with no filter or length cap, unlike the game's box, which inserts at
        // the cursor and truncates to its maximum length.
        value += text;
    }

    @Override
    public boolean charTyped(int codePoint) {
        if (!canConsumeInput()) {
            return false;
        }
        insertText(Character.toString(codePoint));
        return true;
    }
}
