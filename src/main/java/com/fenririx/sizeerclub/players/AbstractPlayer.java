/*
 * Base for players: holds the context, an optional callback and the last requested URL, and offers
 * fire helpers that subclasses call to report play, stop, buffer and error events.
 */
package com.fenririx.sizeerclub.players;

import android.content.Context;

public abstract class AbstractPlayer
{
    protected Context _context;
    private PlayerCallback _playerCallback;
    private String _playedUrl;

    public AbstractPlayer( Context context )
    {
        super();
        this._context = context;
    }

    public void play( String url )
    {
        // Only records the URL; BasePlayerExo calls this from its own play().
        _playedUrl = url;
    }

    /**
     * Does nothing here; BasePlayerExo overrides it to stop its player.
     */
    public void stop()
    {

    }

    public void setPlayerCallback( PlayerCallback callback )
    {
        // Replaces any earlier callback; passing null silences all events.
        this._playerCallback = callback;
    }

    protected void fireOnPlayListener()
    {
        // Each fire helper drops the event when no callback is set.
        if(_playerCallback != null)
        {
            _playerCallback.onPlayerPlay();
        }
    }

    protected void fireOnStopListener()
    {
        if(_playerCallback != null)
        {
            _playerCallback.onPlayerStop();
        }
    }

    protected void fireOnBufferListener()
    {
        if(_playerCallback != null )
        {
            _playerCallback.onPlayerBuffer();
        }
    }

    protected void fireOnErrorListener(String errTitle, int what, int extra)
    {
        if(_playerCallback != null )
        {
            _playerCallback.onPlayerError(errTitle, what, extra);
        }
    }

    public interface PlayerCallback
    {
        public void onPlayerStop();
        public void onPlayerPlay();
        public void onPlayerBuffer();
        public void onPlayerError( String errTitle, int what, int extra );
    }
}
