/* Stand-in for the game's item. */
package net.minecraft.world.item;

public class Item {
}
