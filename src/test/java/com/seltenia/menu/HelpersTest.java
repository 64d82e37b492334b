/*
 * Small checks for the menu mod's helpers: armour hiding skin layers, difficulty subtitles being
 * rewritten and hidden, the title scale factor, and the mod settings button falling back to the
 * mod list.
 */
package com.seltenia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenia.example.Start;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpersTest {
	@TempDir
	Path dir;

	@Test
	void armourHidesOnlyTheSkinLayerOfItsSlot() {
		PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
		AbstractClientPlayer player = new AbstractClientPlayer();
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(new ArmorItem()));
		player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(new Item()));
		ArmorSkin.hide(model, player);
		// Chest armour hides the jacket and both sleeves, but a plain item in the legs slot is not
		// armour, so the pants stay visible.
		assertFalse(model.jacket.visible || model.leftSleeve.visible || model.rightSleeve.visible);
		assertTrue(model.leftPants.visible && model.rightPants.visible);
	}

	@Test
	void difficultySubtitleIsRewrittenAndHiddenByLevel() throws Exception {
		Minecraft minecraft = Start.launch(dir);
		Component subtitle = DifficultyText.subtitle(Component.translatable("difficulty.type.hard", "Tier 9"));
		assertTrue(DifficultyText.isDifficulty(subtitle));
		// The hard type with a tier argument comes out as level 6, both as the subtitle and as the
		// first entry of lines().
		assertEquals("Сложность 6", subtitle.getString());
		assertEquals("Опасность: 6", DifficultyText.lines(subtitle).get(0).getString());
		Component plain = Component.literal("Village");
		// Text that is not a difficulty comes back as the same object.
		assertSame(plain, DifficultyText.subtitle(plain));
		Component level1 = DifficultyText.subtitle(Component.translatable("difficulty.type.easy", "1"));
		// At level 1 an ordinary name is hidden, but a name that contains a combat tier is not.
		assertTrue(DifficultyText.hidden(Component.literal("Some Tower"), level1));
		assertFalse(DifficultyText.hidden(Component.literal("Shrine Combat Tier 1"), level1));
		assertFalse(DifficultyText.hidden(Component.translatable("biome.minecraft.plains"), subtitle));
		Game.join(minecraft, Set.of());
		// The biome name is hidden only once a world has been joined.
		assertTrue(DifficultyText.hidden(Component.translatable("biome.minecraft.plains"), subtitle));
	}

	@Test
	void titleShrinksToTheWindowButNotBelowScaleOne() throws Exception {
		Start.launch(dir);
		// The factor falls as the first argument grows: 100 gives 1.0, 250 gives about 0.806 and
		// 1000 gives 0.5.
		assertEquals(0.806F, TitleFit.factor(250, 2.0F, 2.0F), 0.001F);
		assertEquals(1.0F, TitleFit.factor(100, 2.0F, 2.0F));
		assertEquals(0.5F, TitleFit.factor(1000, 2.0F, 2.0F));
	}

	@Test
	void modSettingsFallsBackToTheModList() throws Exception {
		Minecraft minecraft = Start.launch(dir);
		minecraft.setScreen(null);
		// With no world, setting null opens the title screen, and the button built on it opens the
		// mod list.
		Screens.modSettings(minecraft.screen, 200).onPress();
		assertInstanceOf(ModListScreen.class, minecraft.screen);
	}
}
