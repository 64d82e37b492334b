/*
 * Feeds raw keystrokes through the keyboard handler in a joined world and checks what the chat
 * gate holds back. The first case types a word whose first letter opens chat; the second checks
 * that the gate lets keys through again once a tick ends with no screen open.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ChatGateTest {
	@TempDir
	Path dir;
	private Minecraft minecraft;
	private KeyboardHandler keys;
	private long window;

	@BeforeEach
	void inWorld() throws Exception {
		minecraft = Start.launch(dir);
		Game.join(minecraft, Set.of());
		keys = minecraft.keyboardHandler;
		window = minecraft.getWindow().getWindow();
	}

	/**
	 * Press, then the character, then release: the order in which a real keystroke arrives.
	 */
	private void type(int key, char typed) {
		keys.keyPress(window, key, 0, GLFW.GLFW_PRESS, 0);
		keys.charTyped(window, typed, 0);
		keys.keyPress(window, key, 0, GLFW.GLFW_RELEASE, 0);
	}

	@Test
	void keysTypedBeforeTheChatScreenOpensAreHeldAndPasted() {
		type(GLFW.GLFW_KEY_T, 't');
		type(GLFW.GLFW_KEY_H, 'h');
		type(GLFW.GLFW_KEY_I, 'i');
		type(GLFW.GLFW_KEY_E, 'e');
		assertFalse(minecraft.options.keyInventory.consumeClick());
		minecraft.runTick();
		// The chat key's own letter is not pasted, only the three letters typed after it.
		assertEquals("hie", ((ChatScreen) minecraft.screen).seltenia$input().getValue());
	}

	@Test
	void gateOpensAgainWhenATickEndsWithoutAScreen() {
		type(GLFW.GLFW_KEY_SLASH, '/');
		// Consuming the command click keeps the tick from opening a screen.
		minecraft.options.keyCommand.consumeClick();
		minecraft.runTick();
		assertNull(minecraft.screen);
		type(GLFW.GLFW_KEY_E, 'e');
		assertTrue(minecraft.options.keyInventory.consumeClick());
	}
}
