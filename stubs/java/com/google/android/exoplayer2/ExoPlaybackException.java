// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ExoPlaybackException): the error a
// player reports when its source can't be opened or read. Not the real library.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception
{
    private ExoPlaybackException(Throwable cause)
    {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause)
    {
        return new ExoPlaybackException(cause);
    }
}
