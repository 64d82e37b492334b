/*
 * Stand-in for Xaero's waypoint. No Mixin runtime runs here, so it extends the waypoint mixin and
 * runs its HEAD injector in setVisibility, and implements the visibility accessor itself, failing as
 * the cast would unless the accessor's @Mixin names this class.
 */
package xaero.common.minimap.waypoints;

import com.seltenia.menu.mixin.XaeroRenderInfoAccessor;
import com.seltenia.menu.mixin.XaeroWaypointMixin;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stubs.Mixins;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class Waypoint extends XaeroWaypointMixin implements XaeroRenderInfoAccessor {
    private final WaypointPurpose purpose;
    private WaypointVisibilityType visibility;

    public Waypoint(WaypointPurpose purpose, WaypointVisibilityType visibility) {
        this.purpose = purpose;
        this.visibility = visibility;
    }

    @Override
    public WaypointPurpose getPurpose() {
        return purpose;
    }

    public WaypointVisibilityType getVisibility() {
        return visibility;
    }

    public void setVisibility(WaypointVisibilityType type) {
        if (Mixins.inject(this, XaeroWaypointMixin.class, "seltenia$deathpointVisibility",
                new CallbackInfo("setVisibility", true), type)) {
            return;
        }
        visibility = type;
    }

    @Override
    public void seltenia$setVisibility(WaypointVisibilityType type) {
        Mixins.applied(XaeroRenderInfoAccessor.class, Waypoint.class);
        visibility = type;
    }
}
