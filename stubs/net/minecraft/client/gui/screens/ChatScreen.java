/*
 * Stand-in for the game's chat screen: a focused input box that starts with the given text. It
 * implements the accessor interface itself, as the applied accessor mixin would.
 */
package net.minecraft.client.gui.screens;

import com.seltenia.menu.mixin.ChatScreenAccessor;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen implements ChatScreenAccessor {
    protected EditBox input;
    private final String initial;

    public ChatScreen(String initial) {
        super(Component.translatable("chat_screen.title"));
        this.initial = initial;
    }

    @Override
    protected void init() {
        input = addRenderableWidget(new EditBox(font, 4, height - 12, width - 4, 12, Component.translatable("chat.editBox")));
        input.setValue(initial);
        setFocused(input);
    }

    @Override
    public EditBox seltenia$input() {
        return input;
    }
}
