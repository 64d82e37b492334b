/* Stand-in for the game's widget: position, size, label, visibility, activity and focus. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean visible = true;
    public boolean active = true;
    private int x;
    private int y;
    private int width;
    private final int height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * This stub draws nothing and tracks no hover, whereas the game's render draws the widget
     * through renderWidget while it is visible and updates its hover state.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
