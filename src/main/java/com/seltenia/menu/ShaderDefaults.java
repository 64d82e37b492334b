/*
 * On the first tick with no loading overlay, checks that the shader mod is loaded and that the
 * bundled pack file sits in shaderpacks. It then switches that pack on through the mod's config by
 * reflection, saves the config and reloads. A marker file under the game directory is written once
 * the config has been read, whether or not anything changed, so later launches skip the work. The
 * static done flag limits the attempt to once per process, even when it returns early.
 */
package com.seltenia.menu;

import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModList;

import org.slf4j.Logger;

/**
 * Enables the bundled shader pack once, on the first run, by setting Iris's own config.
 *
 * The marker records that this ran, so a later choice made by the player in Iris is not
 * overridden on the next launch.
 */
final class ShaderDefaults {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String PACK = "seltenia_shaders.zip";
    private static final String MARKER = "seltenia/shaders-default-v1";
    private static boolean done;

    private ShaderDefaults() {
    }

    static void tick(Minecraft minecraft) {
        if (done || minecraft.getOverlay() != null) {
            return;
        }
        // Set before any check, so a missing pack or absent mod is not rechecked every tick;
        // because no marker is written in those cases, they are checked again on the next launch.
        done = true;
        Path gameDirectory = minecraft.gameDirectory.toPath();
        Path marker = gameDirectory.resolve(MARKER);
        if (Files.exists(marker) || !ModList.get().isLoaded("iris")) {
            return;
        }
        if (!Files.isRegularFile(gameDirectory.resolve("shaderpacks").resolve(PACK))) {
            return;
        }
        try {
            Class<?> irisClass = Class.forName("net.irisshaders.iris.Iris");
            Object config = irisClass.getMethod("getIrisConfig").invoke(null);
            Class<?> configClass = config.getClass();
            boolean enabled = (Boolean) configClass.getMethod("areShadersEnabled").invoke(config);
            Optional<?> current = (Optional<?>) configClass.getMethod("getShaderPackName").invoke(config);
            String action;
            // A pack already active is left as it is. Only when shaders are off or no pack name is
            // set does the bundled pack replace the setting; for example, shaders disabled with
            // any stored name still switch to the bundled pack.
            if (enabled && current.isPresent()) {
                action = "уже включены: " + current.map(Object::toString).orElse("-");
            } else {
                configClass.getMethod("setShaderPackName", String.class).invoke(config, PACK);
                configClass.getMethod("setShadersEnabled", boolean.class).invoke(config, true);
                // Saving persists the new settings before reload makes the mod apply them.
                configClass.getMethod("save").invoke(config);
                irisClass.getMethod("reload").invoke(null);
                action = "включены " + PACK;
            }
            // Reached only when every reflective call succeeded; any exception skips the marker,
            // so the attempt repeats on the next launch.
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, Instant.now() + " " + action + "\n", StandardCharsets.UTF_8);
            LOGGER.info("[SelteNia Menu] шейдеры по умолчанию: {}", action);
        } catch (Throwable t) {
            LOGGER.warn("[SelteNia Menu] не удалось включить шейдеры по умолчанию", t);
        }
    }
}
