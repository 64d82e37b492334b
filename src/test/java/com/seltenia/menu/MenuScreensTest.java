/*
 * Checks how the menu mod reshapes vanilla screens. The title screen is swapped for the mod's own,
 * and the multiplayer list is refused both from the title screen and in game. The title buttons
 * connect to the server in seltenia_lock.json and open the other menus, and the pause,
 * disconnected and pack screens are trimmed or extended. Screens are driven by pressing buttons
 * found by their shown label.
 */
package com.seltenia.menu;

import static com.seltenia.menu.Game.button;
import static com.seltenia.menu.Game.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuScreensTest {
	@TempDir
	Path dir;

	@Test
	void titleScreenIsSwappedAndServerScreensAreBlocked() throws Exception {
		Minecraft minecraft = Start.launch(dir);
		minecraft.setScreen(new TitleScreen());
		assertInstanceOf(SelteNiaTitleScreen.class, minecraft.screen);
		minecraft.setScreen(new JoinMultiplayerScreen(new TitleScreen()));
		// The multiplayer list is refused and the title screen stays open.
		assertInstanceOf(SelteNiaTitleScreen.class, minecraft.screen);
		Game.join(minecraft, Set.of());
		minecraft.setScreen(new PauseScreen(true));
		Screen pause = minecraft.screen;
		minecraft.setScreen(new JoinMultiplayerScreen(pause));
		// In game the same request leaves the very same pause screen open.
		assertSame(pause, minecraft.screen);
	}

	@Test
	void titleButtonsPlayOnTheConfiguredServerAndOpenMenus() throws Exception {
		Files.createDirectories(dir.resolve("config"));
		// The address has spaces around it, and the connect screen is expected to receive it
		// trimmed.
		Files.writeString(dir.resolve("config/seltenia_lock.json"), "{\"name\": \"Test\", \"address\": \" mc.test.example:25570 \"}");
		Minecraft minecraft = Start.launch(dir);
		minecraft.setScreen(null);
		// Vanilla buttons show their translation keys here, while the mod's own buttons show
		// literal text.
		assertEquals(List.of("Играть на сервере", "Ресурспаки", "menu.options", "menu.quit"), labels(minecraft));
		assertEquals(200, button(minecraft, "Ресурспаки").getWidth());
		Screen title = minecraft.screen;
		button(minecraft, "Играть на сервере").onPress();
		ConnectScreen connect = (ConnectScreen) minecraft.screen;
		assertEquals("mc.test.example:25570", connect.getAddress().toString());
		assertEquals("Test", connect.getServer().name);
		button(minecraft, "gui.cancel").onPress();
		button(minecraft, "Ресурспаки").onPress();
		button(minecraft, "gui.done").onPress();
		// Done on the pack screen returns to the very title screen it was opened from.
		assertSame(title, minecraft.screen);
		button(minecraft, "menu.options").onPress();
		assertInstanceOf(OptionsScreen.class, minecraft.screen);
		button(minecraft, "gui.done").onPress();
		button(minecraft, "menu.quit").onPress();
		// Quit stops the client.
		assertFalse(minecraft.isRunning());
	}

	@Test
	void pauseDisconnectedAndPackScreensAreTidied() throws Exception {
		// Only iris is added here, which brings the shader button into the pause menu.
		Minecraft minecraft = Start.launch(dir, "iris");
		Game.join(minecraft, Set.of());
		minecraft.setScreen(new PauseScreen(true));
		assertEquals(List.of("menu.returnToGame", "gui.advancements", "gui.stats", "menu.options", "menu.disconnect",
				"Шейдеры", "Ресурспаки"), labels(minecraft));
		int y = button(minecraft, "menu.returnToGame").getY();
		// Below return-to-game the buttons sit 24 pixels apart: stats, shaders, options, then
		// disconnect.
		assertEquals(List.of(y + 24, y + 48, y + 72, y + 96),
				List.of(button(minecraft, "gui.stats").getY(), button(minecraft, "Шейдеры").getY(),
						button(minecraft, "menu.options").getY(), button(minecraft, "menu.disconnect").getY()));
		button(minecraft, "menu.disconnect").onPress();
		// Disconnecting lands on the mod's title screen.
		assertInstanceOf(SelteNiaTitleScreen.class, minecraft.screen);

		minecraft.setScreen(new DisconnectedScreen(minecraft.screen, Component.literal("Lost"), Component.literal("timeout")));
		assertEquals(List.of("Перезайти", "В главное меню"), labels(minecraft));
		// The first of the two disconnected-screen buttons reconnects to the default server
		// address.
		button(minecraft, "Перезайти").onPress();
		assertEquals("play.server.example:25565", ((ConnectScreen) minecraft.screen).getAddress().toString());

		minecraft.setScreen(new PackSelectionScreen(minecraft.getResourcePackRepository(), repository -> { },
				minecraft.getResourcePackDirectory(), Component.literal("Packs")));
		// The pack screen keeps only its done button.
		assertEquals(List.of("gui.done"), labels(minecraft));
	}
}
