/*
 * Refreshes a shared Playlist on a low-priority background thread and signals the service through
 * PlaylistHandler after each refresh and each loaded cover. run holds this object's monitor and
 * releases it only while waiting, so the synchronized changeStation and Stop run during a wait and
 * their notify wakes the loop early.
 */
package com.fenririx.sizeerclub.services;

import android.os.Message;

import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dataobjects.Playlist;
import com.fenririx.sizeerclub.dataobjects.Station;
import com.fenririx.sizeerclub.helpers.InternetHelper;

public class PlaylistThread implements Runnable, Playlist.ICoverLoaded {
    private PlaylistHandler _playlistHandler;
    private Station _station;
    private Playlist _playlist;
    private Thread _playlistThread;

    private boolean _stop = false;
    private int _tmp;

    public PlaylistThread(Station station, PlaylistHandler playlistHandler, Playlist playlist){
        this._station = station;
        this._playlistHandler = playlistHandler;
        this._playlist = playlist;
        // Registers for cover-load events so that loaded covers also trigger a service update.
        _playlist.setOnCoverLoadedInterface(this);
        _tmp = 1;
    }

    public synchronized void changeStation(Station newStation){
        this._playlist.setStation(newStation);
        this._playlist.clearPlaylist();
        // The playlist is cleared and the loop woken, so the next pass fetches the new station's
        // playlist at once.
        this.notify();
    }

    public void Start(){
        _stop = false;
        _playlistThread = new Thread(this);
        _playlistThread.setName("PLAYLIST THREAD");
        _playlistThread.setPriority(Thread.MIN_PRIORITY);

        _playlistThread.start();
    }

    public synchronized void Stop(){
        _stop = true;
        this.notify();
    }

    @Override
    public synchronized void run() {

        do {
            try {
                // Waits 15000 ms when offline. When online, updatePlaylist returns seconds: 30
                // gives 30000 ms, and 0 makes wait(0) block until notified.
                int sleep = 15000;

                if (InternetHelper.isInternet(SizeerClubApplication.getContext())) {
                    sleep = (this._playlist.updatePlaylist() * 1000);
                    sendPlaylistNotification();
                }

                wait(sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!_stop);
    }

    private void sendPlaylistNotification(){
        // The message object is the same Playlist instance that the service holds.
        this._playlistHandler.sendMessage(Message.obtain(this._playlistHandler, PlayerService.SERVICE_PLAY, this._playlist));
    }

    @Override
    public void onCoverLoaded() {
        this.sendPlaylistNotification();
    }
}
