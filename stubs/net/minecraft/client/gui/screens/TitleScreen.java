/* Stand-in for the vanilla title screen, which the menu mod replaces. */
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }
}
