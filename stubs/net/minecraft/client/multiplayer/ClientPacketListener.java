/*
 * Stand-in for the client's connection to a game server (the server is not rebuilt). It knows
 * which payload channels the server offers, keeps what the client sent as encoded bytes, and
 * decodes what the server sends through the registered handlers; their work runs on the next tick.
 */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener implements IPayloadContext {
    private final Minecraft minecraft;
    private final Set<ResourceLocation> serverChannels;
    private final List<Map.Entry<ResourceLocation, byte[]>> sent = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft, Set<ResourceLocation> serverChannels) {
        this.minecraft = minecraft;
        this.serverChannels = serverChannels;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return serverChannels.contains(type.id()) && PayloadRegistrar.isRegistered(type.id());
    }

    public void send(ResourceLocation id, byte[] data) {
        sent.add(Map.entry(id, data));
    }

    /** Server side: what the client has sent, in order. */
    public List<Map.Entry<ResourceLocation, byte[]>> sent() {
        return sent;
    }

    /** Server side: a payload arriving at the client. */
    public void receive(ResourceLocation id, byte[] data) {
        PayloadRegistrar.receive(id, data, this);
    }

    @Override
    public CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        minecraft.execute(() -> {
            task.run();
            done.complete(null);
        });
        return done;
    }
}
