// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.SimpleExoPlayer). Not the real library
// and it decodes nothing: prepare() opens the source's stream URL with HttpURLConnection (sending
// the data source factory's User-Agent) on a background thread, then reports STATE_BUFFERING and,
// once the server answers with the stream, STATE_READY; it keeps reading (and dropping) the bytes
// until the stream ends (STATE_ENDED) or stop()/release() closes the connection (STATE_IDLE).
// A stream that can't be opened or read is reported through onPlayerError. Listeners are called on
// the main thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer
{
    private static final int TIMEOUT_MS = 8000;

    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> _listeners = new CopyOnWriteArrayList<>();
    private volatile boolean _playWhenReady;
    private int _playbackState = STATE_IDLE;
    /**
     * Bumped by every prepare() and stop(): reports of an older run are dropped.
     */
    private volatile int _run;
    private HttpURLConnection _connection;

    SimpleExoPlayer()
    {
    }

    @Override
    public void addListener(EventListener listener)
    {
        _listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady)
    {
        // Only stored for later state reports: no listener is told and reading goes on, unlike
        // ExoPlayer, where setPlayWhenReady pauses or resumes playback and reports the change
        // through onPlayerStateChanged.
        _playWhenReady = playWhenReady;
    }

    @Override
    public void prepare(MediaSource mediaSource)
    {
        final int run;
        synchronized (this)
        {
            run = ++_run;
            closeConnection();
        }
        final ExtractorMediaSource source = (ExtractorMediaSource) mediaSource;
        report(run, STATE_BUFFERING, null);
        Thread loader = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                load(run, source);
            }
        }, "SimpleExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(int run, ExtractorMediaSource source)
    {
        try
        {
            // Only a URL that java.net.URL can open is played, unlike ExoPlayer's default data
            // sources, which also read files, assets and content URIs.
            HttpURLConnection connection = (HttpURLConnection) new URL(source.getUri().toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-Agent", source.getDataSourceFactory().getUserAgent());
            synchronized (this)
            {
                if (run != _run)
                {
                    return;
                }
                _connection = connection;
            }
            InputStream in = connection.getInputStream();
            // Sent as soon as the response stream opens, unlike ExoPlayer, which reports
            // STATE_READY only once enough media is buffered to start playing.
            report(run, STATE_READY, null);
            byte[] buffer = new byte[8192];
            while (run == _run && in.read(buffer) != -1)
            {
            }
            report(run, STATE_ENDED, null);
        }
        catch (IOException | RuntimeException e)
        {
            report(run, STATE_IDLE, ExoPlaybackException.createForSource(e instanceof IOException ? (IOException) e : new IOException(e)));
        }
        finally
        {
            synchronized (this)
            {
                if (run == _run)
                {
                    closeConnection();
                }
            }
        }
    }

    private void report(final int run, final int state, final ExoPlaybackException error)
    {
        _mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (run != _run)
                {
                    return;
                }
                if (error != null)
                {
                    for (EventListener listener : _listeners)
                    {
                        listener.onPlayerError(error);
                    }
                }
                changeState(state);
            }
        });
    }

    private void changeState(int state)
    {
        if (_playbackState == state)
        {
            return;
        }
        _playbackState = state;
        for (EventListener listener : _listeners)
        {
            listener.onPlayerStateChanged(_playWhenReady, state);
        }
    }

    private synchronized void closeConnection()
    {
        if (_connection != null)
        {
            _connection.disconnect();
            _connection = null;
        }
    }

    @Override
    public void stop()
    {
        final int run;
        synchronized (this)
        {
            run = ++_run;
            closeConnection();
        }
        report(run, STATE_IDLE, null);
    }

    @Override
    public void release()
    {
        synchronized (this)
        {
            ++_run;
            closeConnection();
        }
        _listeners.clear();
    }
}
