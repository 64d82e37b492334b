/*
 * Adjusts keybindings once per launch, on the first tick with no loading overlay, and saves the
 * options only if something moved. Two one-off steps are each gated by a marker file in the game
 * directory: unbinding one menu key, and giving M back to the map binding when that binding sits
 * on a spare key. The conflict pass runs on every launch. It moves each bound, non-vanilla,
 * non-GUI binding that shares a key with a bound voice key to the first unused key from SPARE, or
 * moves the voice key instead for bindings in KEEP. Every change goes into one list, which ends up
 * in the log and in the marker text.
 */
package com.seltenia.menu;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

/**
 * Gives Simple Voice Chat's keys priority and moves conflicting keybindings out of the way.
 *
 * 1) If another non-vanilla keybinding uses the same key as a bound voice key and is not GUI-only,
 * it is moved to a spare key. Bindings in KEEP keep their key; the voice key moves instead while
 * it is still at its default.
 *
 * 2) Xaero's world map is given M back once, if it sits on a spare key.
 *
 * Runs once, after the options are loaded, and saves everything it moved at once.
 */
final class VoiceKeys {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String VOICE = "key.categories.voicechat";
    private static final String YDM = "key.weaponmaster_ydm.opengui";
    /** Applied once: later choices by the player must be preserved. */
    private static final String YDM_MARKER = "seltenia/keys-ydm-off-v1";
    /**
     * Kept separate from the YDM marker, so each one-off step is tracked on its own, and deleting
     * one marker reruns only its step.
     */
    private static final String VOICE_V2_MARKER = "seltenia/keys-voice-v2";
    /** Bindings that keep their key; a default voice key on the same key moves instead. */
    private static final Set<String> KEEP = Set.of("gui.xaero_open_map");
    /** Vanilla categories whose bindings are never moved. */
    private static final Set<String> VANILLA = Set.of(
            "key.categories.movement",
            "key.categories.misc",
            "key.categories.multiplayer",
            "key.categories.gameplay",
            "key.categories.inventory",
            "key.categories.ui",
            "key.categories.creative");
    /** Rarely used keys handed out, in this order, to displaced bindings. */
    private static final int[] SPARE = {
        GLFW.GLFW_KEY_J,
        GLFW.GLFW_KEY_U,
        GLFW.GLFW_KEY_Y,
        GLFW.GLFW_KEY_I,
        GLFW.GLFW_KEY_X,
        GLFW.GLFW_KEY_SEMICOLON,
        GLFW.GLFW_KEY_APOSTROPHE,
        GLFW.GLFW_KEY_COMMA,
        GLFW.GLFW_KEY_PERIOD,
        GLFW.GLFW_KEY_BACKSLASH,
        GLFW.GLFW_KEY_GRAVE_ACCENT,
        GLFW.GLFW_KEY_F6,
        GLFW.GLFW_KEY_F7,
        GLFW.GLFW_KEY_F8,
        GLFW.GLFW_KEY_F9,
        GLFW.GLFW_KEY_F10,
        GLFW.GLFW_KEY_KP_1,
        GLFW.GLFW_KEY_KP_2,
        GLFW.GLFW_KEY_KP_3,
        GLFW.GLFW_KEY_KP_4,
        GLFW.GLFW_KEY_KP_5,
        GLFW.GLFW_KEY_KP_6,
        GLFW.GLFW_KEY_KP_7,
        GLFW.GLFW_KEY_KP_8,
        GLFW.GLFW_KEY_KP_9,
        GLFW.GLFW_KEY_KP_0
    };

    private static boolean done;

    private VoiceKeys() {}

    /** Runs once, as soon as no loading overlay is shown. */
    static void tick(Minecraft minecraft) {
        if (done || minecraft.getOverlay() != null) {
            return;
        }
        // Set before apply runs, so a failure is logged once and is not retried until the next
        // launch.
        done = true;
        try {
            apply(minecraft);
        } catch (Throwable e) {
            LOGGER.warn("[SelteNia Menu] клавиши войс-чата не проверены", e);
        }
    }

    private static void apply(Minecraft minecraft) throws Exception {
        Options options = minecraft.options;
        // The options' own array is changed in place, so each move is seen by every later scan in
        // this method, including spare-key lookups.
        KeyMapping[] all = options.keyMappings;
        List<String> actions = new ArrayList<>();

        /* 1) Unbind the YDM menu key once. */
        Path ydmMarker = minecraft.gameDirectory.toPath().resolve(YDM_MARKER);
        // The marker is written even when that key was already unbound, so this step runs on the
        // first launch only.
        if (!Files.exists(ydmMarker)) {
            for (KeyMapping mapping : all) {
                if (YDM.equals(mapping.getName()) && !mapping.isUnbound()) {
                    actions.add(mapping.getName() + ": "
                            + mapping.getTranslatedKeyMessage().getString() + " -> нет");
                    mapping.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.UNKNOWN);
                }
            }
            Files.createDirectories(ydmMarker.getParent());
            // At this point the list holds only this step's actions.
            Files.writeString(ydmMarker, Instant.now() + " " + actions + "\n", StandardCharsets.UTF_8);
        }

        /* 2) Give M back to Xaero's map once. */
        Path voiceMarker = minecraft.gameDirectory.toPath().resolve(VOICE_V2_MARKER);
        if (!Files.exists(voiceMarker)) {
            // This marker text also carries any YDM action from the same launch, since both steps
            // share the list.
            voiceDefaults(all, actions);
            Files.createDirectories(voiceMarker.getParent());
            Files.writeString(voiceMarker, Instant.now() + " " + actions + "\n", StandardCharsets.UTF_8);
        }

