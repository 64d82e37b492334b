/* Stand-in for the game's translation lookup over the selected language's loaded strings. */
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;
import java.util.Map;

public final class I18n {
    private static Map<String, String> language = Map.of();

    private I18n() {
    }

    static void setLanguage(Map<String, String> strings) {
        language = strings;
    }

    public static boolean exists(String key) {
        return language.containsKey(key);
    }

    /** Missing keys read as the key itself, as in the game. */
    public static String get(String key, Object... args) {
        String format = language.getOrDefault(key, key);
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
