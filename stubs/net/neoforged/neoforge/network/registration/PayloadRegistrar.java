/*
 * Stand-in for NeoForge's payload registrar. It keeps the registered codecs and handlers per id
 * and direction, encodes what the client sends and decodes and dispatches what it receives.
 */
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Entry<?>> TO_SERVER = new HashMap<>();
    private static final Map<ResourceLocation, Entry<?>> TO_CLIENT = new HashMap<>();

    /**
     * Version and optional flag are kept but never compared in this stub, whereas NeoForge checks
     * them when client and server negotiate channels.
     */
    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(version, true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of the same id silently replaces the first here, unlike NeoForge,
        // which rejects duplicate payload ids.
        TO_SERVER.put(type.id(), new Entry<>(codec, handler, version, optional));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Entry<>(codec, handler, version, optional));
        return this;
    }

    public static boolean isRegistered(ResourceLocation id) {
        return TO_SERVER.containsKey(id) || TO_CLIENT.containsKey(id);
    }

    /** Encodes a payload the client sends with the codec registered for its id. */
    @SuppressWarnings("unchecked")
    public static byte[] encode(CustomPacketPayload payload) {
        Entry<CustomPacketPayload> entry = (Entry<CustomPacketPayload>) TO_SERVER.get(payload.type().id());
        if (entry == null) {
            throw new IllegalStateException("no payload registered to the server as " + payload.type().id());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        entry.codec().encode(buffer, payload);
        return buffer.toByteArray();
    }

    /** Decodes a payload the server sent and hands it to its registered handler. */
    @SuppressWarnings("unchecked")
    public static void receive(ResourceLocation id, byte[] data, IPayloadContext context) {
        Entry<CustomPacketPayload> entry = (Entry<CustomPacketPayload>) TO_CLIENT.get(id);
        if (entry == null) {
            throw new IllegalStateException("no payload registered to the client as " + id);
        }
        entry.handler().handle(entry.codec().decode(new FriendlyByteBuf(data)), context);
    }

    private record Entry<T>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
            String version, boolean optional) {
    }
}
