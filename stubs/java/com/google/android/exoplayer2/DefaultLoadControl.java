// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.DefaultLoadControl): the stand-in player
// does not buffer media, so there is nothing to control. Not the real library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl
{
    public DefaultLoadControl(DefaultAllocator allocator)
    {
    }
}
