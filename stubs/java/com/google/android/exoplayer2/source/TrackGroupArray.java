// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.TrackGroupArray): only the type
// of a listener parameter. Not the real library.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray
{
}
