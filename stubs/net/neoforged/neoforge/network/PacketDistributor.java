/* Stand-in for NeoForge's packet distributor: encodes a payload and sends it on the client's connection. */
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft.getInstance().getConnection().send(payload.type().id(), PayloadRegistrar.encode(payload));
    }
}
