/*
 * Stand-in for the game's client options: the settings and key mappings the mods touch, read
 * from and written to options.txt in the game folder as key:value lines.
 */
package net.minecraft.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.server.packs.repository.PackRepository;

import org.lwjgl.glfw.GLFW;

public class Options {
    public String languageCode = "en_us";
    public boolean onboardAccessibility = true;
    public boolean skipMultiplayerWarning;
    public boolean joinedFirstServer;
    public TutorialSteps tutorialStep = TutorialSteps.MOVEMENT;
    public List<String> resourcePacks = new ArrayList<>(List.of("vanilla"));
    public final KeyMapping keyChat = new KeyMapping("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    public final KeyMapping keyCommand = new KeyMapping("key.command", GLFW.GLFW_KEY_SLASH, "key.categories.multiplayer");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyMapping[] keyMappings;
    private final OptionInstance<Boolean> realmsNotifications = new OptionInstance<>(true);
    private final File optionsFile;

    public Options(File gameDirectory, KeyMapping... modKeys) {
        keyMappings = Stream.concat(Stream.of(keyChat, keyCommand, keyInventory), Arrays.stream(modKeys)).toArray(KeyMapping[]::new);
        optionsFile = new File(gameDirectory, "options.txt");
        load();
    }

    public OptionInstance<Boolean> realmsNotifications() {
        return realmsNotifications;
    }

    public void load() {
        if (!optionsFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    read(line.substring(0, colon), line.substring(colon + 1));
                }
            }
        } catch (IOException e) {
            // This stub throws on a read failure, whereas the game's Options.load logs the error
            // and keeps the settings it has.
            throw new UncheckedIOException(e);
        }
        KeyMapping.resetMapping();
    }

    private void read(String key, String value) {
        switch (key) {
            case "lang" -> languageCode = value;
            case "onboardAccessibility" -> onboardAccessibility = Boolean.parseBoolean(value);
            case "skipMultiplayerWarning" -> skipMultiplayerWarning = Boolean.parseBoolean(value);
            case "joinedFirstServer" -> joinedFirstServer = Boolean.parseBoolean(value);
            case "tutorialStep" -> tutorialStep = TutorialSteps.getByName(value);
            case "realmsNotifications" -> realmsNotifications.set(Boolean.parseBoolean(value));
            case "resourcePacks" -> resourcePacks = new Gson().fromJson(value, new TypeToken<List<String>>() { }.getType());
            default -> {
                for (KeyMapping mapping : keyMappings) {
                    if (key.equals("key_" + mapping.getName())) {
                        mapping.setKey(InputConstants.getKey(value));
                    }
                }
            }
        }
    }

    /**
     * This stub writes only these settings and the key lines, whereas the game writes every
     * option.
     */
    public void save() {
        List<String> lines = new ArrayList<>(List.of(
                "lang:" + languageCode,
                "onboardAccessibility:" + onboardAccessibility,
                "skipMultiplayerWarning:" + skipMultiplayerWarning,
                "joinedFirstServer:" + joinedFirstServer,
                "tutorialStep:" + tutorialStep.getName(),
                "realmsNotifications:" + realmsNotifications.get(),
                "resourcePacks:" + new Gson().toJson(resourcePacks)));
        for (KeyMapping mapping : keyMappings) {
            lines.add("key_" + mapping.getName() + ":" + mapping.getKey().getName());
        }
        try {
            Files.write(optionsFile.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // This stub throws on a write failure, whereas the game's Options.save logs the error.
            throw new UncheckedIOException(e);
        }
    }

    public void updateResourcePacks(PackRepository repository) {
        resourcePacks = new ArrayList<>(repository.getSelectedIds());
        save();
    }
}
