/*
 * The PCM buffer the decoder fills: JAAD's own sample buffer under the name AacPcmSource uses.
 */
package com.seltenia.radio.jaad.aac;

public final class SampleBuffer extends net.sourceforge.jaad.SampleBuffer
{
}
