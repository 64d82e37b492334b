/*
 * Checks the defaults written to options.txt at launch. A fresh folder gets Russian, no tutorial,
 * the multiplayer warning skipped and realmsNotifications off. A server file, options-default.txt,
 * is applied underneath those overrides, and an existing options.txt is left untouched. A marker
 * file records that the step ran.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.tutorial.TutorialSteps;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FirstRunTest {
	@TempDir
	Path dir;

	@Test
	void freshGameGetsRussianWithoutTutorialAndMarksItself() throws Exception {
		Start.launch(dir);
		String options = Files.readString(dir.resolve("options.txt"));
		assertTrue(options.contains("lang:ru_ru"), options);
		assertTrue(options.contains("tutorialStep:none") && options.contains("skipMultiplayerWarning:true")
				&& options.contains("realmsNotifications:false"), options);
		assertTrue(Files.exists(dir.resolve("seltenia/first-run-defaults-v1")));
		assertEquals("ru_ru", Minecraft.getInstance().getLanguageManager().getSelected());
	}

	@Test
	void serverDefaultsAreSeededUnderTheOverrides() throws Exception {
		Files.createDirectories(dir.resolve("config/seltenia"));
		Files.writeString(dir.resolve("config/seltenia/options-default.txt"),
				"lang:de_de\nresourcePacks:[\"vanilla\",\"file/pack.zip\"]\n");
		Start.launch(dir);
		String options = Files.readString(dir.resolve("options.txt"));
		// The seeded lang:de_de gives way to ru_ru, while its resource pack entry survives.
		assertTrue(options.contains("lang:ru_ru") && options.contains("file/pack.zip"), options);
	}

	@Test
	void existingOptionsAreLeftAloneAndMarkedOnce() throws Exception {
		Files.writeString(dir.resolve("options.txt"), "lang:en_us\n");
		Minecraft minecraft = Start.launch(dir);
		assertEquals("lang:en_us\n", Files.readString(dir.resolve("options.txt")));
		// MOVEMENT means the tutorial was not turned off for the existing file.
		assertEquals(TutorialSteps.MOVEMENT, minecraft.options.tutorialStep);
		String marker = Files.readString(dir.resolve("seltenia/first-run-defaults-v1"));
		Files.delete(dir.resolve("options.txt"));
		Start.launch(dir);
		// An unchanged marker and no new options.txt show that the second launch did not apply the
		// defaults again.
		assertEquals(marker, Files.readString(dir.resolve("seltenia/first-run-defaults-v1")));
		assertTrue(Files.notExists(dir.resolve("options.txt")));
	}
}
