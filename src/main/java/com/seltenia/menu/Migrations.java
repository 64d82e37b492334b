/*
 * Performs one-time edits to config, map and waypoint files in the game directory, run in a fixed
 * order by run() from the mod constructor. Each edit goes through step(), which writes its marker
 * only when the edit returns a non-null message. A null return means there is nothing to act on
 * yet, or that a file was just rewritten, so the step runs again next launch and marks itself done
 * once it finds every value already in place. Exceptions are logged and leave no marker.
 */
package com.seltenia.menu;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Разовые переносы настроек для уже развёрнутых клиентов. Маркер в seltenia/ не даёт
 * применить шаг повторно.
 */
final class Migrations {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Folder suffixes whose map data mergeXaeroMaps copies into the current server's folder; they
     * are used as they stand, without passing through xaeroHost.
     */
    private static final List<String> OLD_ADDRESSES = List.of(
        "203.0.113.10", "auth.old-server.example", "old-server.example", "mc.old-server.example", "203.0.113.20"
    );

    private Migrations() {
    }

    /**
     * Each step has its own marker, and step() catches everything, so a failing step never stops
     * the later ones. The two deathpoint entries call the same method under different markers and
     * backup folders.
     */
    static void run() {
        Path root = FMLPaths.GAMEDIR.get();
        step(root, "xaero-merge-v1", () -> mergeXaeroMaps(root));
        step(root, "xaero-minimap-defaults-v1", () -> minimapDefaults(root));
        step(root, "punchy-armor-arms-v1", () -> punchyArmorArms(root));
        step(root, "prettyrain-perf-v1", () -> prettyRainPerf(root));
        step(root, "xaero-deathpoints-worldmap-v1", () -> deathpointsWorldMapOnly(root, "xaero-deathpoints"));
        step(root, "xaero-deathpoints-worldmap-v2", () -> deathpointsWorldMapOnly(root, "xaero-deathpoints-v2"));
        step(root, "xaero-old-deathpoints-off-v1", () -> oldDeathpointsOff(root));
    }

