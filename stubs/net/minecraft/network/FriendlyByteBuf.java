/* Stand-in for the game's packet buffer: bytes, var-ints and UTF-8 strings as the game writes them. */
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    public FriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        writerIndex = bytes.length;
    }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        }
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("buffer ended at " + readerIndex);
        }
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    /**
     * No length cap here; the game's writeUtf rejects strings over 32767 characters, and its
     * readUtf checks the same limit.
     */
    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        for (byte b : bytes) {
            writeByte(b);
        }
        return this;
    }

    public String readUtf() {
        int length = readVarInt();
        if (length < 0 || length > writerIndex - readerIndex) {
            throw new IndexOutOfBoundsException("string of " + length + " bytes past the buffer");
        }
        String text = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, writerIndex);
    }
}
