/*
 * Stand-in for the game's language manager: selecting a language loads
 * assets/<mod id>/lang/<code>.json of every loaded mod from the class path.
 */
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.ModList;

public class LanguageManager {
    private String selected;

    public LanguageManager(String code) {
        setSelected(code);
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String code) {
        // Only this code's files load; the game loads en_us underneath, so keys missing here show
        // as the key, not English.
        selected = code;
        Map<String, String> strings = new HashMap<>();
        for (String mod : ModList.get().ids()) {
            try (InputStream in = LanguageManager.class.getResourceAsStream("/assets/" + mod + "/lang/" + code + ".json")) {
                if (in != null) {
                    strings.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() { }.getType()));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        I18n.setLanguage(strings);
    }
}
