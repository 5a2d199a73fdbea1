// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory):
// the stand-in player does not extract or decode media. Not the real library.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory
{
    public DefaultExtractorsFactory()
    {
    }
}
