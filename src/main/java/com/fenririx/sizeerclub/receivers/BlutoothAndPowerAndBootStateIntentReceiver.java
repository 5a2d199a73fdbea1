/*
 * Broadcast receiver marked deprecated that keeps the process-wide default EventBus in a field;
 * its onReceive and private sendIntent have empty bodies.
 */
package com.fenririx.sizeerclub.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class BlutoothAndPowerAndBootStateIntentReceiver extends BroadcastReceiver {

    private EventBus _eventBus = EventBus.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void sendIntent(Context context) {
    }
}
