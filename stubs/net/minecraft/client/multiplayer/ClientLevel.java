/* Stand-in for the client's world: only its dimension. */
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ResourceLocation dimension;

    public ClientLevel(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    /**
     * The game returns a ResourceKey<Level>, not a plain id.
     */
    public ResourceLocation dimension() {
        return dimension;
    }
}
