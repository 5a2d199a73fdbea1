// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.DefaultLoadControl): keeps its allocator;
// the stand-in player does not buffer media. Not the real library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl
{
    private final DefaultAllocator _allocator;

    public DefaultLoadControl(DefaultAllocator allocator)
    {
        _allocator = allocator;
    }
}
