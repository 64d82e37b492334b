/* Stand-in for the game's world; dimensions are plain ids here. */
package net.minecraft.world.level;

import net.minecraft.resources.ResourceLocation;

public abstract class Level {
    public static final ResourceLocation OVERWORLD = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld");
    public static final ResourceLocation NETHER = ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether");
}
