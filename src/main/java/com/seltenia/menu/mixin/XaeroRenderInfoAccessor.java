/*
 * Lets the Waypoint mixin set visibility without going through Xaero's own setter logic.
 */
package com.seltenia.menu.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointVisibilityType;

/** Write access to the visibility field of a Xaero waypoint. */
@Mixin(value = Waypoint.class, remap = false)
public interface XaeroRenderInfoAccessor {
    /**
     * Mixin generates this as a plain field assignment on the target.
     */
    @Accessor("visibility")
    void seltenia$setVisibility(WaypointVisibilityType visibility);
}
