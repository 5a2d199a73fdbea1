/*
 * Tracks whether the host app has any started activity by registering for activity lifecycle
 * callbacks on the application context. A counter rises in onActivityStarted and falls in
 * onActivityStopped. The step from 0 to 1 enqueues the foreground service, and the step from 1 to
 * 0 enqueues the background service. When the user switches activities the new one starts before
 * the old one stops, so no change is reported. Injected fields are filled before registration, so
 * no callback runs on an uninjected instance.
 */
package cloud.priravo.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;

import javax.inject.Inject;

/**
 * Learns foreground and background of the host by counting its started activities, and passes
 * each change on through the HostApplicationIn*Service.
 */
public class AndroidPlatform implements Platform, Application.ActivityLifecycleCallbacks {

    @Inject
    SharedPreferences settingsPreferences;
    @Inject
    Clock clock;

    private final Context context;
    private int startedActivities = 0;

    public AndroidPlatform(Context context) {
        this.context = context.getApplicationContext();
        ComponentInjector.getInstance().inject(this);
        // Without an Application context no callbacks are registered, and neither service is ever
        // enqueued from here.
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            HostApplicationInForegroundService.enqueue(context);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The greater-than-zero guard stops the count from going negative when an activity that
        // started before registration stops. Example: with 2 started, one stop leaves 1 and sends
        // nothing; the next stop reaches 0 and enqueues the background service.
        if (startedActivities > 0 && --startedActivities == 0) {
            HostApplicationInBackgroundService.enqueue(context);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
