/*
 * Posts a notification for a BeaconEvent and handles the broadcast its tap sends back. show stores
 * the event's action instance uuid and URL as extras in that broadcast. onNotificationTapped reads
 * the extras back, enqueues a tapped conversion and opens the URL.
 */
package cloud.priravo.sdk.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.utils.MetaDataParser;

/**
 * Shows a beacon event as a notification; a tap on it reaches ActionReceiver.
 */
public class NotificationCreator {

    public static final String CHANNEL_ID = "cloud_priravo";
    /**
     * These keys are written in show and read in onNotificationTapped, so both sides must keep the
     * same values.
     */
    static final String EXTRA_ACTION_INSTANCE_UUID = "ACTION_INSTANCE_UUID";
    static final String EXTRA_URL = "URL";

    private final Context context;
    private final MetaDataParser metaDataParser;

    public NotificationCreator(Context context, MetaDataParser metaDataParser) {
        this.context = context;
        this.metaDataParser = metaDataParser;
    }

    /**
     * The notification's id is the hash of the event's action instance uuid.
     */
    public void show(BeaconEvent event) {
        // Notification channels exist only from Android O; the channel is named after the app's
        // label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The uuid must be non-null. Its hash is both the notification id and the PendingIntent
        // request code, so a second event with the same uuid replaces the first notification.
        int id = event.getActionInstanceUuid().hashCode();
        Intent tap = new Intent(context, ActionReceiver.class)
                .putExtra(EXTRA_ACTION_INSTANCE_UUID, event.getActionInstanceUuid())
                .putExtra(EXTRA_URL, event.getUrl());
        // FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent that has the same
        // request code. FLAG_IMMUTABLE exists only from API 23, so older versions add 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(metaDataParser.getNotificationIcon())
                .setContentTitle(event.getSubject())
                .setContentText(event.getBody())
                .setContentIntent(PendingIntent.getBroadcast(context, id, tap, flags))
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(id, notification.build());
    }

    /**
     * Records the tap as a conversion and opens the action's URL, if it has one.
     */
    public void onNotificationTapped(Intent intent) {
        // The conversion is enqueued first, whether or not there is a URL; a missing extra gives a
        // null uuid.
        NotifyConversionStatusService.enqueue(context, intent.getStringExtra(EXTRA_ACTION_INSTANCE_UUID),
                ActionConversion.TYPE_TAPPED);
        String url = intent.getStringExtra(EXTRA_URL);
        // When the URL is null or empty, the tap only records the conversion.
        if (url != null && !url.isEmpty()) {
            try {
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                Logger.log.logError("could not open " + url, e);
            }
        }
    }
}
