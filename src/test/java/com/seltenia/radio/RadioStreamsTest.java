/*
 * Checks that RadioStreams.open decodes the bundled AAC and MP3 test files to PCM with the
 * expected sample rate and channel count, and that detect reports AAC only where the tests place
 * an ADTS sync pair within the byte count given, and MP3 otherwise.
 */
package com.seltenia.radio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.AudioStream;

import org.junit.jupiter.api.Test;

class RadioStreamsTest {
	private static long decode(String file, float rate, int channels) throws IOException {
		try (InputStream in = RadioStreamsTest.class.getResourceAsStream("/radio/" + file); AudioStream stream = RadioStreams.open(in)) {
			AudioFormat format = stream.getFormat();
			assertEquals(rate, format.getSampleRate());
			assertEquals(channels, format.getChannels());
			long bytes = 0;
			// Pulls 4096-byte chunks until one comes back empty, summing their sizes.
			for (int read; (read = stream.read(4096).remaining()) > 0; ) {
				bytes += read;
			}
			return bytes;
		}
	}

	@Test
	void aacAndMp3StreamsDecodeToPcm() throws IOException {
		// The bound is 22050 × 4 × 3 / 10 = 26460 bytes, which is 0.3 s if each stereo frame takes
		// 4 bytes.
		assertTrue(decode("tone.aac", 22050, 2) >= 22050 * 4 * 3 / 10);
		// The bound is 44100 × 2 × 3 / 10 = 26460 bytes, which is 0.3 s of 2-byte mono frames.
		assertTrue(decode("tone.mp3", 44100, 1) >= 44100 * 2 * 3 / 10);
	}

	@Test
	void detectTellsAdtsFromMp3AndDefaultsToMp3() {
		byte[] aacAfterJunk = {0x00, 0x12, (byte) 0xFF, (byte) 0xF1, 0x50};
		assertEquals(RadioStreams.Kind.AAC, RadioStreams.detect(aacAfterJunk, 5));
		// With a length of 3, the 0xFF 0xF1 pair at index 2 and 3 is cut off, so the default MP3
		// applies.
		assertEquals(RadioStreams.Kind.MP3, RadioStreams.detect(aacAfterJunk, 3));
		assertEquals(RadioStreams.Kind.MP3, RadioStreams.detect(new byte[] {'I', 'D', '3', (byte) 0xFF, (byte) 0xF1}, 5));
		assertEquals(RadioStreams.Kind.MP3, RadioStreams.detect(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0xFF, (byte) 0xF1}, 4));
		assertEquals(RadioStreams.Kind.MP3, RadioStreams.detect("plain text".getBytes(), 10));
	}
}
