/*
 * Thin hand-on to the JAAD decoder from javasound-aac. Library failures, which it throws as
 * runtime or MP4 exceptions, come out as the checked AACException that AacPcmSource catches.
 */
package com.seltenia.radio.jaad.aac;

import net.sourceforge.jaad.aac.AudioDecoderInfo;

public final class Decoder
{
    private final net.sourceforge.jaad.aac.Decoder decoder;

    public Decoder(AudioDecoderInfo info) throws AACException
    {
        try
        {
            this.decoder = net.sourceforge.jaad.aac.Decoder.create(info);
        }
        catch (Exception e)
        {
            throw new AACException(e);
        }
    }

    public void decodeFrame(byte[] frame, SampleBuffer buffer) throws AACException
    {
        try
        {
            this.decoder.decodeFrame(frame, buffer);
        }
        catch (net.sourceforge.jaad.aac.AACException e)
        {
            throw new AACException(e);
        }
    }
}
