/*
 * Checks that InvMove stops inventory movement while text input has focus, either a focused edit
 * box such as the chat box or the JEI search field.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Path;

import me.pieking1215.invmove.InvMove;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TypingTest {
	@TempDir
	Path dir;

	/**
	 * This flag is read through the lambdas given to the plugin, so flipping it changes the
	 * reported focus at once.
	 */
	private boolean jeiFocus;

	@Test
	void invMoveStopsWhileAnEditBoxOrTheJeiSearchHasFocus() throws Exception {
		Minecraft minecraft = Start.launch(dir, "jei");
		InvMove invMove = new InvMove();
		minecraft.setScreen(new OptionsScreen(null, minecraft.options));
		assertFalse(Typing.active());
		assertTrue(invMove.allowMovementInScreen(minecraft.screen));
		JeiSearchFocus plugin = new JeiSearchFocus();
		plugin.onRuntimeAvailable(() -> () -> jeiFocus);
		jeiFocus = true;
		assertFalse(invMove.allowMovementInScreen(minecraft.screen));
		// Once the runtime is gone the flag no longer counts, even though it is still true.
		plugin.onRuntimeUnavailable();
		assertTrue(invMove.allowMovementInScreen(minecraft.screen));

		minecraft.setScreen(new ChatScreen(""));
		assertTrue(Typing.active());
		assertFalse(invMove.allowMovementInScreen(minecraft.screen));
		// Clearing focus from the chat box lets movement through again.
		minecraft.screen.setFocused(null);
		assertTrue(invMove.allowMovementInScreen(minecraft.screen));
	}
}
