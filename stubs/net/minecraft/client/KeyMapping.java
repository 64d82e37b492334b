/*
 * Stand-in for the game's key binding with NeoForge's modifier and conflict context. Presses
 * reach the binding on their key through the lookup that resetMapping rebuilds.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private final KeyConflictContext conflictContext;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private KeyModifier modifier = KeyModifier.NONE;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, keyCode, category);
    }

    public KeyMapping(String name, KeyConflictContext conflictContext, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.conflictContext = conflictContext;
        this.defaultKey = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        this.key = defaultKey;
        ALL.put(name, this);
        MAP.put(key, this);
    }

    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) {
            if (!mapping.isUnbound()) {
                MAP.put(mapping.key, mapping);
            }
        }
    }

    /** A press of the key counts as a click on the binding that holds it. */
    public static void click(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public KeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.modifier = modifier;
        this.key = key;
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }

    public boolean isDefault() {
        return key.equals(defaultKey) && modifier == KeyModifier.NONE;
    }

    public boolean same(KeyMapping other) {
        return key.equals(other.key) && modifier == other.modifier;
    }

    public boolean matches(int keyCode, int scanCode) {
        // This stub ignores scanCode, whereas the game compares the scan code when keyCode is
        // unknown.
        return !isUnbound() && key.getValue() == keyCode;
    }

    public Component getTranslatedKeyMessage() {
        // This stub leaves the modifier out of the label, whereas NeoForge puts it in front of the
        // key name.
        return key.getDisplayName();
    }
}
