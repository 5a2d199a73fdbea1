/*
 * Drives the radio screen, its PlayerService and the service's notification against the test
 * servers for the station stream and the playlist. `openRadio` makes the service bindable before
 * the screen opens, then replays the service starts that Robolectric only records.
 * `showsNowPlaying` compares the screen with the server's current playlist item. `_service` is
 * shared with `stopRadio`, which ends playback after each test.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenririx.sizeerclub.activities.RadioActivity;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.services.PlayerService;
import com.tellybug.talent.poland.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The radio (drawer entry): station, player service with its notification, playlist and covers from www.radio.example and www.rmfon.pl. */
public class RadioTest extends AppTest {

    /**
     * Set by `openRadio` or directly by a test, so `stopRadio` can stop it; it stays null if a
     * test fails before then.
     */
    private PlayerService _service;

    /** Ends the player and its playlist thread. */
    @After
    public void stopRadio() {
        // The null check covers tests that fail before any service was made bindable.
        if (_service != null) _service.stop();
    }

    /** From the start, the drawer's radio entry; the host starts and binds PlayerService as the screen asks. */
    private Activity openRadio() {
        Activity main = startApp();
        // The service is registered before the screen opens because the screen binds to it while
        // starting.
        _service = bindable(PlayerService.class);
        Activity radio = open(main, R.id.hamburger_radio);
        assertEquals(RadioActivity.class, radio.getClass());
        // Robolectric records `startService` calls without running them. Each start aimed at
        // PlayerService is handed to `onStartCommand` by hand, with start id 1.
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices())
            if (started.getComponent().getClassName().equals(PlayerService.class.getName())) _service.onStartCommand(started, 0, 1);
        return radio;
    }

    /** Taps the play/stop button of the service's current notification. */
    private void tapNotification(Notification notification) {
        Context app = RuntimeEnvironment.getApplication();
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so the real
        // click handler of the play/stop button can be performed.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.radio_notification_play_stop).performClick();
    }

    private static String recorded(String host) {
        return server("GET", "http://" + host + "/_recorded");
    }

    /** Whether the screen shows the server's now-playing item (author, title, cover at 200_200 or the default no_cd) and its blurred copy. */
    private static boolean showsNowPlaying(Activity radio) {
        // The regex takes the playlist item with order="0". Group 1 is the author, group 2 the
        // title and group 3 the cover URL.
        Matcher now = Pattern.compile("<item order=\"0\"><author>(.*?)</author><title>(.*?)</title>.*?<coverUrl>(.*?)</coverUrl>")
                .matcher(server("GET", "http://www.rmfon.pl/stacje/playlista_148.xml.txt"));
        assertTrue(now.find());
        Bitmap expected;
        try {
            // An empty cover URL means the default no_cd image. Otherwise the 100_100 size in the
            // URL is swapped for 200_200, e.g. ".../100_100/a.jpg" becomes ".../200_200/a.jpg",
            // and that image is downloaded for comparison.
            expected = now.group(3).isEmpty() ? BitmapFactory.decodeResource(radio.getResources(), R.drawable.no_cd)
                    : BitmapFactory.decodeStream(new URL(now.group(3).replace("100_100", "200_200")).openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The cover is a TransitionDrawable. Layer 1 is the image it fades to, which is the one
        // compared.
        Bitmap cover = ((BitmapDrawable) ((TransitionDrawable) ((ImageView) radio.findViewById(R.id.radio_cover)).getDrawable()).getDrawable(1)).getBitmap();
        Bitmap blurred = ((BitmapDrawable) ((ImageView) radio.findViewById(R.id.radio_blur_cover)).getDrawable()).getBitmap();
        return now.group(1).equals(text(radio, R.id.radio_artist))
                && now.group(2).equals(text(radio, R.id.radio_title))
                && cover.sameAs(expected) && blurred != cover && blurred.getWidth() == cover.getWidth();
    }

    @Test
    public void playShowsThePlaylistAndCoverInTheForegroundAndTheNotificationStopsAndStartsIt() {
        Activity radio = openRadio();
        // The station's MP3 URL arrives asynchronously, so the test waits up to 30 s for it to
        // become non-empty.
        assertTrue(await(() -> !SizeerClubApplication.getStation().getMp3Url().isEmpty(), 30000));

        radio.findViewById(R.id.radio_play).performClick();
        assertTrue(await(() -> _service.isPlaying() && shadowOf(_service).getLastForegroundNotification() != null, 15000));
        assertTrue(await(() -> showsNowPlaying(radio), 15000));
        radio.sendBroadcast(new Intent("com.rmf.services.player.radioSIZEER").putExtra("com.rmf.services.player.INTENT_TYPE", 1005));
        ShadowLooper.idleMainLooper(); // the next playlist update fades from the shown cover alone
        // After the update, layer 0 of the cover's transition must be a plain BitmapDrawable.
        assertTrue(((TransitionDrawable) ((ImageView) radio.findViewById(R.id.radio_cover)).getDrawable()).getDrawable(0) instanceof BitmapDrawable);
        assertEquals(6, ((ViewGroup) radio.findViewById(R.id.radio_playlist)).getChildCount());
        // The first play requested the .aac stream; the restart after switching to Wi-Fi below is
        // expected to request the .mp3 one.
        assertTrue(recorded("www.radio.example").contains("/stream/148.aac"));

        ((SeekBar) radio.findViewById(R.id.radio_volume_seek)).setProgress(4);
        // Seek-bar progress maps one-to-one to the music stream's volume: progress 4 gives volume
        // 4.
        assertEquals(4, ((AudioManager) radio.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        tapNotification(shadowOf(_service).getLastForegroundNotification());
        // Stopping from the notification must also take the service out of the foreground.
        assertTrue(await(() -> !_service.isPlaying() && shadowOf(_service).isForegroundStopped(), 5000));

        // A connected Wi-Fi network is set before playing again; the restart is then expected to
        // fetch the .mp3 stream.
        shadowOf((ConnectivityManager) radio.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The service is no longer in the foreground, so the stopped notification is found among
        // all posted ones by its layout id.
        tapNotification(shadowOf((NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .filter(n -> n.contentView.getLayoutId() == R.layout.radio_notification_stopped).findFirst().get());
        assertTrue(await(() -> _service.isPlaying() && recorded("www.radio.example").contains("/stream/148.mp3"), 10000));

        // `onDestroy` is called directly, and playback must end with it.
        _service.onDestroy();
        assertFalse(_service.isPlaying());
    }

    @Test
    public void playTappedBeforeTheServiceIsBoundIsIgnored() {
        // `click` only returns the Intent, and the screen is then built from it by hand right
        // after the service is registered.
        Intent intent = click(startApp(), R.id.hamburger_radio);
        _service = bindable(PlayerService.class);
        Activity radio = Robolectric.buildActivity(RadioActivity.class, intent).create().start().resume().get();
        radio.findViewById(R.id.radio_play).performClick();
        // After the early tap the button must still show the play drawable, meaning no playback
        // started.
        assertEquals(R.drawable.play, shadowOf(((ImageView) radio.findViewById(R.id.radio_play)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withTheRadioServerDownTheStationHasNoStreamAndTheScreenStaysEmpty() {
        // This request tells the radio test server to fail from now on.
        server("POST", "http://www.radio.example/_down");
        Activity radio = openRadio();
        // The test waits until the station request has reached the server, then a further second
        // for any handling to finish.
        assertTrue(await(() -> recorded("www.radio.example").contains("/mobilev3/station/148/101/"), 30000));
        await(() -> false, 1000);
        // With the server down, the station is left with an empty MP3 URL, no artist and an empty
        // playlist.
        assertEquals("", SizeerClubApplication.getStation().getMp3Url());
        assertEquals("", text(radio, R.id.radio_artist));
        assertEquals(0, ((ViewGroup) radio.findViewById(R.id.radio_playlist)).getChildCount());
    }
}
