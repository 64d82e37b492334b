/* Stand-in for the game's player. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    private boolean reducedDebugInfo;

    public boolean isReducedDebugInfo() {
        return reducedDebugInfo;
    }

    public void setReducedDebugInfo(boolean reducedDebugInfo) {
        this.reducedDebugInfo = reducedDebugInfo;
    }
}
