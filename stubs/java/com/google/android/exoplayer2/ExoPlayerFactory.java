// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ExoPlayerFactory): builds the stand-in
// SimpleExoPlayer. Not the real library.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory
{
    private ExoPlayerFactory()
    {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector)
    {
        return new SimpleExoPlayer();
    }
}
