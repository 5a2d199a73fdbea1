// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.TrackSelectionArray):
// only the type of a listener parameter. Not the real library.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray
{
}
