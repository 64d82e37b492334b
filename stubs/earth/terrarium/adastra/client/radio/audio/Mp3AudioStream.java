/*
 * Stand-in for Ad Astra's MP3 radio stream: decodes MP3 frames with JLayer into 16-bit PCM in
 * native byte order, in pieces of the size asked for.
 */
package earth.terrarium.adastra.client.radio.audio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

import net.minecraft.client.sounds.AudioStream;

public class Mp3AudioStream implements AudioStream {
    private final InputStream input;
    private final Bitstream bitstream;
    private final Decoder decoder = new Decoder();
    private final AudioFormat format;
    private short[] samples;
    private int length;
    private int position;

    public Mp3AudioStream(InputStream input) throws IOException {
        this.input = input;
        this.bitstream = new Bitstream(input);
        if (!nextFrame()) {
            throw new IOException("No MP3 audio in the stream");
        }
        this.format = new AudioFormat(decoder.getOutputFrequency(), 16, decoder.getOutputChannels(), true, false);
    }

    private boolean nextFrame() throws IOException {
        try {
            Header header = bitstream.readFrame();
            if (header == null) {
                return false;
            }
            SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            bitstream.closeFrame();
            samples = output.getBuffer();
            length = output.getBufferLength();
            position = 0;
            return true;
        } catch (JavaLayerException e) {
            throw new IOException("MP3 decode failed", e);
        }
    }

    @Override
    public AudioFormat getFormat() {
        return format;
    }

    @Override
    public ByteBuffer read(int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        while (buffer.remaining() >= 2) {
            if (position >= length && !nextFrame()) {
                break;
            }
            buffer.putShort(samples[position++]);
        }
        buffer.flip();
        return buffer;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
