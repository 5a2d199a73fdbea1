/*
 * Hands an advertising identifier to the PlatformIdentifier on a background work queue: enqueue
 * packs it into an intent extra, onCreate fills the injected field, then onHandleWork passes the
 * extra on.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import javax.inject.Inject;

public class SetAdvertisingIdentifierService extends FixedJobIntentService {
    @Inject PlatformIdentifier platformIdentifier;

    public static void enqueue(Context context, String advertisingIdentifier) {
        final Intent intent = new Intent();
        intent.putExtra("ADVERTISING_IDENTIFIER", advertisingIdentifier);
        // The job id is the class name's hash, the same on every call, as enqueueWork needs one
        // fixed id per service class.
        SetAdvertisingIdentifierService.enqueueWork(
                context,
                SetAdvertisingIdentifierService.class,
                SetAdvertisingIdentifierService.class.getName().hashCode(),
                intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any work is handled, because onHandleWork uses the injected field; the
        // component has to be set already.
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        platformIdentifier.setAdvertisingIdentifier(intent.getStringExtra("ADVERTISING_IDENTIFIER"));
    }
}
