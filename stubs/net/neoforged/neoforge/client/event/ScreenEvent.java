/*
 * Stand-in for NeoForge's screen events: Opening from Minecraft.setScreen, Init.Post after a
 * screen built its widgets, Render.Pre before a screen is drawn.
 */
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Opening extends ScreenEvent implements ICancellableEvent {
        private Screen newScreen;

        public Opening(Screen current, Screen newScreen) {
            // Passes the current screen up, so getScreen returns it, unlike NeoForge's Opening,
            // which passes the screen being opened and offers getCurrentScreen for the old one.
            super(current);
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(Screen screen) {
            newScreen = screen;
        }
    }

    public abstract static class Init extends ScreenEvent {
        private final List<GuiEventListener> listeners;

        protected Init(Screen screen, List<GuiEventListener> listeners) {
            super(screen);
            this.listeners = listeners;
        }

        public List<GuiEventListener> getListenersList() {
            return Collections.unmodifiableList(listeners);
        }

        /**
         * Only adds to the passed list, unlike NeoForge's Init, which hands the listener to the
         * screen so it is also rendered.
         */
        public void addListener(GuiEventListener listener) {
            listeners.add(listener);
        }

        public void removeListener(GuiEventListener listener) {
            listeners.remove(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen, List<GuiEventListener> listeners) {
                super(screen, listeners);
            }
        }
    }

    public abstract static class Render extends ScreenEvent {
        private final GuiGraphics graphics;

        protected Render(Screen screen, GuiGraphics graphics) {
            super(screen);
            this.graphics = graphics;
        }

        public GuiGraphics getGuiGraphics() {
            return graphics;
        }

        public static class Pre extends Render implements ICancellableEvent {
            public Pre(Screen screen, GuiGraphics graphics) {
                super(screen, graphics);
            }
        }
    }
}
