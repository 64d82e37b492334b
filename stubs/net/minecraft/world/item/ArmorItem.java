/* Stand-in for the game's armour item. */
package net.minecraft.world.item;

public class ArmorItem extends Item {
}
