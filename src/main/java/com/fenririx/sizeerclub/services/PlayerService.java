/*
 * Runs radio streaming as a started and bound Android service. play picks a player type for the
 * current network, passes it the station's stream URL and holds wake and Wi-Fi locks while audio
 * runs. The player reports back through the PlayerCallback methods, which update _currentState,
 * broadcast status codes and refresh the notification. A background PlaylistThread refreshes the
 * shared Playlist and, through PlaylistHandler, calls onUpdatePlaylist, which pushes track
 * metadata to RemoteControlClient below Lollipop or to MediaSession from Lollipop on. Phone calls
 * and notification action broadcasts stop or restart playback.
 */
package com.fenririx.sizeerclub.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dataobjects.Playlist;
import com.fenririx.sizeerclub.dataobjects.Station;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.players.AacPlayerExo;
import com.fenririx.sizeerclub.players.AbstractPlayer;
import com.fenririx.sizeerclub.players.Mp3PlayerExo;

public class PlayerService extends Service implements AbstractPlayer.PlayerCallback {
    /**
     * Codes sent in the SERVICE_RMFON_INTENT_TYPE extra of status broadcasts; SERVICE_PLAY is also
     * the message code PlaylistThread posts to PlaylistHandler.
     */
    public static final int SERVICE_PLAY = 1000;
    public static final int SERVICE_STOP = 1001;
    public static final int SERVICE_BUFFERING = 1002;
    public static final int SERVICE_ERROR = 1003;
    public static final int SERVICE_PREPARE_STATION = 1004;
    public static final int SERVICE_UPDATE_PLAYLIST = 1005;
    public static final int SERVICE_NOINTERNET = 1010;
    public static final int SERVICE_NOPERMISSION = 1011;
    /**
     * Values held in _currentState. setState is only given these constants, and the state checks
     * compare by reference against them.
     */
    public static final String SERVICE_STATUS_PLAYING = "PLAYING";
    public static final String SERVICE_STATUS_STOPPED = "STOPPED";
    public static final String SERVICE_STATUS_BUFFERING = "BUFFERING";
    /**
     * Action of every status broadcast built by SendIntent.
     */
    public static final String SERVICE_RMFON = "com.rmf.services.player.radioSIZEER";
    public static final String SERVICE_RMFON_INTENT_TYPE = "com.rmf.services.player.INTENT_TYPE";
    public static final String SERVICE_RMFON_INTENT_EXTRA_INT = "com.rmf.services.player.INTENT_EXTRA_INT";

    private static final String SERVICE_PREFIX = "com.rmf.services.player.";

    private PowerManager.WakeLock _wakeLock;
    private WifiManager.WifiLock _wifiLock;
    private PowerManager _powerManager;
    private WifiManager _wifiManger;
    private PlayerNotification _notification;

    private AbstractPlayer _player;
    private Playlist _playlist;
    private Station _station;
    private PlaylistHandler _playlistHandler;
    private PlaylistThread _playlistThread;
    private String _currentState;

    private TelephonyManager _telephonyManager;
    private PhoneStateListener _phoneSteteListener;
    /**
     * Set when a ringing or active call stops playback, and cleared when the call ends; playback
     * is not resumed on that clear.
     */
    private boolean _isPausedInCall = false;
    private long _createdUptime;
    private NotificationReceiver _notificationReceiver;
    AudioManager _audioManager;
    RemoteControlClient _remoteControlClient;
    MediaSession _mediaSession;

