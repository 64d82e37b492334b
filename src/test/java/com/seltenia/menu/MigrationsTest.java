/*
 * Checks one-time edits the menu mod makes to other mods' files at launch. These cover config
 * values for the minimap, punchy and prettyrain, deathpoint waypoints moved to the world map with
 * a backup, and old world-map folders merged into the current server's folder. Marker files under
 * seltenia show which steps finished.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MigrationsTest {
	@TempDir
	Path dir;

	private Path write(String path, String text) throws Exception {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text);
	}

	private boolean marked(String name) {
		return Files.exists(dir.resolve("seltenia").resolve(name));
	}

	@Test
	void configEditsAreWrittenThenVerifiedAndMarkedOnTheNextLaunch() throws Exception {
		Path minimap = write("config/xaero/minimap/profiles/default.cfg", "# zoom\nminimap_zoom=5\ndisplay_radar = false\nold_deathpoints=true\n");
		Path punchy = write("config/punchy/punchy_config.json", "{\"renderArmorArmsFP\": true, \"other\": 1}");
		Path rain = write("config/prettyrain-client.toml",
				"particleRadius = 32\nmaxParticleAmount = 500\ndoSmokeParticles = true\n[rain]\n  splashDensity = 10\n[snow]\nsplashDensity = 10\n");
		Start.launch(dir);
		// No markers exist yet: the first launch writes the edits, and the next launch marks them.
		assertFalse(marked("xaero-minimap-defaults-v1") || marked("punchy-armor-arms-v1") || marked("prettyrain-perf-v1"));
		// Changed keys are rewritten as key = value, while the comment and the untouched
		// display_radar line stay as they were.
		assertEquals(List.of("# zoom", "minimap_zoom = 2", "display_radar = false", "old_deathpoints = false"), Files.readAllLines(minimap));
		assertTrue(Files.readString(punchy).contains("\"renderArmorArmsFP\": false") && Files.readString(punchy).contains("\"other\": 1"));
		// Only the splashDensity under [rain] changes; the one under [snow] keeps 10, so edits
		// stay within their section.
		assertEquals(List.of("particleRadius = 18", "maxParticleAmount = 500", "doSmokeParticles = false", "[rain]",
				"  splashDensity = 3", "[snow]", "splashDensity = 10"), Files.readAllLines(rain));
		Start.launch(dir);
		assertTrue(marked("xaero-minimap-defaults-v1") && marked("xaero-old-deathpoints-off-v1")
				&& marked("punchy-armor-arms-v1") && marked("prettyrain-perf-v1"));
	}

	@Test
	void deathpointsOfType1Or2MoveToTheWorldMapWithABackupPerStep() throws Exception {
		String death = "waypoint:Death:D:1:64:2:4:false:1:gui.xaero_default:false:0:0:false";
		String other = "waypoint:Home:H:1:64:2:4:false:0:gui.xaero_default:false:0:1:false";
		// The second copy differs only in the field before the last, which is 1 instead of 0.
		Path file = write("xaero/minimap/Multiplayer_x/mw$default_1.txt", death + "\n" + death.replace(":0:false", ":1:false") + "\n" + other + "\n");
		write("xaero/minimap/Multiplayer_x/notes.txt", death + "\n");
		Start.launch(dir);
		List<String> lines = Files.readAllLines(file);
		// On deathpoint lines that field goes from 0 to 2 and from 1 to 3, and the Home line is
		// left alone.
		assertEquals(death.replace(":0:false", ":2:false"), lines.get(0));
		assertEquals(death.replace(":0:false", ":3:false"), lines.get(1));
		assertEquals(other, lines.get(2));
		// The backup keeps the line as it was, under a path that mirrors the original.
		assertEquals(death, Files.readAllLines(dir.resolve("seltenia/backup/xaero-deathpoints/Multiplayer_x/mw$default_1.txt")).get(0));
		assertEquals(death, Files.readString(dir.resolve("xaero/minimap/Multiplayer_x/notes.txt")).trim());
		assertFalse(Files.exists(dir.resolve("seltenia/backup/xaero-deathpoints-v2")));
		assertTrue(Files.readString(dir.resolve("seltenia/xaero-deathpoints-worldmap-v1")).contains(": 2 в 1"));
	}

	@Test
	void oldMapFoldersAreMergedWithoutOverwritingOnceTheServerFolderExists() throws Exception {
		write("xaero/world-map/Multiplayer_old-server.example/null/mw1/0_0.zip", "old");
		write("xaero/world-map/Multiplayer_old-server.example/null/mw1/1_0.zip", "old");
		write("xaero/world-map/Multiplayer_old-server.example/null/mw9/0_0.zip", "other world");
		write("xaero/world-map/Multiplayer_old-server.example/null/.lock", "");
		Start.launch(dir);
		// The current server's folder does not exist yet, so nothing is merged or marked.
		assertFalse(marked("xaero-merge-v1"));
		Path current = write("xaero/world-map/Multiplayer_play.server.example/null/mw1/0_0.zip", "new").getParent();
		Start.launch(dir);
		// The existing 0_0.zip keeps its new content, while the missing 1_0.zip is copied from the
		// old folder.
		assertEquals("new", Files.readString(current.resolve("0_0.zip")));
		assertEquals("old", Files.readString(current.resolve("1_0.zip")));
		// Neither the other world folder mw9 nor .lock is carried over.
		assertFalse(Files.exists(current.resolveSibling("mw9")) || Files.exists(current.resolveSibling(".lock")));
		assertTrue(Files.readString(dir.resolve("seltenia/xaero-merge-v1")).endsWith(": 1\n"));
	}
}
