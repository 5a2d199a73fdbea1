package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Tells the scanner, through the bootstrapper, that the host went to the background.
 */
public class HostApplicationInBackgroundService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper bootstrapper;

    public static void enqueue(Context context) {
        final Intent intent = new Intent();
        HostApplicationInBackgroundService.enqueueWork(
                context,
                HostApplicationInBackgroundService.class,
                HostApplicationInBackgroundService.class.getName().hashCode(),
                intent);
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