    @Override
    public void onCreate() {
        super.onCreate();
        setPhoneStateListener();
        this._powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this._wifiManger = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this._currentState = SERVICE_STATUS_STOPPED;
        _createdUptime = SystemClock.uptimeMillis();
        // This Playlist instance is later handed to PlaylistThread, so the thread and the service
        // read and update the same object.
        _station = SizeerClubApplication.getStation();
        _playlist = new Playlist(_station);

        if(_audioManager == null)
            _audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Below Lollipop, media button broadcasts go to a RemoteControlClient registered with
        // AudioManager; from Lollipop a MediaSession handles transport controls. onTrackChanged
        // branches on the same version check, so only the object created here is used.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            if(_remoteControlClient == null){
                _remoteControlClient = new RemoteControlClient(PendingIntent.getBroadcast(this, 0, new Intent(Intent.ACTION_MEDIA_BUTTON), 0));
                _audioManager.registerRemoteControlClient(_remoteControlClient);
            }
        } else {
            if(_mediaSession == null) {
                _mediaSession = new MediaSession(this, "PlayerServiceMediaSession");
                _mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
                _mediaSession.setActive(true);
            }
        }

        // These are the actions sent by the notification buttons; NotificationReceiver maps them
        // to stop or play.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenririx.sizeerclub.intent.action.STOP_PLAY");
        intentFilter.addAction("com.fenririx.sizeerclub.intent.action.START_PLAY");
        _notificationReceiver = new NotificationReceiver();
        registerReceiver(_notificationReceiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every one hands back this same service instance.
        return new PlayerBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is created on the first start command only; the player callbacks and
        // onUpdatePlaylist use it, so the service must be started, not only bound, before
        // playback.
        if(this._notification == null)
            this._notification = new PlayerNotification(this);

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    // == Player Logic ============================================================================

    private int whichStreaming() {

        // Stream type 0 means Wi-Fi and 1 any other connection; playerFactory and urlFromStation
        // must use the same mapping.
        if (true == InternetHelper.isWiFi(this)) {
            return 0;
        } else {
            return 1;
        }
    }

    private AbstractPlayer playerFactory(int streamType) {
        if (streamType == 0) {
            return new Mp3PlayerExo(this);
        } else {
            return new AacPlayerExo(this);
        }
    }

    private String urlFromStation(int streamType) {
        if (streamType == 0) {
            return _station.getMp3Url();
        } else {
            return _station.getAacUrl();
        }
    }

    private boolean beforePlay() {
        // With no connection it broadcasts SERVICE_NOINTERNET and makes play return before any
        // player is created.
        if (!InternetHelper.isInternet(this)) {
            SendIntent(SERVICE_NOINTERNET);
            return false;
        }

        return true;
    }

    /**
     * Start Play the station.
     *
     * @param station The station.
     */
    public void play(Station station) {
        // Start update last played schedule program
        SendIntent(SERVICE_PREPARE_STATION);
        // startPlaylistUpdater does nothing if a thread already exists. The new station is set
        // below through changeStation on the shared Playlist, which also wakes the thread, so the
        // next refresh uses the new station.
        startPlaylistUpdater();
        this._station = station;
        // Load current playlist with new station's id
        this._playlistThread.changeStation(station);
        // Stops any old player and releases the locks but keeps the updater thread. Example:
        // switching stations while playing stops the old player, then a new player is built and
        // the locks are taken again at the end.
        stop(true);

        if (!beforePlay()) {
            return;
        }

        // Example: on Wi-Fi, 0 gives Mp3PlayerExo with getMp3Url; on mobile data, 1 gives
        // AacPlayerExo with getAacUrl.
        int streamType = whichStreaming();
        this._player = playerFactory(streamType);
        // The callback is set before play starts, so every state change of the new player reaches
        // this service.
        this._player.setPlayerCallback(this);
        this._player.play(urlFromStation(streamType));
        preventSleep(true);
    }

    /**
     * Normal Stop
     */
    public void stop() {
        stop(false);
    }

    /**
     * Normal Stop
     *
     * @param updater true to keep updater thread
     */
    public void stop(boolean updater) {
        // Passing false also ends the playlist thread; play passes true so the thread survives a
        // station change.
        if (this._player != null)
            this._player.stop();
        if (!updater)
            stopPlaylistUpdater();
        preventSleep(false);
    }

    public boolean isPlaying() {
        // Any state other than stopped counts, so buffering is reported as playing too.
        return (this._currentState != SERVICE_STATUS_STOPPED);
    }

    public boolean isBuffering() {
        return (this._currentState == SERVICE_STATUS_BUFFERING);
    }

    public boolean isMusic() {
        return isBuffering() || isPlaying();
    }

    public String getStatus() {
        return this._currentState;
    }

    public Playlist getPlaylist() {
        return this._playlist;
    }

    public Station getStaton() {
        return this._station;
    }

    // == Services Helpers ========================================================================

    private void SendIntent(int type) {
        // Integer.MIN_VALUE marks the absence of an extra value.
        SendIntent(type, Integer.MIN_VALUE);
    }

    private void SendIntent(int type, int extra) {
        Intent intent = new Intent(SERVICE_RMFON);

        intent.putExtra(SERVICE_RMFON_INTENT_TYPE, type);
        // The extra is left out when it equals the marker, so a real value of Integer.MIN_VALUE
        // cannot be sent.
        if (extra != Integer.MIN_VALUE)
            intent.putExtra(SERVICE_RMFON_INTENT_EXTRA_INT, extra);

        sendBroadcast(intent);
    }

    private void setState(String state) {
        // Broadcasts only on a change, compared case-insensitively; repeated buffering reports
        // give a single SERVICE_BUFFERING broadcast.
        if (!this._currentState.equalsIgnoreCase(state)) {
            this._currentState = state;

            if (this._currentState == SERVICE_STATUS_PLAYING) {
                SendIntent(SERVICE_PLAY);
            } else if (this._currentState == SERVICE_STATUS_STOPPED) {
                SendIntent(SERVICE_STOP);
            } else if (this._currentState == SERVICE_STATUS_BUFFERING) {
                SendIntent(SERVICE_BUFFERING);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the player and updater and releases the locks before the receivers and listener
        // are removed.
        stop();
        unregisterReceiver(_notificationReceiver);
        _telephonyManager.listen(_phoneSteteListener, PhoneStateListener.LISTEN_NONE);
        if (_mediaSession != null)
            _mediaSession.release();
        super.onDestroy();
    }

    // == Player Callback =========================================================================

    /**
     * Application Callbacks
     */
    public class PlayerBinder extends Binder {

        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * PlayerCallback implementation for play.
     */
    @Override
    public void onPlayerPlay() {
        this._notification.setNotification(this._playlist);
        setState(SERVICE_STATUS_PLAYING);
    }

    /**
     * PlayerCallback implementation for stop.
     */
    @Override
    public void onPlayerStop() {
        setState(SERVICE_STATUS_STOPPED);
        this._notification.removeNotification();
        // Releases the locks also when the player stops by itself, not only through stop.
        preventSleep(false);
    }

    /**
     * PlayerCallback implementation for buffering.
     */
    @Override
    public void onPlayerBuffer() {
        setState(SERVICE_STATUS_BUFFERING);
    }

    /**
     * PlayerCallback implementation for errors.
     */
    @Override
    public void onPlayerError(String type, int code, int extra) {
        SendIntent(SERVICE_ERROR);

        // Only code 1 of these two error types restarts. restartPlay runs the whole play sequence
        // again, including the connection check, so without internet it ends with
        // SERVICE_NOINTERNET.
        if ((type == "CUSTOMERROR" || type == "MEDIAERROR") && code == 1) {
            restartPlay();
        }
    }

    private void restartPlay() {
        play(this._station);
    }

    /**
     * The listener is kept in a field so onDestroy can unregister it with LISTEN_NONE.
     */
    public void setPhoneStateListener() {
        this._telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Create a new PhoneStateListener
        _phoneSteteListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (_isPausedInCall) {
                            _isPausedInCall = false;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (isPlaying()) {
                            // stop() here also ends the playlist thread, not just the audio.
                            stop();
                            _isPausedInCall = true;
                        }
                        break;
                }
            }
        };

        // Register the listener with the telephony manager
        // Listen for changes to the device call state.
        this._telephonyManager.listen(_phoneSteteListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void preventSleep(boolean status) {
        // Both locks are created once and reused across plays. With reference counting, each
        // acquire adds a count and each release below drops one.
        if (this._wakeLock == null) {
            this._wakeLock = this._powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.rmf.rmfon.wake");
            this._wakeLock.setReferenceCounted(true);
        }

        if (this._wifiLock == null) {
            this._wifiLock = this._wifiManger.createWifiLock(WifiManager.WIFI_MODE_FULL, "com.rmf.rmfon.wifi");
            this._wakeLock.setReferenceCounted(true);
        }

        // true acquires both locks; false releases only those held, so calling it with false
        // twice, as stop followed by onPlayerStop does, has no further effect.
        if (status) {
            this._wakeLock.acquire();
            this._wifiLock.acquire();
        } else {
            if (this._wakeLock.isHeld())
                this._wakeLock.release();
            if (this._wifiLock.isHeld())
                this._wifiLock.release();
        }
    }

    // === Playlist updater =======================================================================

    /**
     * Start Update schedule thread.
     */
    public void startPlaylistUpdater() {
        // Keeps a single updater thread; repeated calls reuse the existing one.
        if (this._playlistThread != null)
            return;

        this._playlistHandler = new PlaylistHandler(this);
        this._playlistThread = new PlaylistThread(_station, _playlistHandler, _playlist);
        this._playlistThread.Start();
    }

    public void enforcePlaylistUpdate() {
        if (_playlistThread != null)

        return;
    }

    /**
     * Stop Update playlist thread.
     */
    public void stopPlaylistUpdater() {
        if (this._playlistThread == null)
            return;

        // Sets the stop flag and wakes the thread; the references are cleared so the next start
        // builds a new handler and thread.
        this._playlistThread.Stop();
        this._playlistThread = null;
        this._playlistHandler = null;
    }

    /**
     * Callback for playlist update.
     */
    public void onUpdatePlaylist() {

        SendIntent(SERVICE_UPDATE_PLAYLIST);
        // The status broadcast is always sent, but the notification and metadata are refreshed
        // only while playing and not buffering.
        if (this.isPlaying() && !this.isBuffering()){
            _notification.setNotification(_playlist);

            if(_playlist != null) {
                String songTitle = _playlist.getNow().getTitle();
                String author = _playlist.getNow().getAuthor();
                String discName = _playlist.getNow().getDisc();
                // Duration, position and track number are passed as zero.
                long songDuration = 0;
                long currentPosition = 0;
                long trackNumber = 0;

                onTrackChanged(songTitle, author, discName, songDuration, currentPosition, trackNumber);
            }
        }
    }

    private void onTrackChanged(String songTitle, String author, String discName, long songDuration, long currentPosition, long trackNumber) {

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // editMetadata(true) clears earlier metadata before the new values are applied.
            RemoteControlClient.MetadataEditor metadataBuilder = _remoteControlClient.editMetadata(true);

            metadataBuilder.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, songTitle);
            metadataBuilder.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, author);
            metadataBuilder.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, discName);
            metadataBuilder.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, songDuration);
            metadataBuilder.putLong(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER, trackNumber);
            metadataBuilder.apply();

            // Setting playback state with a position requires JELLY_BEAN_MR2 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                _remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING, currentPosition, 1.0f);
            }
        } else {
            MediaMetadata metadata = new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, songTitle)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, author)
                    .putString(MediaMetadata.METADATA_KEY_ALBUM, discName)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, songDuration)
                    .putLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER, trackNumber)
                    .build();

            _mediaSession.setMetadata(metadata);

            // Reports playing at normal speed with position zero, timestamped with
            // elapsedRealtime; only ACTION_PLAY is advertised as an available action.
            PlaybackState state = new PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY)
                    .setState(PlaybackState.STATE_PLAYING, currentPosition, 1.0f, SystemClock.elapsedRealtime())
                    .build();

            _mediaSession.setPlaybackState(state);
        }
    }

    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The stop action also switches the notification to its stopped form; the start action
            // replays the current station.
            if(intent.getAction().equals("com.fenririx.sizeerclub.intent.action.STOP_PLAY")) {
                stop();
                _notification.setStoppedNotification();
            }
            else if (intent.getAction().equals("com.fenririx.sizeerclub.intent.action.START_PLAY")) {
                play(_station);
            }
        }
    }
}
