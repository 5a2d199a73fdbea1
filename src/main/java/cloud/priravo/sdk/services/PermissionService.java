package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * The host enqueues it after the user granted or revoked a permission the SDK uses.
 */
public class PermissionService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;

    public static void enqueue(Context context) {
        final Intent intent = new Intent();
        PermissionService.enqueueWork(
                context,
                PermissionService.class,
                PermissionService.class.getName().hashCode(),
                intent);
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
