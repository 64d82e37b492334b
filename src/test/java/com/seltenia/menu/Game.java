/*
 * Test helper: finds the open screen's buttons by their shown label.
 */
package com.seltenia.menu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;

final class Game {
	private Game() {
	}

	static List<String> labels(Minecraft minecraft) {
		return minecraft.screen.children().stream().filter(child -> child instanceof Button)
				.map(child -> ((Button) child).getMessage().getString()).toList();
	}

	static Button button(Minecraft minecraft, String label) {
		return (Button) minecraft.screen.children().stream()
				.filter(child -> child instanceof Button button && button.getMessage().getString().equals(label))
				.findFirst().orElseThrow(() -> new AssertionError(label + " not in " + labels(minecraft)));
	}
}
