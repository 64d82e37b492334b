/*
 * Stand-in for the game's connecting screen (no game server is reached here): it shows the
 * parsed address and a Cancel button back to the parent.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    private final Screen parent;
    private final ServerAddress address;
    private final ServerData server;

    private ConnectScreen(Screen parent, ServerAddress address, ServerData server) {
        super(Component.translatable("connect.connecting"));
        this.parent = parent;
        this.address = address;
        this.server = server;
    }

    public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData server,
            boolean quickPlay, Object transferState) {
        // Only opens this screen and ignores quickPlay and transferState; the game's method also
        // starts resolving and connecting to the address, which never happens here.
        minecraft.setScreen(new ConnectScreen(parent, address, server));
    }

    public ServerAddress getAddress() {
        return address;
    }

    public ServerData getServer() {
        return server;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height / 4 + 132, 200, 20).build());
    }
}
