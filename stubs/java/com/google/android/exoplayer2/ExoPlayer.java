// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ExoPlayer): a Player that is prepared
// with a MediaSource. Not the real library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player
{
    void prepare(MediaSource mediaSource);
}