        /* 3) Bound voice keys take priority over conflicting bindings. */
        List<KeyMapping> voiceKeys = new ArrayList<>();
        for (KeyMapping mapping : all) {
            // Unbound voice keys are left out, so a voice action with no key never displaces
            // anything.
            if (VOICE.equals(mapping.getCategory()) && !mapping.isUnbound()) {
                voiceKeys.add(mapping);
            }
        }
        for (KeyMapping mapping : all) {
            if (voiceKeys.isEmpty()
                    || mapping.isUnbound()
                    || VOICE.equals(mapping.getCategory())
                    || VANILLA.contains(mapping.getCategory())
                    /* GUI-only bindings do not act in play, so they may share the key. */
                    || mapping.getKeyConflictContext() == KeyConflictContext.GUI) {
                continue;
            }
            KeyMapping voiceKey = null;
            for (KeyMapping voice : voiceKeys) {
                // Rechecked because an earlier iteration may have moved a voice key to UNKNOWN
                // when no spare key was left.
                if (voice.isUnbound()) {
                    continue;
                }
                // The comparison is made in both directions, so a match is found whichever side's
                // check accepts it; the first matching voice key wins.
                if (voice.same(mapping) || mapping.same(voice)) {
                    voiceKey = voice;
                    break;
                }
            }
            if (voiceKey == null) {
                continue;
            }
            // Example: the map binding in KEEP shares M with a voice key still at its default, so
            // the voice key goes to a spare and the map keeps M; if the player has changed that
            // voice key, the map binding moves instead.
            boolean clearVoice = KEEP.contains(mapping.getName()) && voiceKey.isDefault();
            // spare is recomputed for each move, so a key handed out earlier now counts as used;
            // once every spare is taken, the binding is unbound.
            move(clearVoice ? voiceKey : mapping, spare(all),
                    "занято " + (clearVoice ? mapping : voiceKey).getName(),
                    actions);
        }

        if (!actions.isEmpty()) {
            // Rebuilds the key lookup so the new codes act at once, then writes them to the
            // options file; with no actions neither call runs, even when a marker was written.
            KeyMapping.resetMapping();
            options.save();
            LOGGER.info("[SelteNia Menu] клавиши: {}", actions);
        }
    }

    /**
     * If Xaero's map sits on a spare key, moves the default mute key off M and then gives M
     * back to the map when nothing else uses it.
     */
    private static void voiceDefaults(KeyMapping[] all, List<String> actions) {
        InputConstants.Key keyM = InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_M);
        KeyMapping map = find(all, "gui.xaero_open_map");
        // Nothing happens when the map binding is absent, is already on M, or is on a key outside
        // SPARE, such as one the player chose.
        if (map == null
                || keyM.equals(map.getKey())
                || !isSpare(map.getKey())) {
            return;
        }
        KeyMapping mute = find(all, "key.mute_microphone");
        // Only a mute key that is on M and still at its default is moved; a mute key the player
        // put on M stays, and M then remains in use, so the map is left where it is.
        if (mute != null
                && keyM.equals(mute.getKey())
                && mute.isDefault()) {
            move(mute, spare(all), "M — карте Xaero", actions);
        }
        // Example: the map is on J and the default mute key is on M; mute takes the first free
        // spare (U, if nothing uses it), then M is unused and the map moves to M.
        if (!used(all, keyM)) {
            move(map, keyM, "обратно", actions);
        }
    }

    /** Whether the key is one of {@link #SPARE}. */
    private static boolean isSpare(InputConstants.Key key) {
        for (int code : SPARE) {
            if (key.equals(InputConstants.Type.KEYSYM.getOrCreate(code))) {
                return true;
            }
        }
        return false;
    }

    private static KeyMapping find(KeyMapping[] all, String name) {
        for (KeyMapping mapping : all) {
            if (name.equals(mapping.getName())) {
                return mapping;
            }
        }
        return null;
    }

    private static boolean used(KeyMapping[] all, InputConstants.Key key) {
        for (KeyMapping mapping : all) {
            // Compares only the base key, so a binding that uses a modifier on the same key also
            // counts as using it.
            if (key.equals(mapping.getKey())) {
                return true;
            }
        }
        return false;
    }

    private static void move(KeyMapping mapping, InputConstants.Key to, String why, List<String> actions) {
        // Captured before the change, since afterwards the same call describes the new key.
        String from = mapping.getTranslatedKeyMessage().getString();
        // The modifier is reset to none, so a binding that used one ends up on the bare key.
        mapping.setKeyModifierAndCode(KeyModifier.NONE, to);
        actions.add(mapping.getName() + ": " + from + " (" + why + ") -> "
                + (to == InputConstants.UNKNOWN ? "нет" : mapping.getTranslatedKeyMessage().getString()));
    }

    /** The first key from {@link #SPARE} that no binding uses, or UNKNOWN. */
    private static InputConstants.Key spare(KeyMapping[] all) {
        for (int code : SPARE) {
            InputConstants.Key candidate = InputConstants.Type.KEYSYM.getOrCreate(code);
            boolean used = false;
            for (KeyMapping mapping : all) {
                if (candidate.equals(mapping.getKey())) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return candidate;
            }
        }
        // Returned once every spare key is taken, which makes move unbind the binding it is given.
        return InputConstants.UNKNOWN;
    }
}
