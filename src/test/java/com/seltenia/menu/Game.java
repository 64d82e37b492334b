/*
 * Test helpers: joins a world and finds the open screen's buttons by their shown label.
 */
package com.seltenia.menu;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

final class Game {
	private Game() {
	}

	/**
	 * Joins the overworld with a new player through a listener built from the given channel set;
	 * callers keep the listener to feed it packets and read what the client sent.
	 */
	static ClientPacketListener join(Minecraft minecraft, Set<ResourceLocation> channels) {
		ClientPacketListener server = new ClientPacketListener(minecraft, channels);
		minecraft.join(new ClientLevel(Level.OVERWORLD), new AbstractClientPlayer(), server);
		return server;
	}

	/**
	 * Labels come in child order with hidden buttons included, since visibility is not filtered.
	 */
	static List<String> labels(Minecraft minecraft) {
		return minecraft.screen.children().stream().filter(child -> child instanceof Button)
				.map(child -> ((Button) child).getMessage().getString()).toList();
	}

	/**
	 * Matches the shown label exactly and takes the first hit; a miss fails the test and lists
	 * every label.
	 */
	static Button button(Minecraft minecraft, String label) {
		return (Button) minecraft.screen.children().stream()
				.filter(child -> child instanceof Button button && button.getMessage().getString().equals(label))
				.findFirst().orElseThrow(() -> new AssertionError(label + " not in " + labels(minecraft)));
	}
}
