/*
 * Runs the bootstrapper's uploadHistory on a background job. enqueue sends an empty Intent with
 * the class-name hash as job id. onCreate injects the bootstrapper through ComponentInjector so
 * that onHandleWork has it.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

public class UploadAnalyticsService extends FixedJobIntentService {
    @Inject InternalApplicationBootstrapper internalApplicationBootstrapper;

    public static void enqueue(Context context){
        UploadAnalyticsService.enqueueWork(
                context,
                UploadAnalyticsService.class,
                UploadAnalyticsService.class.getName().hashCode(),
                new Intent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInjector.getInstance().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The intent is empty; all the work is in uploadHistory.
        internalApplicationBootstrapper.uploadHistory();
    }
}
