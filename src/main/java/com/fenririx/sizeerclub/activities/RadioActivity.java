/*
 * Screen for playing a radio stream through PlayerService, showing the current cover with a
 * cross-fade and blurred backdrop, the current artist and title, the playlist, a play/stop button
 * and a music-volume slider. Each onStart starts and binds the service and registers a broadcast
 * receiver, and onStop undoes all three, so service calls and broadcasts only reach the screen
 * between start and stop. Once bound, the playlist updater is started and the playlist is drawn.
 * Later broadcasts carry an int type that switches the button icon, starts the buffering spin or
 * redraws the playlist. If the station has no stream URL at creation, a download task runs and the
 * station is re-read when it ends.
 */
package com.fenririx.sizeerclub.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.linearlistview.LinearListView;
import com.fenririx.sizeerclub.adapters.PlaylistArrayAdapter;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dataobjects.Playlist;
import com.fenririx.sizeerclub.dataobjects.PlaylistItem;
import com.fenririx.sizeerclub.dataobjects.Station;
import com.fenririx.sizeerclub.services.PlayerService;
import com.fenririx.sizeerclub.tasks.IUrlDownloadTask;
import com.fenririx.sizeerclub.tasks.UrlDownloadTask;
import com.fenririx.sizeerclub.utils.Blur;
import com.tellybug.talent.poland.R;

public class RadioActivity extends BaseSizeerClubActivity implements SeekBar.OnSeekBarChangeListener, IUrlDownloadTask {

    @BindView(R.id.radio_play)
    ImageView _playStop;
    @BindView(R.id.radio_cover)
    ImageView _cover;
    @BindView(R.id.radio_blur_cover)
    ImageView _blurCover;

    @BindView(R.id.radio_volume_seek)
    SeekBar _volumeBar;

    @BindView(R.id.radio_artist)
    TextView _artist;
    @BindView(R.id.radio_title)
    TextView _title;

    @BindView(R.id.radio_playlist)
    LinearListView _playlistList;

    /**
     * Read from the service on connect and from the application on each play tap and after the
     * download task.
     */
    private Station _station;
    /**
     * Cached across reconnects: onConnectToService only fills it when null, while each playlist
     * broadcast replaces it.
     */
    private Playlist _playlist;
    private PlayerService _playerService;
    private ServiceConnection _playerServiceConnection;
    /**
     * Created with the activity, so it is never null when onStop unregisters it.
     */
    private ServiceIntentsReceiver _serviceIntentsReceiver = new ServiceIntentsReceiver();
    private boolean _playlistLoaded = false;
    private AudioManager _audioManager;

    UrlDownloadTask _xmlDownloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout
        setContentView(R.layout.activity_radio);

        _amId = "sizeerFm";
        _gaScreen = "Sizeer FM";

        _audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The bar's range is 0 to the music stream's maximum index, so progress maps one-to-one to
        // a volume index; with a maximum of 15 the bar runs 0 to 15.
        int maxVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        _volumeBar.setMax(maxVolume);

        _volumeBar.setOnSeekBarChangeListener(this);

        _playStop.setOnClickListener(this);

        // Download station data when no stream URL is known yet
        if (TextUtils.isEmpty(SizeerClubApplication.getStation().getMp3Url())) {
            // The activity itself is passed to the task, and its endUrlDownloadTask re-reads the
            // station.
            _xmlDownloadTask = new UrlDownloadTask();
            _xmlDownloadTask.execute(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on every start because onStop unbinds and unregisters.
        connectToService();
        // Re-syncs the bar with volume changed while the screen was stopped; setProgress also
        // calls onProgressChanged, which writes the same value back.
        _volumeBar.setProgress(_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // While playing, the updater keeps running so the started service can keep the playlist
        // current without this screen.
        if (null != _playerService && !_playerService.isPlaying()) {
            _playerService.stopPlaylistUpdater();
        }

        if (null != _serviceIntentsReceiver) {
            unregisterReceiver(_serviceIntentsReceiver);
        }

        if (null != _playerServiceConnection) {
            unbindService(_playerServiceConnection);
        }

        super.onStop();
    }

    private void connectToService() {
        Intent serviceIntent = new Intent(this, PlayerService.class);
        // bindService is called with flags 0, not BIND_AUTO_CREATE, so the binding relies on
        // startService having created the service just before.
        _playerServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to PlayerService.PlayerBinder to reach the service object
                // directly.
                _playerService = ((PlayerService.PlayerBinder) service).getService();

                onConnectToService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // With the field null, playOrStop returns false and playlist broadcasts are
                // ignored until the next connection.
                _playerService = null;
            }
        };

        // Start service so it keeps running independently of the binding.
        startService(serviceIntent);
        // Connect to service.
        bindService(serviceIntent, _playerServiceConnection, 0);

        registerReceiver(_serviceIntentsReceiver, new IntentFilter(PlayerService.SERVICE_RMFON));

    }

