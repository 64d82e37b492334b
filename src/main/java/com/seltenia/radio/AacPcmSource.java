/*
 * Pulls ADTS frames from the demultiplexer and decodes each one into the reused SampleBuffer,
 * returning one frame of little-endian PCM per call to next. Decode errors and empty output are
 * skipped, but both count toward one shared run of failures that a good frame resets. The first
 * good frame fixes sampleRate and channels, so both read 0 until next has returned data once.
 */
package com.seltenia.radio;

import com.seltenia.radio.jaad.aac.AACException;
import com.seltenia.radio.jaad.aac.Decoder;
import com.seltenia.radio.jaad.aac.SampleBuffer;
import com.seltenia.radio.jaad.adts.ADTSDemultiplexer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an AAC/ADTS byte stream into interleaved 16-bit little-endian PCM,
 * one AAC frame at a time.
 */
public final class AacPcmSource {
	/**
	 * The 101st failure in a row throws, because the check is ++errors > 100.
	 */
	private static final int MAX_CONSECUTIVE_ERRORS = 100;

	private final ADTSDemultiplexer adts;
	private final Decoder decoder;
	private final SampleBuffer buffer = new SampleBuffer();

	private int errors;
	private int sampleRate;
	private int channels;

	public AacPcmSource(InputStream stream) throws IOException {
		this.adts = new ADTSDemultiplexer(stream);
		try {
			this.decoder = new Decoder(this.adts.getDecoderSpecificInfo());
		} catch (AACException e) {
			throw new IOException(e);
		}
		// Little-endian output is what AacAudioStream assumes when it converts samples.
		this.buffer.setBigEndian(false);
	}

	/** Decodes the next frame, or {@code null} once the stream ends. */
	public byte[] next() throws IOException {
		while (true) {
			byte[] frame;
			try {
				frame = this.adts.readNextFrame();
			} catch (EOFException end) {
				return null;
			} catch (IOException end) {
				// A missing ADTS header is treated as the end of the stream.
				String message = end.getMessage();
				if (message != null && message.contains("no ADTS header")) return null;
				throw end;
			}

			try {
				this.decoder.decodeFrame(frame, this.buffer);
			} catch (AACException | RuntimeException e) {
				// A single corrupt frame is skipped; persistent failure is fatal.
				if (++this.errors > MAX_CONSECUTIVE_ERRORS) {
					throw new IOException("AAC decode failed", e);
				}
				continue;
			}

			byte[] data = this.buffer.getData();
			if (data == null || data.length == 0) {
				if (++this.errors > MAX_CONSECUTIVE_ERRORS) {
					throw new IOException("AAC decoder produced no audio");
				}
				continue;
			}
			this.errors = 0;

			if (this.sampleRate == 0) {
				this.sampleRate = this.buffer.getSampleRate();
				this.channels = this.buffer.getChannels();
			}
			// Drop frames whose channel layout differs from the first frame's.
			if (this.buffer.getChannels() != this.channels) continue;
			return data;
		}
	}

	public int sampleRate() {
		return this.sampleRate;
	}

	public int channels() {
		return this.channels;
	}
}
