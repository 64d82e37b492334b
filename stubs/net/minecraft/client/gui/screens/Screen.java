/*
 * Stand-in for the game's screen: it keeps its widgets and focus; init(Minecraft, int, int) builds
 * the widgets and then posts ScreenEvent.Init.Post, as NeoForge does.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements ContainerEventHandler {
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        focused = null;
        init();
        // Only Init.Post is posted; NeoForge also posts ScreenEvent.Init.Pre before the widgets
        // are built, which listeners here never receive.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children));
    }

    protected void init() {
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    @Override
    public List<GuiEventListener> children() {
        return children;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(GuiEventListener listener) {
        if (focused != null) {
            focused.setFocused(false);
        }
        focused = listener;
        if (listener != null) {
            listener.setFocused(true);
        }
    }

    @Override
    public boolean charTyped(int codePoint) {
        return focused != null && focused.charTyped(codePoint);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (GuiEventListener child : children) {
            if (child instanceof AbstractWidget widget && widget.visible) {
                widget.render(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    /**
     * Draws nothing, unlike the game's, which draws the screen's backdrop.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    protected void renderPanorama(GuiGraphics graphics, float partialTick) {
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }
}
