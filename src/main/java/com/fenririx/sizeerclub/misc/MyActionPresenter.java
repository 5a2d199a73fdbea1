/*
 * A BroadcastReceiver whose onReceive is empty, so broadcasts delivered to it do nothing.
 * showNotification builds an auto-cancelling notification with sound, vibration and orange lights
 * that opens MainActivity with the FROM_NOTIFICATION extra set to true.
 */
package com.fenririx.sizeerclub.misc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.tellybug.talent.poland.R;

public class MyActionPresenter  extends BroadcastReceiver{


    private void showNotification(Context context, int id, String title, String msg, Uri uri){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("FROM_NOTIFICATION", true);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; request code 0 is used for
        // every notification built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = null;


            // The vibrate pattern waits 1500 ms, then vibrates for 1500 ms. The lights blink 3000
            // ms on and 3000 ms off, and auto-cancel removes the notification when it is tapped.
            notificationBuilder = new NotificationCompat.Builder(context)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.notification_icon))
                    .setSmallIcon(R.drawable.but)
                    .setColor(context.getResources().getColor(R.color.orange))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setTicker(msg)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg))
                    .setVibrate(new long[] { 1500, 1500})
                    .setSound(defaultSoundUri)
                    .setLights(context.getResources().getColor(R.color.Color_Orange), 3000, 3000)
                    .setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();
        // Posting with an id already shown replaces that notification instead of adding a second
        // one.
        notificationManager.notify(id, notification);
    }






    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
