/*
 * Queues an empty work intent and, when the work is handled, tells the bootstrapper that
 * permissions changed. The bootstrapper is injected in onCreate, before onHandleWork runs.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

public class PermissionService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;

    public static void enqueue(Context context) {
        // The job id is the hash of the class name, fixed for every enqueue.
        PermissionService.enqueueWork(
                context,
                PermissionService.class,
                PermissionService.class.getName().hashCode(),
                new Intent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        internalApplicationBootstrapper.onPermissionsChanged();
    }
}
