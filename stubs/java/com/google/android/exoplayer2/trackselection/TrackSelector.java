// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.TrackSelector): the type
// a player is built with. Not the real library.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector
{
}
