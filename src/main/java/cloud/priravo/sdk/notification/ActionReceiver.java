/*
 * Handles the tap broadcast by injecting its NotificationCreator and then passing the intent to
 * onNotificationTapped.
 */
package cloud.priravo.sdk.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentInjector;

import javax.inject.Inject;

/**
 * Receives the tap on an SDK notification.
 */
public class ActionReceiver extends BroadcastReceiver {

    @Inject
    NotificationCreator notificationCreator;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates receivers itself, so the field stays null until this call fills it;
        // it must come before the next line.
        ComponentInjector.getInstance().inject(this);
        notificationCreator.onNotificationTapped(intent);
    }
}
