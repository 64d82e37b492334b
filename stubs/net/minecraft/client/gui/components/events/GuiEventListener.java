/* Stand-in for the game's GUI input listener. */
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean charTyped(int codePoint) {
        return false;
    }

    default void setFocused(boolean focused) {
    }

    default boolean isFocused() {
        return false;
    }
}
