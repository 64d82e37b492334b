/*
 * Thin hand-on to JAAD's ADTS demultiplexer. Running out of input while looking for the next
 * frame is reported as an IOException saying "no ADTS header", which AacPcmSource takes as the
 * end of the stream.
 */
package com.seltenia.radio.jaad.adts;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import net.sourceforge.jaad.aac.AudioDecoderInfo;

public final class ADTSDemultiplexer
{
    private final net.sourceforge.jaad.adts.ADTSDemultiplexer adts;

    public ADTSDemultiplexer(InputStream in) throws IOException
    {
        this.adts = new net.sourceforge.jaad.adts.ADTSDemultiplexer(in);
    }

    /** The first frame's header, which configures the decoder. */
    public AudioDecoderInfo getDecoderSpecificInfo()
    {
        return this.adts.getDecoderInfo();
    }

    public byte[] readNextFrame() throws IOException
    {
        try
        {
            return this.adts.readNextFrame();
        }
        catch (EOFException e)
        {
            throw new IOException("no ADTS header found", e);
        }
    }
}
