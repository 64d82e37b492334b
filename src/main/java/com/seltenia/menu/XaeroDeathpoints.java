/*
 * Keeps the chosen visibility for future death waypoints in a static field. The value is loaded
 * lazily from a one-line file holding the enum constant's name and written back whenever a new
 * value is remembered.
 */
package com.seltenia.menu;

import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

import xaero.common.minimap.waypoints.WaypointVisibilityType;

/**
 * Remembers how the player wants future death waypoints to be visible, stored in a small file
 * in the game directory.
 */
public final class XaeroDeathpoints {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Path FILE = FMLPaths.GAMEDIR.get().resolve("seltenia").resolve("xaero-deathpoint-visibility");
    /** Used when nothing is stored or the stored value cannot be read. */
    private static final WaypointVisibilityType DEFAULT = WaypointVisibilityType.WORLD_MAP_GLOBAL;

    private static WaypointVisibilityType choice;

    private XaeroDeathpoints() {
    }

    /** The remembered visibility, read from the file on first use. */
    public static WaypointVisibilityType choice() {
        // Null means not read yet; after the first call the field is never null again, so the file
        // is read at most once per run.
        if (choice == null) {
            choice = DEFAULT;
            try {
                if (Files.isRegularFile(FILE)) {
                    // Trimming removes the trailing newline that remember writes; an unknown name
                    // makes valueOf throw, which falls back to DEFAULT.
                    choice = WaypointVisibilityType.valueOf(Files.readString(FILE, StandardCharsets.UTF_8).trim());
                }
            } catch (Exception e) {
                choice = DEFAULT;
            }
        }
        return choice;
    }

    public static void remember(WaypointVisibilityType value) {
        // Calls choice() rather than reading the field, so the stored value is loaded before the
        // comparison; null and unchanged values write nothing.
        if (value == null || value == choice()) {
            return;
        }
        // Set before writing, so the new value holds for this run even if the file cannot be
        // saved.
        choice = value;
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, value.name() + "\n", StandardCharsets.UTF_8);
            LOGGER.info("[SelteNia Menu] точка смерти Xaero: видимость {}", value);
        } catch (Exception e) {
            LOGGER.warn("[SelteNia Menu] выбор видимости точки смерти не сохранён", e);
        }
    }
}