    private void onConnectToService() {
        // Started on every connection; onStop stops it only when nothing is playing.
        _playerService.startPlaylistUpdater();

        _station = _playerService.getStaton();


        if (null == _playlist) {
            _playlist = _playerService.getPlaylist();
        }

        updatePlaylist(_playlist);

        // Shows the stop icon when playback was already running on return to the screen; otherwise
        // the icon is left unchanged.
        if (false != _playerService.isPlaying()) {
            setPlayStopButton(true);
        }
    }

    private void onUpdatePlaylist() {
        // A playlist broadcast can arrive before the binding completes or after a disconnect.
        if (null == _playerService) return;

        _playlist = _playerService.getPlaylist();
        _playlistLoaded = true;

        updatePlaylist(_playlist);
    }

    private void updatePlaylist(Playlist playlist) {
        // With no cover, both the cover and the blurred backdrop keep their previous images.
        if (null != playlist.getCurrentCover()) {
            Drawable oldDrawable = _cover.getDrawable();
            if (oldDrawable instanceof TransitionDrawable) {
                // After an earlier update the view holds a TransitionDrawable; its layer 1 is the
                // newer image, so it becomes the start layer and transitions never nest.
                oldDrawable = ((TransitionDrawable) oldDrawable).getDrawable(1);
            }
            Drawable newDrawable = new BitmapDrawable(playlist.getCurrentCover());
            Drawable[] layers = new Drawable[]{oldDrawable, newDrawable};
            TransitionDrawable crossFadeDrawable = new TransitionDrawable(layers);
            // Fades from the old layer to the new one over 1000 ms.
            crossFadeDrawable.startTransition(1000);
            _cover.setImageDrawable(crossFadeDrawable);
            _blurCover.setImageBitmap(Blur.fastblur(this, playlist.getCurrentCover(), 10));
        }

        PlaylistItem nowPlaing = playlist.getNow();
        // With no current item, the previous artist and title stay on screen.
        if (null != nowPlaing) {
            _artist.setText(nowPlaing.getAuthor());
            _title.setText(nowPlaing.getTitle());
        }

        // A new adapter is built on every update, so the whole list is redrawn.
        PlaylistArrayAdapter playlistAdapter = new PlaylistArrayAdapter(this, playlist);
        _playlistList.setAdapter(playlistAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == _playStop) {
            // The spinner starts only when playback was just requested; a stop tap leaves the icon
            // to the service's STOP broadcast.
            if (playOrStop()) {
                startAnimateStopButton();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returns true only when playback was started, so the caller starts the spinner. Buffering
     * counts as active, so a tap while buffering stops. A tap before the service is bound does
     * nothing.
     */
    public boolean playOrStop() {
        _station = SizeerClubApplication.getStation();

        if (null == _playerService) return false;

        if (false == _playerService.isPlaying() && false == _playerService.isBuffering()) {
            _playerService.play(_station);
            return true;
        } else {
            _playerService.stop(true);
            return false;
        }
    }

    private void onServiceIntentReceive(Intent intent) {
        // A missing type extra reads as 0, and a value that matches no case is ignored.
        int intentType = intent.getIntExtra(PlayerService.SERVICE_RMFON_INTENT_TYPE, 0);

        switch (intentType) {
            case PlayerService.SERVICE_PLAY:
                setPlayStopButton(true);
                break;

            case PlayerService.SERVICE_STOP:
                setPlayStopButton(false);
                break;

            case PlayerService.SERVICE_BUFFERING:
                playerBuffering();
                break;

            case PlayerService.SERVICE_UPDATE_PLAYLIST:
                onUpdatePlaylist();
                break;

            case PlayerService.SERVICE_PREPARE_STATION:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes too; flags 0 applies the volume without showing system UI.
        _audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void startAnimateStopButton() {
        // setPlayStopButton clears any animation, so the spin starts after it and lasts until the
        // next PLAY or STOP broadcast sets the icon again.
        setPlayStopButton(true);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_button);
        _playStop.startAnimation(animation);
    }

    public void setPlayStopButton(boolean stop) {
        if (false != stop) {
            _playStop.setImageResource(R.drawable.stop);
        } else {
            _playStop.setImageResource(R.drawable.play);
        }
        _playStop.clearAnimation();
    }

    public void playerBuffering() {
        setPlayStopButton(true);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_button);
        _playStop.startAnimation(animation);
    }

    @Override
    public void endUrlDownloadTask(boolean success) {
        // The download result is not checked; the station is re-read either way.
        _station = SizeerClubApplication.getStation();
    }

    public void onChangeVolume() {
        _volumeBar.setProgress(_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Re-reads the volume after the key is released, so the bar shows the level the system
        // applied for the key.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            onChangeVolume();
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Inner class, so each broadcast is handled on this activity instance.
     */
    private class ServiceIntentsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onServiceIntentReceive(intent);
        }
    }
}
