/*
 * Checks that the bundled pack in shaderpacks replaces an existing iris.properties choice on the
 * first tick with no overlay showing, and that the choice is written back and marked.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.Iris;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShaderDefaultsTest {
	@TempDir
	Path dir;

	@Test
	void bundledPackIsEnabledOnTheFirstTickWithoutOverlay() throws Exception {
		Files.createDirectories(dir.resolve("shaderpacks"));
		Files.writeString(dir.resolve("shaderpacks/seltenia_shaders.zip"), "pack");
		Files.createDirectories(dir.resolve("config"));
		// The existing config has shaders off and another pack chosen.
		Files.writeString(dir.resolve("config/iris.properties"), "enableShaders=false\nshaderPack=Other.zip\n");
		Minecraft minecraft = Start.launch(dir, "iris");
		// Any non-null overlay holds the switch back for that tick.
		minecraft.overlay = new Object();
		minecraft.runTick();
		assertNull(Iris.activePack());
		minecraft.overlay = null;
		// The next tick without an overlay turns the pack on.
		minecraft.runTick();
		assertEquals("seltenia_shaders.zip", Iris.activePack());
		assertTrue(Files.readString(dir.resolve("config/iris.properties")).contains("shaderPack=seltenia_shaders.zip"));
		assertTrue(Files.exists(dir.resolve("seltenia/shaders-default-v1")));
	}
}
