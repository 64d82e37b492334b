/*
 * Every call to hide only switches model parts off, never back on. The armour check in worn runs
 * separately for the chest and legs slots, so each group of layers is handled on its own.
 */
package com.seltenia.menu;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Прячет второй слой скина под надетой бронёй: куртку и рукава под
 * нагрудником, штанины под поножами.
 */
public final class ArmorSkin {
	private ArmorSkin() {
	}

	public static void hide(PlayerModel<AbstractClientPlayer> model, AbstractClientPlayer player) {
		if (worn(player, EquipmentSlot.CHEST)) {
			model.jacket.visible = false;
			model.leftSleeve.visible = false;
			model.rightSleeve.visible = false;
		}
		if (worn(player, EquipmentSlot.LEGS)) {
			model.leftPants.visible = false;
			model.rightPants.visible = false;
		}
	}

	/**
	 * A slot counts as worn only when its stack is non-empty and its item is an ArmorItem. Any
	 * other item in the slot leaves that layer visible.
	 */
	private static boolean worn(LivingEntity entity, EquipmentSlot slot) {
		ItemStack stack = entity.getItemBySlot(slot);
		return !stack.isEmpty() && stack.getItem() instanceof ArmorItem;
	}
}
