/*
 * Stand-in for the game's input constants: one shared Key per GLFW key code, with the
 * key.keyboard.* names that options.txt stores.
 */
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    /** The key whose saved name is the given one, or UNKNOWN. */
    public static Key getKey(String name) {
        for (int code = 32; code < 350; code++) {
            if (Type.KEYSYM.getOrCreate(code).getName().equals(name)) {
                return Type.KEYSYM.getOrCreate(code);
            }
        }
        // A name that matches no code from 32 to 349 gives UNKNOWN here, whereas the game's
        // InputConstants.getKey throws an IllegalArgumentException for a name it cannot parse.
        return UNKNOWN;
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, Key::new);
        }
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return "key.keyboard." + suffix();
        }

        public Component getDisplayName() {
            return Component.literal(suffix().toUpperCase());
        }

        private String suffix() {
            if (value == -1) {
                return "unknown";
            }
            if (value == 32) {
                return "space";
            }
            if (value > 32 && value < 97) {
                return String.valueOf((char) Character.toLowerCase(value));
            }
            if (value >= 290 && value <= 314) {
                return "f" + (value - 289);
            }
            if (value >= 320 && value <= 329) {
                return "keypad." + (value - 320);
            }
            return String.valueOf(value);
        }
    }
}
