/*
 * Dagger members-injection contract: each overload fills the @Inject fields of an object created
 * outside the graph, by the system or by its own constructor, and that object calls it on itself.
 * The overload is chosen by the argument's static type. Dagger injects only the fields visible
 * from that declared type, so a subclass handed to inject(AbstractScanner) gets just the fields of
 * AbstractScanner and its supertypes. A new class with @Inject fields needs its own method here
 * before it can be injected.
 */
package cloud.priravo.di;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.job.jobs.PresentBeaconEventJob;
import cloud.priravo.job.jobs.SendScannerMessageJob;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.job.jobs.WifiJob;
import cloud.priravo.job.v14.OnBootCompletedReceiver;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.transport.RetrofitApiTransport;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver;
import cloud.priravo.sdk.scanner.AbstractScanner;
import cloud.priravo.sdk.scanner.BeaconMap;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.PermissionService;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.UpdateSettingsService;
import cloud.priravo.sdk.services.UploadAnalyticsService;
import cloud.priravo.sdk.settings.SettingsManager;

/**
 * The SDK's injection contract, implemented by DaggerComponent. Classes that the system or a
 * module creates call one of these overloads on ComponentInjector.getInstance().
 */
public interface Component {

    /**
     * Called from the bootstrapper's own constructor after ProvidersModule builds it, so its
     * constructor-set fields are in place first.
     */
    void inject(InternalApplicationBootstrapper bootstrapper);

    void inject(AndroidPlatform platform);

    void inject(AnalyticsPublisher publisher);

    void inject(BeaconMap map);

    /**
     * Declared on the abstract type, so one method serves every scanner subclass, within the field
     * rule above.
     */
    void inject(AbstractScanner scanner);

    void inject(RetrofitApiTransport transport);

    void inject(UpdateLayoutJob job);

    void inject(SendScannerMessageJob job);

    void inject(GeofenceReceiver receiver);

    void inject(ScannerBroadcastReceiver receiver);

    void inject(ProxiCloudCodeReceiver receiver);

    void inject(ActionReceiver receiver);

    void inject(NotificationCreator creator);

    void inject(NotifyConversionStatusService service);

    void inject(HostApplicationInForegroundService service);

    void inject(HostApplicationInBackgroundService service);

    void inject(SetAdvertisingIdentifierService service);

    void inject(UpdateSettingsService service);

    void inject(SettingsManager manager);

    void inject(UploadAnalyticsService service);

    void inject(SetAttributesService service);

    void inject(PermissionService service);

    void inject(SetLoggingService service);

    void inject(PresentBeaconEventJob job);

    void inject(UpdateSettingsJob job);

    void inject(UploadHistoryJob job);

    /**
     * Called from onReceive only after the action was checked to be BOOT_COMPLETED.
     */
    void inject(OnBootCompletedReceiver receiver);

    void inject(WifiJob job);
}
