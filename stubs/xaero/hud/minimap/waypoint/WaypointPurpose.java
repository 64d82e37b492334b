/* Stand-in for Xaero's waypoint purpose. */
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
    NORMAL,
    DEATH
}
