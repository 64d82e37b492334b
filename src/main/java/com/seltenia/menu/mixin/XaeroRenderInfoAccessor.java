/*
 * Lets the Waypoint mixin set visibility without going through Xaero's own setter logic.
 */
package com.seltenia.menu.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xaero.common.minimap.waypoints.WaypointVisibilityType;
import xaero.hud.minimap.waypoint.WaypointRenderInfo;

/** Write access to the visibility field of a Xaero waypoint render info. */
@Mixin(value = WaypointRenderInfo.class, remap = false)
public interface XaeroRenderInfoAccessor {
    /**
     * Mixin generates this as a plain field assignment on the target.
     */
    @Accessor("visibility")
    void seltenia$setVisibility(WaypointVisibilityType visibility);
}
