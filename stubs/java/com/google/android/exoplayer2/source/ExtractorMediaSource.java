// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.ExtractorMediaSource): a
// progressive stream at a Uri, opened through its data source factory. Not the real library.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource implements MediaSource
{
    /**
     * Only the type: the app passes null.
     */
    public interface EventListener
    {
    }

    private final Uri _uri;
    private final DefaultDataSourceFactory _dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener)
    {
        _uri = uri;
        _dataSourceFactory = dataSourceFactory;
    }

    /**
     * Stand-in accessor (not in the real API): read by the stand-in player.
     */
    public Uri getUri()
    {
        return _uri;
    }

    /**
     * Stand-in accessor (not in the real API): read by the stand-in player.
     */
    public DefaultDataSourceFactory getDataSourceFactory()
    {
        return _dataSourceFactory;
    }
}
