/*
 * Tells the bootstrapper that the host app went to the background. enqueue queues an empty intent,
 * and onHandleWork makes the call once onCreate has injected the bootstrapper.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

public class HostApplicationInBackgroundService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper bootstrapper;

    public static void enqueue(Context context) {
        // The job id is the hash of the class name, so it is the same on every call.
        HostApplicationInBackgroundService.enqueueWork(
                context,
                HostApplicationInBackgroundService.class,
                HostApplicationInBackgroundService.class.getName().hashCode(),
                new Intent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        bootstrapper.hostApplicationInBackground();
    }
}
