/*
 * Runs on the Looper of the thread that constructs it and forwards SERVICE_PLAY messages from
 * PlaylistThread to PlayerService.onUpdatePlaylist; it ignores every other message code.
 */
package com.fenririx.sizeerclub.services;

import android.os.Handler;
import android.os.Message;

public class PlaylistHandler extends Handler {
    private PlayerService _playerService;

    public PlaylistHandler(PlayerService service){
        this._playerService = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case PlayerService.SERVICE_PLAY:
                _playerService.onUpdatePlaylist();
                break;
        }
    }

}
