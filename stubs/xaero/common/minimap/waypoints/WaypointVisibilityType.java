/* Stand-in for Xaero's waypoint visibility, in the order its waypoint files number them. */
package xaero.common.minimap.waypoints;

public enum WaypointVisibilityType {
    LOCAL,
    GLOBAL,
    WORLD_MAP_LOCAL,
    WORLD_MAP_GLOBAL
}
