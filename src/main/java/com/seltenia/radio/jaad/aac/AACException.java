/*
 * Checked exception for AAC decoding errors, with an end-of-stream flag that only the two-argument
 * constructor can set to true.
 */
package com.seltenia.radio.jaad.aac;

import java.io.IOException;

public class AACException extends IOException
{
    private final boolean eos;

    public AACException(String s)
    {
        this(s, false);
    }

    public AACException(String s, boolean eos)
    {
        super(s);
        this.eos = eos;
    }

    public AACException(Throwable e)
    {
        super(e);
        eos = false;
    }

    boolean isEndOfStream()
    {
        return eos;
    }
}
