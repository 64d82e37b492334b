/*
 * Drives the evacuation button on the knockout screen with evac_state packets and reads the
 * one-byte requests it sends on the evac channel. When the server has neither channel, nothing is
 * sent.
 */
package com.seltenia.menu;

import static com.seltenia.menu.Game.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.blay09.mods.hardcorerevival.client.KnockoutScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EvacuationTest {
	private static final ResourceLocation EVAC = ResourceLocation.fromNamespaceAndPath("seltenia", "evac");
	private static final ResourceLocation STATE = ResourceLocation.fromNamespaceAndPath("seltenia", "evac_state");

	@TempDir
	Path dir;

	private Minecraft minecraft;
	private ClientPacketListener server;

	/**
	 * Each call starts a fresh launch; the button is the knockout screen's first child.
	 */
	private Button knockedOut(Set<ResourceLocation> channels) throws Exception {
		minecraft = Start.launch(dir);
		server = Game.join(minecraft, channels);
		minecraft.setScreen(new KnockoutScreen());
		return (Button) minecraft.screen.children().get(0);
	}

	private void state(int state, String label, int seconds) {
		// The packet holds a state byte, a UTF label and a var-int seconds count, and one tick
		// runs before the button is checked.
		server.receive(STATE, new FriendlyByteBuf().writeByte(state).writeUtf(label).writeVarInt(seconds).toByteArray());
		minecraft.runTick();
	}

	private List<Integer> requests() {
		return server.sent().stream().map(sent -> {
			assertEquals(EVAC, sent.getKey());
			// Every sent payload must be on the evac channel, and its first byte is the request
			// code.
			return (int) sent.getValue()[0];
		}).toList();
	}

	@Test
	void serverStateDrivesTheButtonAndItsCountdown() throws Exception {
		Button button = knockedOut(Set.of(EVAC, STATE));
		assertFalse(button.visible);
		// Opening the screen has already sent a 0 request.
		assertEquals(List.of(0), requests());
		state(1, "Эвакуация", 0);
		assertTrue(button.visible && button.active);
		assertEquals(List.of("Эвакуация"), labels(minecraft));
		button.onPress();
		assertFalse(button.active);
		assertEquals(List.of(0, 1), requests());
		state(2, "Ждать %s", 3725);
		// 3725 seconds is 1 h 2 min 5 s, filled into the label's %s as 01:02:05.
		assertEquals("Ждать 01:02:05", button.getMessage().getString());
		assertFalse(button.active);
		state(2, "Ждать", 0);
		// After the countdown reaches zero and one more tick passes, a label without %s gets the
		// time appended in parentheses, and another 0 request goes out.
		minecraft.runTick();
		assertEquals("Ждать (00:00:00)", button.getMessage().getString());
		assertEquals(List.of(0, 1, 0), requests());
		state(0, "", 0);
		assertFalse(button.visible);
	}

	@Test
	void nothingIsSentToAServerWithoutTheChannel() throws Exception {
		knockedOut(Set.of());
		assertTrue(server.sent().isEmpty());
	}
}
