/*
 * Checks the key changes on a fresh options file: the weaponmaster_ydm key is unbound, the map
 * keeps M, the mute key moves from M to J, and a marker is written for each of the two steps.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoiceKeysTest {
	@TempDir
	Path dir;

	@Test
	void ydmIsUnboundAndTheMapKeepsMWhileTheVoiceKeyMoves() throws Exception {
		Start.launch(dir).runTick();
		String options = Files.readString(dir.resolve("options.txt"));
		assertTrue(options.contains("key_key.weaponmaster_ydm.opengui:key.keyboard.unknown")
				&& options.contains("key_gui.xaero_open_map:key.keyboard.m")
				&& options.contains("key_key.mute_microphone:key.keyboard.j"), options);
		assertTrue(Files.exists(dir.resolve("seltenia/keys-ydm-off-v1")) && Files.exists(dir.resolve("seltenia/keys-voice-v2")));
	}
}
