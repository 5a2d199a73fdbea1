/*
 * Builds the notifications for a radio playback Service that is passed to the constructor.
 * setNotification promotes the service to the foreground with an ongoing custom view. That view
 * shows the cover, artist and title, and its button broadcasts the STOP_PLAY action.
 * setStoppedNotification posts a dismissible view under the same id, and its button broadcasts
 * START_PLAY. removeNotification takes the service out of the foreground and removes its
 * notification. On Android O and later, each build first registers the shared channel, and tapping
 * either notification opens RadioActivity.
 */
package com.fenririx.sizeerclub.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.fenririx.sizeerclub.activities.RadioActivity;
import com.fenririx.sizeerclub.dataobjects.Playlist;
import com.fenririx.sizeerclub.dataobjects.PlaylistItem;
import com.tellybug.talent.poland.R;

public class PlayerNotification {

    private static final int NOTIFI_ID = 54921349;
    private static final int NOTIFI2_ID = (NOTIFI_ID - 1);
    private Service _service;
    private Context _context;
    private NotificationManager _notificationManager;

    /**
     * The Service serves as both the context and the object that goes into and out of the
     * foreground.
     */
    public PlayerNotification(Service service) {
        _context = service;
        _service = service;
        _notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    public void setNotification(Playlist playlist) {
        // Any NullPointerException in this block is caught and nothing is posted, for example when
        // the playlist has no station or no current item.
        try {
            // Below Android O, NotificationCompat ignores the channel id, so the empty string is
            // only a placeholder value.
            String channelId = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = createNotificationChannel();
            }

            String station = playlist.getStation().getName();
            PlaylistItem now = playlist.getNow();

            String name = now.getAuthor() + " - " + now.getTitle();

            NotificationCompat.Builder builder;

            //When notification is tapped, call again the app
            Intent backToApp = new Intent(_service, RadioActivity.class);
            // The request code NOTIFI_ID and FLAG_UPDATE_CURRENT make both notification builders
            // reuse one activity PendingIntent instead of stacking copies.
            PendingIntent backToAppPending = PendingIntent.getActivity(_service, NOTIFI_ID, backToApp, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews view = new RemoteViews(_service.getPackageName(), R.layout.radio_notification);
            view.setImageViewBitmap(R.id.radio_notification_cover, playlist.getCurrentCover());
            view.setTextViewText(R.id.radio_notification_artist, now.getAuthor());
            view.setTextViewText(R.id.radio_notification_title, now.getTitle());

            Intent playStopIntent = new Intent("com.fenririx.sizeerclub.intent.action.STOP_PLAY");
            // Request code 0 is also used for START_PLAY, but the two intents have different
            // actions, so they resolve to separate PendingIntents.
            PendingIntent playStopPending = PendingIntent.getBroadcast(_context, 0, playStopIntent, 0);
            view.setOnClickPendingIntent(R.id.radio_notification_play_stop, playStopPending);

            // Ongoing with autoCancel off, so the user cannot swipe the notification away while
            // playback runs.
            builder = new NotificationCompat.Builder(_service, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentTitle("Sizeer FM")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContent(view)
                    .setContentIntent(backToAppPending);

            // The same id is used on every call, so each update replaces the current notification
            // instead of adding one.
            _service.startForeground(NOTIFI_ID, builder.build());
        } catch (NullPointerException e) {
        }
    }

    public void removeNotification() {
        // The argument true also removes the notification shown by startForeground.
        _service.stopForeground(true);
    }


    /**
     * Runs on every update; registering an existing channel id again does not reset the user's
     * settings for it. The null sound keeps updates silent.
     */
    private String createNotificationChannel() {
        String CHANNEL_ID = "SIZEER_SERVICE";

        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "SIZEER BACKGROUND SERVICE", android.app.NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setSound(null, null);
        _notificationManager.createNotificationChannel(mChannel);
        return CHANNEL_ID;
    }


    /**
     * Posted with notify and not with startForeground, so the service is not promoted. Sharing
     * NOTIFI_ID makes it replace the playing notification.
     */
    public void setStoppedNotification() {

            String channelId  = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ) {
                channelId = createNotificationChannel();
            }

            final NotificationManager mNotificationManager =
                    (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =null;

            //Start Radio Activity
            Intent backToApp = new Intent(_service, RadioActivity.class);
            PendingIntent backToAppPending = PendingIntent.getActivity(_service, NOTIFI_ID, backToApp,  PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews view = new RemoteViews(_service.getPackageName(), R.layout.radio_notification_stopped);

            view.setTextViewText(R.id.radio_notification_artist, "");
            view.setTextViewText(R.id.radio_notification_title, "");

            Intent playStopIntent = new Intent("com.fenririx.sizeerclub.intent.action.START_PLAY");
            PendingIntent playStopPending = PendingIntent.getBroadcast(_context,0,playStopIntent,0);
            view.setOnClickPendingIntent(R.id.radio_notification_play_stop, playStopPending);

        mBuilder = new NotificationCompat.Builder(_service, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentTitle("Sizeer FM")
                .setContent(view)
               .setContentIntent(backToAppPending);

        // autoCancel is true and the notification is not ongoing, so a tap or a swipe dismisses
        // it.
        mNotificationManager.notify(NOTIFI_ID, mBuilder.build());
    }

    public void changeNotificationText(String name) {

    }

    public void test() {}
}
