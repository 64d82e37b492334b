/* Stand-in for the game's styled text component. */
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final Object contents;
    private Style style = Style.EMPTY;

    MutableComponent(Object contents) {
        this.contents = contents;
    }

    @Override
    public Object getContents() {
        return contents;
    }

    public Style getStyle() {
        return style;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String getString() {
        if (!(contents instanceof TranslatableContents translatable)) {
            return (String) contents;
        }
        Object[] args = translatable.getArgs().clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Component component) {
                args[i] = component.getString();
            }
        }
        // Formatted with String.format, which accepts any specifier; the game's translations take
        // only %s, %n$s and %%.
        return I18n.get(translatable.getKey(), args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
