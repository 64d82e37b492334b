/* Stand-in for the game's basic codecs. */
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Byte> BYTE = StreamCodec.of((buffer, value) -> buffer.writeByte(value), FriendlyByteBuf::readByte);
    /**
     * Unlike the game's codec, strings have no length cap.
     */
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);

    private ByteBufCodecs() {
    }
}
