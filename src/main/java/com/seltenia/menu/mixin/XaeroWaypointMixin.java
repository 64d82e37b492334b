/*
 * Intercepts Xaero's waypoint visibility setter so that death waypoints store the requested value
 * directly and report it to XaeroDeathpoints.
 */
package com.seltenia.menu.mixin;

import com.seltenia.menu.XaeroDeathpoints;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointVisibilityType;
import xaero.hud.minimap.waypoint.WaypointPurpose;

/**
 * Touches death waypoints ONLY: a non-null visibility set on one is written straight to the field and
 * remembered. Every other waypoint falls through to Xaero untouched.
 */
@Mixin(value = Waypoint.class, remap = false)
public abstract class XaeroWaypointMixin {

    /**
     * Shadowed so the injector can call this waypoint's own getPurpose.
     */
    @Shadow public abstract WaypointPurpose getPurpose();

    @Inject(method = "setVisibility", at = @At("HEAD"), cancellable = true)
    private void seltenia$deathpointVisibility(WaypointVisibilityType type, CallbackInfo ci) {
        if (getPurpose() != WaypointPurpose.DEATH || type == null) return;
        ((XaeroRenderInfoAccessor) this).seltenia$setVisibility(type); // set the field directly instead of Xaero's setter
        // Called after the field is written, so the recorded value matches the one now in effect.
        XaeroDeathpoints.remember(type);
        // Without this, Xaero's own setter would still run after the direct write.
        ci.cancel();
    }
}
