// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DefaultAllocator): the stand-in
// player allocates no media buffers. Not the real library.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator
{
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize)
    {
    }
}
