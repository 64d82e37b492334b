/*
 * Adapts AacPcmSource to the game's AudioStream interface. The constructor decodes the first frame
 * up front so the PCM format is known before playback starts. read then hands out decoded bytes in
 * pieces of the size the caller asks for, pulling another frame only when the current one is used
 * up.
 */
package com.seltenia.radio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.AudioStream;

/** Streams an AAC/ADTS {@link InputStream} as a linear PCM source. */
public final class AacAudioStream implements AudioStream {
	private final InputStream input;
	private final AacPcmSource source;
	private final AudioFormat format;

	private byte[] pending;
	private int pendingPos;
	private boolean ended;

	public AacAudioStream(InputStream input) throws IOException {
		this.input = input;
		this.source = new AacPcmSource(input);
		// The first frame stays in pending with pendingPos 0, so the first read returns it instead
		// of skipping it. sampleRate and channels are only set once this call has returned data.
		this.pending = this.source.next();
		if (this.pending == null) {
			throw new IOException("No AAC audio in the stream");
		}
		// Format is taken from the first decoded frame.
		this.format = new AudioFormat(this.source.sampleRate(), 16, this.source.channels(), true, false);
	}

	@Override
	public AudioFormat getFormat() {
		return this.format;
	}

	@Override
	public ByteBuffer read(int size) throws IOException {
		byte[] out = new byte[size];
		int filled = 0;
		// A read returns fewer than size bytes only at the end of the stream. After that, every
		// read yields an empty buffer.
		while (filled < size && !this.ended) {
			if (this.pending == null || this.pendingPos >= this.pending.length) {
				this.pending = this.source.next();
				this.pendingPos = 0;
				if (this.pending == null) {
					this.ended = true;
					break;
				}
			}
			int chunk = Math.min(size - filled, this.pending.length - this.pendingPos);
			System.arraycopy(this.pending, this.pendingPos, out, filled, chunk);
			this.pendingPos += chunk;
			filled += chunk;
		}

		// OpenAL wants native-endian PCM in a direct buffer.
		ByteBuffer buffer = ByteBuffer.allocateDirect(filled).order(ByteOrder.nativeOrder());
		ShortBuffer shorts = buffer.asShortBuffer();
		// The decoded bytes are read as little-endian samples, which matches AacPcmSource's
		// output, and are written back in native order.
		ShortBuffer src = ByteBuffer.wrap(out, 0, filled).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
		while (src.hasRemaining()) {
			shorts.put(src.get());
		}
		buffer.rewind();
		return buffer;
	}

	@Override
	public void close() throws IOException {
		this.input.close();
	}
}
