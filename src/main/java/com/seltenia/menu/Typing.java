/*
 * Decides whether a key press counts as typing by looking at the current screen. Chat always
 * counts; otherwise the chain of focused widgets is walked to find an active edit box, and when
 * the mod with id jei is loaded, JeiSearchFocus is asked as well. The active method wraps this for
 * callers outside a screen and turns any failure into false, while trace logs a capped number of
 * suppressed presses.
 */
package com.seltenia.menu;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Knows when the player is writing text, so that hot keys stay silent while typing.
 */
public final class Typing {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** Whether JEI is installed - looked up once, since its search field can hold the focus. */
    private static final boolean JEI = ModList.get().isLoaded("jei");
    private static int traced;

    private Typing() {}

    /** Whether the player is writing text right now: in chat or in a focused text field. */
    public static boolean active() {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            // Null-guarded, so calls made before the client instance exists read as not typing.
            Screen screen = minecraft == null ? null : minecraft.screen;
            return screen != null && (screen instanceof ChatScreen || inScreen(screen));
        } catch (RuntimeException | LinkageError e) {
            // Typing detection must never break the key handling around it.
            return false;
        }
    }

    /** Whether the player is writing text inside this screen, asked freshly each time. */
    public static boolean inScreen(Screen screen) {
        if (focusedEditBox(screen.getFocused())) {
            return true;
        }
        return JEI && JeiSearchFocus.focused();
    }

    /** Logs an ignored key press with its stack trace; only the first ten are logged. */
    public static void trace(String key) {
        if (traced < 10) {
            traced++;
            // The Throwable is passed as the last argument, so SLF4J logs its stack trace and
            // shows which caller handled the press; the counter is never reset, so at most ten
            // such entries appear per run.
            LOGGER.info("[SelteNia Menu] щелчок клавиши {} во время набора текста не засчитан", key, new Throwable("кто щёлкнул"));
        }
    }

    /** Walks actively focused widgets only; a visible-but-unfocused box does not swallow hotkeys. */
    private static boolean focusedEditBox(GuiEventListener focused) {
        GuiEventListener listener = focused;
        // Follows each container's focused child at most eight levels down, so a cycle or a very
        // deep tree cannot loop forever; a listener that is not a container ends the walk.
        for (int depth = 0; listener != null && depth < 8; depth++) {
            if (listener instanceof EditBox box) {
                // The first edit box found decides the answer, and it counts only if it is
                // visible, focused and able to take input.
                return box.isVisible() && box.isFocused() && box.canConsumeInput();
            }
            listener = listener instanceof ContainerEventHandler container ? container.getFocused() : null;
        }
        return false;
    }
}
