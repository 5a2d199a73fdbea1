// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.MediaSource): what a player is
// prepared with. Not the real library.
package com.google.android.exoplayer2.source;

public interface MediaSource
{
}
