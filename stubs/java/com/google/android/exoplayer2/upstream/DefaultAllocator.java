// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DefaultAllocator): keeps its
// settings; the stand-in player allocates no media buffers. Not the real library.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator
{
    private final boolean _trimOnReset;
    private final int _individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize)
    {
        _trimOnReset = trimOnReset;
        _individualAllocationSize = individualAllocationSize;
    }
}