    /**
     * The marker holds the time followed by the result, for example a timestamp then the
     * copied-file count message. Catching Throwable keeps any error from reaching the caller; with
     * no marker written, the step is retried next launch.
     */
    private static void step(Path root, String name, Step step) {
        Path marker = root.resolve("seltenia").resolve(name);
        if (Files.exists(marker)) {
            return;
        }
        try {
            String result = step.apply();
            if (result == null) {
                return;
            }
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, Instant.now() + " " + result + "\n", StandardCharsets.UTF_8);
            LOGGER.info("[SelteNia Menu] {}: {}", name, result);
        } catch (Throwable error) {
            LOGGER.warn("[SelteNia Menu] {} не выполнен", name, error);
        }
    }

    /**
     * Copies map files from each listed host folder into the current server's folder and never
     * overwrites an existing file. It returns null, leaving the step pending, until the current
     * server's folder exists.
     */
    private static String mergeXaeroMaps(Path root) throws IOException {
        Path worldMap = root.resolve("xaero").resolve("world-map");
        Path current = worldMap.resolve("Multiplayer_" + xaeroHost(ServerLink.address()));
        if (!Files.isDirectory(current)) {
            return null;
        }
        Set<String> worldIds = worldIds(current);
        int copied = 0;
        for (String oldHost : OLD_ADDRESSES) {
            Path previous = worldMap.resolve("Multiplayer_" + oldHost);
            if (!Files.isDirectory(previous) || previous.equals(current)) {
                continue;
            }
            List<Path> files;
            try (Stream<Path> stream = Files.walk(previous)) {
                files = stream.filter(Files::isRegularFile).toList();
            }
            for (Path source : files) {
                Path relative = previous.relativize(source);
                if (source.getFileName().toString().equals(".lock")) {
                    continue;
                }
                // A three-level path such as dim/mw1/file is copied only if mw1 is among the
                // current folder's world ids. Two-level paths like dim/file are always considered.
                if (relative.getNameCount() > 2 && !worldIds.contains(relative.getName(1).toString())) {
                    continue;
                }
                Path target = current.resolve(relative.toString());
                if (Files.exists(target)) {
                    continue;
                }
                Files.createDirectories(target.getParent());
                Files.copy(source, target, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        return "скопировано файлов карты: " + copied;
    }

    /**
     * Collects directory names starting with mw from the second level of the current folder,
     * across every dimension folder; the set merges duplicates.
     */
    private static Set<String> worldIds(Path current) throws IOException {
        Set<String> ids = new HashSet<>();
        List<Path> dimensions;
        try (Stream<Path> stream = Files.list(current)) {
            dimensions = stream.filter(Files::isDirectory).toList();
        }
        for (Path dimension : dimensions) {
            try (Stream<Path> stream = Files.list(dimension)) {
                stream.filter(Files::isDirectory)
                    .map(path -> path.getFileName().toString())
                    .filter(name -> name.startsWith("mw"))
                    .forEach(ids::add);
            }
        }
        return ids;
    }

    /**
     * Drops a trailing default port and turns any remaining colon into an underscore, so
     * host:25565 becomes host and host:25566 becomes host_25566.
     */
    private static String xaeroHost(String address) {
        String host = address.endsWith(":25565") ? address.substring(0, address.length() - ":25565".length()) : address;
        return host.replace(':', '_');
    }

    /**
     * Target values for minimapDefaults; keys absent from the file are never added.
     */
    private static final Map<String, String> MINIMAP = Map.of(
        "minimap_north_locked", "true",
        "minimap_zoom", "2",
        "display_radar", "false",
        "minimap_shape", "1"
    );

    private static String minimapDefaults(Path root) throws IOException {
        return xaeroProfile(root, MINIMAP, "миникарта настроена");
    }

    private static String oldDeathpointsOff(Path root) throws IOException {
        return xaeroProfile(root, Map.of("old_deathpoints", "false"), "старые точки смерти выключены");
    }

    /**
     * Rewrites each existing key=value line whose key is in verified to the form key = value.
     * Lines starting with # and lines without = are skipped. It returns done only when a pass
     * changes nothing, so a missing key counts as verified; a write or a missing file returns
     * null.
     */
    private static String xaeroProfile(Path root, Map<String, String> verified, String done) throws IOException {
        Path config = root.resolve("config").resolve("xaero").resolve("minimap")
            .resolve("profiles").resolve("default.cfg");
        if (!Files.isRegularFile(config)) {
            return null;
        }
        List<String> lines = new ArrayList<>(Files.readAllLines(config, StandardCharsets.UTF_8));
        boolean changed = false;
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index);
            int equals = line.indexOf('=');
            if (line.startsWith("#") || equals < 0) {
                continue;
            }
            String key = line.substring(0, equals).trim();
            String target = verified.get(key);
            // Values are compared after trimming, so x=2 and x = 2 both already match.
            if (target == null || line.substring(equals + 1).trim().equals(target)) {
                continue;
            }
            lines.set(index, key + " = " + target);
            changed = true;
        }
        if (!changed) {
            return done;
        }
        Files.write(config, lines, StandardCharsets.UTF_8);
        LOGGER.info("[SelteNia Menu] миникарта: {} — проверка при следующем запуске", verified.keySet());
        return null;
    }

    /**
     * Edits waypoint files named mw*.txt under xaero/minimap, copying each changed file to
     * seltenia/backup/<backupName> under the same relative path before replacing it. A missing
     * minimap folder returns a message, so the step is marked done rather than retried.
     */
    private static String deathpointsWorldMapOnly(Path root, String backupName) throws IOException {
        Path minimap = root.resolve("xaero").resolve("minimap");
        if (!Files.isDirectory(minimap)) {
            return "меток нет";
        }
        Path backup = root.resolve("seltenia").resolve("backup").resolve(backupName);
        int changedFiles = 0;
        int changedPoints = 0;
        List<Path> files;
        try (Stream<Path> stream = Files.walk(minimap)) {
            files = stream.filter(path -> path.toString().endsWith(".txt")
                && Files.isRegularFile(path) && path.getFileName().toString().startsWith("mw")).toList();
        }
        for (Path file : files) {
            List<String> lines = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
            int points = 0;
            for (int index = 0; index < lines.size(); index++) {
                // The -1 limit keeps trailing empty fields, so a line ending in a colon still
                // counts all 14 fields.
                String[] parts = lines.get(index).split(":", -1);
                // Для точек с типом 1 или 2 переводим значение поля 12 из 0/1 в 2/3.
                if (parts.length == 14 && parts[0].equals("waypoint") && (parts[8].equals("1") || parts[8].equals("2"))
                    && (parts[12].equals("0") || parts[12].equals("1"))) {
                    parts[12] = parts[12].equals("0") ? "2" : "3";
                    lines.set(index, String.join(":", parts));
                    points++;
                }
            }
            if (points == 0) {
                continue;
            }
            // The backup is taken before the rewrite; REPLACE_EXISTING lets a rerun with the same
            // backupName overwrite the earlier copy.
            Path copy = backup.resolve(minimap.relativize(file).toString());
            Files.createDirectories(copy.getParent());
            Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            // Пишем во временный файл и подменяем им исходный.
            Path temp = file.resolveSibling(file.getFileName() + ".nbtmp");
            Files.write(temp, lines, StandardCharsets.UTF_8);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            changedFiles++;
            changedPoints += points;
        }
        return "точек смерти только на карте: " + changedPoints + " в " + changedFiles + " файлах";
    }

    /**
     * Limits for keys that appear before any table header; numeric values are only ever lowered.
     */
    private static final Map<String, String> RAIN_TOP = Map.of(
        "maxParticleAmount", "800",
        "particleStormDensity", "120",
        "particleRadius", "18",
        "doGroundFogParticles", "false",
        "doSmokeParticles", "false"
    );
    /**
     * Limit applied only inside the [rain] table; keys in any other table are ignored.
     */
    private static final Map<String, String> RAIN_SECTION = Map.of("splashDensity", "3");

    /**
     * Makes a line-based edit of the TOML file that keeps indentation and tracks the current table
     * header. It returns null after a write or when the file is missing, and returns the done
     * message once a pass changes nothing.
     */
    private static String prettyRainPerf(Path root) throws IOException {
        Path config = root.resolve("config").resolve("prettyrain-client.toml");
        if (!Files.isRegularFile(config)) {
            return null;
        }
        List<String> lines = new ArrayList<>(Files.readAllLines(config, StandardCharsets.UTF_8));
        String section = "";
        boolean changed = false;
        for (int index = 0; index < lines.size(); index++) {
            String line = lines.get(index);
            String trimmed = line.trim();
            // Any line starting with [ becomes the current section as trimmed text; only an exact
            // [rain] selects RAIN_SECTION.
            if (trimmed.startsWith("[")) {
                section = trimmed;
                continue;
            }
            int equals = trimmed.indexOf('=');
            if (trimmed.startsWith("#") || equals < 0) {
                continue;
            }
            String key = trimmed.substring(0, equals).trim();
            String value = trimmed.substring(equals + 1).trim();
            String target = section.isEmpty() ? RAIN_TOP.get(key)
                : section.equals("[rain]") ? RAIN_SECTION.get(key) : null;
            if (target == null || value.equals(target)) {
                continue;
            }
            // Числовое значение меняем, только если текущее больше целевого.
            if (!target.equals("false")) {
                // Only numeric targets reach here. For example, particleRadius = 32 becomes 18
                // while 12 stays, and a value that fails to parse is left as it is.
                try {
                    if (Double.parseDouble(value) <= Double.parseDouble(target)) {
                        continue;
                    }
                } catch (NumberFormatException skipped) {
                    continue;
                }
            }
            // Leading whitespace is kept by taking the prefix before the trimmed text; anything
            // after the value on that line is replaced.
            lines.set(index, line.substring(0, line.indexOf(trimmed)) + key + " = " + target);
            changed = true;
        }
        if (!changed) {
            return "дождь облегчён";
        }
        Files.write(config, lines, StandardCharsets.UTF_8);
        LOGGER.info("[SelteNia Menu] Pretty Rain облегчён, проверка при следующем запуске");
        return null;
    }

    /**
     * Sets renderArmorArmsFP to false and rewrites the whole JSON object with pretty printing. It
     * returns done only when the key already holds a false primitive. A top-level value that is
     * not an object throws, which step() catches, leaving the step pending.
     */
    private static String punchyArmorArms(Path root) throws IOException {
        Path config = root.resolve("config").resolve("punchy").resolve("punchy_config.json");
        if (!Files.isRegularFile(config)) {
            return null;
        }
        JsonObject json = JsonParser.parseString(Files.readString(config, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement value = json.get("renderArmorArmsFP");
        if (value != null && value.isJsonPrimitive() && !value.getAsBoolean()) {
            return "броня на руке выключена";
        }
        json.addProperty("renderArmorArmsFP", false);
        Files.writeString(config, new GsonBuilder().setPrettyPrinting().create().toJson(json), StandardCharsets.UTF_8);
        LOGGER.info("[SelteNia Menu] Punchy: броня на руке выключена, проверка при следующем запуске");
        return null;
    }

    /**
     * A non-null result becomes the marker text; null leaves the step pending.
     */
    private interface Step {
        String apply() throws Exception;
    }
}
