/* Stand-in for the vanilla server list, which the game opens after leaving a server. */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    public JoinMultiplayerScreen(Screen parent) {
        super(Component.translatable("multiplayer.title"));
    }
}
