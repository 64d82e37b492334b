/*
 * Stand-in for Xaero's waypoint render info, the accessor mixin's target. Its visibility field
 * sits in the stand-in Waypoint, which implements the accessor as the applied mixin would.
 */
package xaero.hud.minimap.waypoint;

public class WaypointRenderInfo {
}
