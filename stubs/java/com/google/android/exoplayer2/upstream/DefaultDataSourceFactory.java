// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory):
// keeps the User-Agent the stand-in player sends when it opens the stream. Not the real library.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory
{
    private final String _userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent)
    {
        _userAgent = userAgent;
    }

    /**
     * Stand-in accessor (not in the real API): read by the stand-in player.
     */
    public String getUserAgent()
    {
        return _userAgent;
    }
}
