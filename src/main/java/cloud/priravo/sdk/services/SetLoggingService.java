/*
 * Switches the bootstrapper's logging on or off from a background job. enqueue stores the flag
 * under "LOGGING_ENABLED", and onHandleWork reads it and calls setLogging. The injected
 * bootstrapper comes from ComponentInjector in onCreate, before any work runs.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

public class SetLoggingService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;


    public static void enqueue(Context context, boolean enabled) {
        final Intent intent = new Intent();
        intent.putExtra("LOGGING_ENABLED",enabled);
        // Like the other services here, the job id is the hash of the class name.
        SetLoggingService.enqueueWork(
                context,
                SetLoggingService.class,
                SetLoggingService.class.getName().hashCode(),
                intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing extra reads as false, which turns logging off.
        boolean enabled = intent.getBooleanExtra("LOGGING_ENABLED",false);
        internalApplicationBootstrapper.setLogging(enabled);
    }
}
