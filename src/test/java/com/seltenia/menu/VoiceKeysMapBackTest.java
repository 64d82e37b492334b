/*
 * Checks that a map key moved to J is set back to M, and that the mute key, which also defaults to
 * M, then goes to U instead.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** VoiceKeys runs once per process, so this case needs its own test class. */
class VoiceKeysMapBackTest {
	@TempDir
	Path dir;

	@Test
	void mapOnASpareKeyGetsMBackAndTheDefaultMuteKeyTakesTheNextSpare() throws Exception {
		// With the map key on J, J is not spare for the mute key.
		Files.writeString(dir.resolve("options.txt"), "key_gui.xaero_open_map:key.keyboard.j\n");
		Start.launch(dir).runTick();
		String options = Files.readString(dir.resolve("options.txt"));
		assertTrue(options.contains("key_gui.xaero_open_map:key.keyboard.m")
				&& options.contains("key_key.mute_microphone:key.keyboard.u"), options);
	}
}
