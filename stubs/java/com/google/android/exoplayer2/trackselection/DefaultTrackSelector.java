// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector):
// the stand-in player plays the single stream it is given, so there is nothing to select.
// Not the real library.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector
{
    public DefaultTrackSelector()
    {
    }
}
