/*
 * Runs a small static state machine driven by two input hooks, onKey and onChar, which return true
 * when the event must be swallowed. A chat or command key press sets pending and empties the
 * buffer. While pending, key presses are swallowed and typed characters are collected. The next
 * screen init pastes the buffer into a ChatScreen through the accessor, and every screen init
 * resets the state. The tick handler also resets it if a tick ends with no screen open.
 */
package com.seltenia.menu;

import com.mojang.logging.LogUtils;
import com.seltenia.menu.mixin.ChatScreenAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

/**
 * Пока после клавиши чата экран чата ещё не открылся, перехватывает ввод:
 * набранные буквы копятся и вставляются в поле чата, прочие клавиши
 * в игру не пускаются.
 */
@EventBusSubscriber(modid = SelteNiaMenu.MOD_ID, value = Dist.CLIENT)
public final class ChatGate {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Set by the chat or command key and cleared only by reset.
	 */
	private static boolean pending;
	private static boolean skipChar;
	private static final StringBuilder BUFFER = new StringBuilder();

	/** Сколько перехваченных клавиш уже записано в лог; пишем не больше 10. */
	private static int logged;

	private ChatGate() {
	}

	/** Ошибка при разборе ввода не должна ронять клиент: сбрасываем состояние. */
	public static boolean onKey(Minecraft minecraft, long window, int key, int scanCode, int action) {
		try {
			return key(minecraft, window, key, scanCode, action);
		} catch (RuntimeException exception) {
			reset();
			return false;
		}
	}

	private static boolean key(Minecraft minecraft, long window, int key, int scanCode, int action) {
		// Only keys for the main window are considered, and only while no screen is open and a
		// player exists. Everything else passes through untouched.
		if (window != minecraft.getWindow().getWindow() || minecraft.screen != null || minecraft.player == null) {
			return false;
		}

		// Releases are never swallowed, even while pending. Only presses and repeats reach the
		// checks below.
		if (action == GLFW.GLFW_RELEASE) {
			return false;
		}

		boolean chat = minecraft.options.keyChat.matches(key, scanCode)
				|| minecraft.options.keyCommand.matches(key, scanCode);

		if (chat) {
			// A repeated chat-key press while already pending neither clears the buffer nor
			// re-arms skipChar.
			if (!pending) {
				pending = true;
				// Символ самой клавиши чата ещё придёт в onChar — его пропускаем.
				skipChar = key >= 32 && key <= 162;
				BUFFER.setLength(0);
			}
			// The chat key itself returns false, so the game's own key handling still sees it.
			return false;
		}

		if (pending) {
			// Пока чат открывается, остальные клавиши в игру не пускаем.
			if (logged < 10) {
				logged++;
				LOGGER.info("[SelteNia Menu] клавиша {} до открытия чата не пущена в игру", key);
			}
			return true;
		}
		return false;
	}

	/** См. onKey. */
	public static boolean onChar(Minecraft minecraft, long window, int codePoint) {
		try {
			return chr(minecraft, window, codePoint);
		} catch (RuntimeException exception) {
			reset();
			return false;
		}
	}

	private static boolean chr(Minecraft minecraft, long window, int codePoint) {
		// Characters are collected only between the chat key press and the moment a screen
		// appears.
		if (!pending || window != minecraft.getWindow().getWindow() || minecraft.screen != null) {
			return false;
		}
		// Swallows at most one character, the one expected from the chat key itself. Every later
		// character goes into the buffer.
		if (skipChar) {
			skipChar = false;
			return true;
		}
		BUFFER.appendCodePoint(codePoint);
		return true;
	}

	@SubscribeEvent
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		// The buffer is pasted only into a ChatScreen. The reset after it runs on any screen init,
		// so characters never carry over into a later screen.
		if (pending && event.getScreen() instanceof ChatScreen chat && !BUFFER.isEmpty()) {
			((ChatScreenAccessor) chat).seltenia$input().insertText(BUFFER.toString());
		}
		reset();
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// If a tick ends while pending and no screen has opened, pending is dropped so keys stop
		// being swallowed.
		if (pending && Minecraft.getInstance().screen == null) {
			reset();
		}
	}

	private static void reset() {
		pending = false;
		skipChar = false;
		BUFFER.setLength(0);
	}
}
