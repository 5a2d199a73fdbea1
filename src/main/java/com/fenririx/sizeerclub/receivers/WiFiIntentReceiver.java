/*
 * Broadcast receiver whose onReceive returns at once without reading the context or intent.
 */
package com.fenririx.sizeerclub.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WiFiIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
