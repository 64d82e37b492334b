/*
 * Peeks at the start of a stream to choose between the AAC decoder and Ad Astra's MP3 decoder. It
 * then pushes the peeked bytes back so the chosen decoder reads from the very first byte.
 */
package com.seltenia.radio;

import earth.terrarium.adastra.client.radio.audio.Mp3AudioStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import net.minecraft.client.sounds.AudioStream;

/** Opens a radio stream with the decoder matching the detected format. */
public final class RadioStreams {
	/** Size of the pushback buffer used for format detection. */
	private static final int SNIFF = 16 * 1024;

	private RadioStreams() { }

	public enum Kind { MP3, AAC }

	public static AudioStream open(InputStream raw) throws IOException {
		PushbackInputStream in = new PushbackInputStream(raw, SNIFF);
		byte[] head = new byte[SNIFF];
		int read = 0;
		while (read < head.length) {
			int n = in.read(head, read, head.length - read);
			if (n < 0) break;
			read += n;
			// Stops once at least 4 KiB have arrived. A single read may return up to the full 16
			// KiB, which is why head and the pushback buffer are SNIFF bytes long.
			if (read >= 4 * 1024) break;
		}
		if (read > 0) in.unread(head, 0, read);

		Kind kind = detect(head, read);
		SelteNiaRadio.LOGGER.info("Radio stream format: {}", kind);
		return kind == Kind.AAC ? new AacAudioStream(in) : new Mp3AudioStream(in);
	}

	/**
	 * Cheap signature detection without decoding: an ID3 tag, then the first
	 * frame sync that looks like either an ADTS or an MPEG layer III header.
	 */
	public static Kind detect(byte[] head, int length) {
		if (length >= 3 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') return Kind.MP3;

		for (int i = 0; i + 1 < length; i++) {
			int b0 = head[i] & 0xFF;
			if (b0 != 0xFF) continue;
			int b1 = head[i + 1] & 0xFF;

			// ADTS: frame sync 0xFFF and layer == 00.
			if ((b1 & 0xF6) == 0xF0) return Kind.AAC;

			// MPEG audio layer III: frame sync and layer bits == 01.
			if ((b1 & 0xE0) == 0xE0 && (b1 & 0x06) == 0x02) return Kind.MP3;
		}
		return Kind.MP3;
	}
}
