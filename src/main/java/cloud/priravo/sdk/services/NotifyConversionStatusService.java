/*
 * Queues a conversion update and hands it to the bootstrapper. enqueue packs the action instance
 * uuid and the conversion type into an intent, and onHandleWork unpacks them after onCreate has
 * injected the bootstrapper.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

public class NotifyConversionStatusService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;

    public static void enqueue(Context context, String actionInstanceUuid, int type) {
        final Intent intent = new Intent();
        // These keys must match the ones read in onHandleWork.
        intent.putExtra("ACTION_INSTANCE_UUID", actionInstanceUuid);
        intent.putExtra("TYPE", type);
        // Every update is enqueued under one job id, the hash of the class name.
        NotifyConversionStatusService.enqueueWork(
                context,
                NotifyConversionStatusService.class,
                NotifyConversionStatusService.class.getName().hashCode(),
                intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String actionInstanceUuid = intent.getStringExtra("ACTION_INSTANCE_UUID");
        // A missing TYPE reads as 0, and a missing uuid reads as null.
        internalApplicationBootstrapper.onConversionUpdate(actionInstanceUuid, intent.getIntExtra("TYPE", 0));
    }
}
