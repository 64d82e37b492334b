/*
 * Checks that the deathpoint visibility the player picks is kept and saved, starting from
 * WORLD_MAP_GLOBAL, while changing other waypoints leaves it alone.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.seltenia.example.Start;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointVisibilityType;
import xaero.hud.minimap.waypoint.WaypointPurpose;

class XaeroDeathpointsTest {
	@TempDir
	static Path dir;

	@Test
	void deathpointVisibilityIsKeptAndRememberedButOtherWaypointsAreNot() throws Exception {
		Start.launch(dir);
		assertEquals(WaypointVisibilityType.WORLD_MAP_GLOBAL, XaeroDeathpoints.choice());
		Waypoint home = new Waypoint(WaypointPurpose.NORMAL, WaypointVisibilityType.LOCAL);
		home.setVisibility(WaypointVisibilityType.GLOBAL);
		assertEquals(WaypointVisibilityType.WORLD_MAP_GLOBAL, XaeroDeathpoints.choice());
		Waypoint death = new Waypoint(WaypointPurpose.DEATH, WaypointVisibilityType.WORLD_MAP_GLOBAL);
		death.setVisibility(WaypointVisibilityType.LOCAL);
		// A deathpoint accepts LOCAL as set.
		assertEquals(WaypointVisibilityType.LOCAL, death.getVisibility());
		// Setting null keeps the last choice, LOCAL, which is also what the file holds.
		death.setVisibility(null);
		assertEquals(WaypointVisibilityType.LOCAL, XaeroDeathpoints.choice());
		assertEquals("LOCAL\n", Files.readString(dir.resolve("seltenia/xaero-deathpoint-visibility")));
	}
}
