/*
 * Plays a URL through ExoPlayer and translates its events into AbstractPlayer callbacks. play()
 * stops and releases any previous player, builds a new one with an extractor media source and lets
 * it start as soon as it is ready. State changes map READY to the play callback and BUFFERING to
 * the buffer callback. Errors become a fixed error callback followed by the stop callback.
 */
package com.fenririx.sizeerclub.players;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.fenririx.sizeerclub.core.Constants;

public class BasePlayerExo extends AbstractPlayer implements Player.EventListener
{
    /**
     * 64 * 512 = 32768; with 15 segments that is 491520 in total.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 512;
    private static final int BUFFER_SEGMENT_COUNT = 15;

    /**
     * Replaced on every play() after the previous instance is released.
     */
    ExoPlayer _exoPlayer;
    private boolean _starting = false;

    public BasePlayerExo( Context context )
    {
        super(context);
    }

    public void play( String url )
    {
        _starting = true;
        // Buffer is reported before any work; if an older player exists, the stop() below then
        // fires the stop callback after it.
        fireOnBufferListener();
        super.play(url);
        stop();
        try
        {
            // A released player cannot be reused, so a fresh one is built below.
            if (_exoPlayer != null)
                _exoPlayer.release();

            Uri uri = Uri.parse(url);

            Handler mainHandler = new Handler();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();

            // true trims memory on reset; 65536 is the size of each individual allocation.
            DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            DefaultLoadControl loadControl = new DefaultLoadControl(allocator);

            int extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
            long allowedVideoJoiningTimeMs = 0;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(_context, null, extensionRendererMode, allowedVideoJoiningTimeMs);
            // newSimpleInstance builds the player with default renderers and load control plus the
            // track selector above.
            _exoPlayer = ExoPlayerFactory.newSimpleInstance(_context, trackSelector);

            // Prepare the player with the source.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(_context, Constants.USER_AGENT);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);

            //prepare the player
            _exoPlayer.addListener(this);
            // The listener is added before prepare so the first state changes are not missed.
            _exoPlayer.prepare(videoSource);

            // Playback begins by itself once enough data is buffered, which shows up as
            // STATE_READY.
            _exoPlayer.setPlayWhenReady(true);
        }
        catch (Exception ex)
        {
            // Any failure while building the player is logged, and the following stop() fires the
            // stop callback only if a player exists.
            Log.e("BASE_MP3_PLAYER_EXC", "play exception", ex);
            stop();
        }
        _starting = false;
    }

    /**
     * Stops without releasing, and fires the stop callback only when a player exists, so before
     * the first play() nothing is reported.
     */
    public void stop()
    {
        Log.i("EXO_PLAYER", "stop()");
        super.stop();
        if (_exoPlayer != null)
        {
            _exoPlayer.stop();
            fireOnStopListener();
        }
    }

    @Override
    public void onTracksChanged( TrackGroupArray trackGroups, TrackSelectionArray trackSelections )
    {

    }

    @Override
    public void onLoadingChanged( boolean isLoading )
    {

    }

    @Override
    public void onPlayerStateChanged( boolean playWhenReady, int playbackState )
    {
        Log.i("EXO_PLAYER_MP3", "STATE: " + playbackState);

        // READY fires the play callback even when playWhenReady is false; IDLE and ENDED produce
        // no callback.
        switch (playbackState)
        {
            case ExoPlayer.STATE_READY:
                fireOnPlayListener();
                break;

            case ExoPlayer.STATE_BUFFERING:
                fireOnBufferListener();
                break;

            default:

                break;
        }
    }

    @Override
    public void onPlayerError( ExoPlaybackException error )
    {
        Log.i("EXO_PLAYER", "onPlayerError");
        // The exception's details are not passed on: every error reaches the callback as
        // "CUSTOMERROR" with what 1 and extra 0.
        String errTitle = "CUSTOMERROR";
        int what = 1;
        int extra = 0;
        fireOnErrorListener(errTitle, what, extra);
        // Listeners always get the stop callback right after the error callback.
        fireOnStopListener();
    }
}
