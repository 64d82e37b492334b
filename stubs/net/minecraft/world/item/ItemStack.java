/* Stand-in for the game's item stack. */
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        // Empty only when no item; the game also counts air or a zero count.
        return item == null;
    }

    public Item getItem() {
        return item;
    }
}
