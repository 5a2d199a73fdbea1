package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Tells the scanner, through the bootstrapper, that the host came to the foreground.
 */
public class HostApplicationInForegroundService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper bootstrapper;

    public static void enqueue(Context context) {
        final Intent intent = new Intent();
        HostApplicationInForegroundService.enqueueWork(
                context,
                HostApplicationInForegroundService.class,
                HostApplicationInForegroundService.class.getName().hashCode(),
                intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        bootstrapper.hostApplicationInForeground();
    }
}
