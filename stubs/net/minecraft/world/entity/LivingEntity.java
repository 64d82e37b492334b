/* Stand-in for the game's living entity: what it wears in each slot. */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity {
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }
}
