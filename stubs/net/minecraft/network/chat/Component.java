/* Stand-in for the game's text component: literal or translatable text, resolved through I18n. */
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    /** A String for literal text, a TranslatableContents otherwise. */
    Object getContents();

    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
