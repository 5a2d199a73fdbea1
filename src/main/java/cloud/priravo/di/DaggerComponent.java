/*
 * Builds the SDK's shared object graph and hands its objects to Android components and jobs that
 * the framework creates. The Builder collects a required ProvidersModule and an optional
 * DatabaseModule, and the constructor turns them into one provider per dependency in initialize.
 * Every provider except the resolver configuration is wrapped in DoubleCheck, so it creates its
 * object on the first get() and returns that same instance for the life of the component.
 * initialize must build each provider after the providers it is given. Most jobs, receivers and
 * services then receive only the one InternalApplicationBootstrapper, which is created from the
 * transport, handler manager, clock, Bluetooth platform and resolver configuration.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.job.jobs.PresentBeaconEventJob;
import cloud.priravo.job.jobs.PresentBeaconEventJob_MembersInjector;
import cloud.priravo.job.jobs.SendScannerMessageJob;
import cloud.priravo.job.jobs.SendScannerMessageJob_MembersInjector;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateLayoutJob_MembersInjector;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UpdateSettingsJob_MembersInjector;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.job.jobs.UploadHistoryJob_MembersInjector;
import cloud.priravo.job.jobs.WifiJob;
import cloud.priravo.job.jobs.WifiJob_MembersInjector;
import cloud.priravo.job.v14.OnBootCompletedReceiver;
import cloud.priravo.job.v14.OnBootCompletedReceiver_MembersInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.InternalApplicationBootstrapper_MembersInjector;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.AndroidPlatform_MembersInjector;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.RetrofitApiTransport;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.location.GeofenceReceiver_MembersInjector;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.notification.ActionReceiver_MembersInjector;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver_MembersInjector;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver_MembersInjector;
import cloud.priravo.sdk.scanner.AbstractScanner;
import cloud.priravo.sdk.scanner.AbstractScanner_MembersInjector;
import cloud.priravo.sdk.scanner.BLEScanner;
import cloud.priravo.sdk.scanner.BeaconMap;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService_MembersInjector;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService_MembersInjector;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.NotifyConversionStatusService_MembersInjector;
import cloud.priravo.sdk.services.PermissionService;
import cloud.priravo.sdk.services.PermissionService_MembersInjector;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService_MembersInjector;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetAttributesService_MembersInjector;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.SetLoggingService_MembersInjector;
import cloud.priravo.sdk.services.UpdateSettingsService;
import cloud.priravo.sdk.services.UpdateSettingsService_MembersInjector;
import cloud.priravo.sdk.services.UploadAnalyticsService;
import cloud.priravo.sdk.services.UploadAnalyticsService_MembersInjector;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataParser;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements every inject method of Component, and each one fills the fields of an object that was
 * made elsewhere. Objects are taken from the providers at inject time, so the first inject call
 * that needs a dependency is the one that pays for creating it and everything it depends on.
 */
public final class DaggerComponent implements Component {
    /**
     * All of these provider fields are assigned exactly once, in initialize, which runs from the
     * constructor, so none of them is null by the time any inject method can be called.
     */
    private Provider<AnalyticsPublisher> provideBeaconActionHistoryPublisherProvider;
    private Provider<Clock> provideRealClockProvider;
    private Provider<PermissionChecker> providePermissionCheckerProvider;
    private Provider<HandlerManager> provideAndroidHandlerManagerProvider;
    private Provider<FileManager> provideFileManagerProvider;
    /**
     * Kept as the bare factory type and not wrapped in DoubleCheck, so nothing is cached at this
     * level: each get() goes back to the module's provide method.
     */
    private ProvidersModule_ProvideResolverConfigurationFactory provideResolverConfigurationProvider;
    private Provider<RetrofitApiServiceImpl> provideRealRetrofitApiServiceProvider;
    private Provider<LocationManager> provideLocationManagerProvider;
    private Provider<LocationHelper> provideLocationHelperProvider;
    private Provider<MetaDataParser> provideMetaDataParserProvider;
    private Provider<BLEScanner> provideScannerProvider;
    private Provider<Context> provideApplicationContextProvider;
    private Provider<PlatformIdentifier> provideAndroidPlatformIdentifierProvider;
    private Provider<NotificationCreator> provideNotificationCreatorProvider;
    private Provider<InternalApplicationBootstrapper> provideInternalApplicationBootstrapperProvider;
    /**
     * The general Gson. It is separate from provideEventSerializerProvider below, so the two are
     * distinct cached instances even though both have type Gson.
     */
    private Provider<Gson> provideGsonProvider;
    private Provider<AnalyticsDatabase> provideAnalyticsDatabaseProvider;
    private Provider<SharedPreferences> provideSettingsSharedPrefsProvider;
    private Provider<GeofenceManager> provideGeofenceManagerProvider;
    private Provider<WiFiLocationManager> provideWiFiLocationManagerProvider;
    /**
     * A second Gson, used where events are serialized. PresentBeaconEventJob receives this one
     * through its injectGson method, not the general Gson.
     */
    private Provider<Gson> provideEventSerializerProvider;
    private Provider<Platform> provideAndroidPlatformProvider;
    private Provider<ProxiJobScheduler> provideProxiJobSchedulerProvider;
    private Provider<BluetoothPlatform> provideAndroidBluetoothPlatformProvider;
    private Provider<PlayServiceManager> providePlayServiceManagerProvider;
    private Provider<SettingsManager> provideSettingsManagerProvider;
    private Provider<Transport> provideRealTransportProvider;

    /**
     * Private, so the only way to get a component is Builder.build(), which has already checked
     * that a ProvidersModule is present and supplied a default DatabaseModule.
     */
    private DaggerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory captures the provider objects it is given at this point, so
     * a provider must be assigned before any later line passes it on. Otherwise the factory would
     * capture a null field.
     */
    private void initialize(final Builder builder) {
        // The application context comes first because most of the providers below take it as an
        // input.
        this.provideApplicationContextProvider = DoubleCheck.provider(ProvidersModule_ProvideApplicationContextFactory
                .create(builder.providersModule));
        this.provideGsonProvider = DoubleCheck.provider(ProvidersModule_ProvideGsonFactory.create(builder.providersModule));
        // The settings SharedPreferences need the context, and they are then shared by the
        // platform identifier, analytics publisher, geofence manager, WiFi location manager and
        // the members injected below.
        this.provideSettingsSharedPrefsProvider = DoubleCheck.provider(ProvidersModule_ProvideSettingsSharedPrefsFactory
                .create(builder
                        .providersModule,
                        this.provideApplicationContextProvider));
        // The platform identifier is built from the context and the settings preferences, so it
        // must follow both.
        this.provideAndroidPlatformIdentifierProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidPlatformIdentifierFactory
                .create(builder
                                .providersModule,
                        this.provideApplicationContextProvider,
                        this.provideSettingsSharedPrefsProvider));
        // The Retrofit service needs the general Gson and the platform identifier, which is why
        // those two are assigned above it.
        this.provideRealRetrofitApiServiceProvider = DoubleCheck.provider(ProvidersModule_ProvideRealRetrofitApiServiceFactory
                .create(builder.providersModule,
                        this.provideApplicationContextProvider,
                        this.provideGsonProvider,
                        this.provideAndroidPlatformIdentifierProvider));
        this.provideRealClockProvider = DoubleCheck.provider(ProvidersModule_ProvideRealClockFactory.create(builder
                .providersModule));
        this.provideFileManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideFileManagerFactory.create(builder
                        .providersModule,
                this.provideApplicationContextProvider,
                this.provideGsonProvider));
        // The transport combines the Retrofit service, the real clock and the file manager, so all
        // three have to exist first. It is reused by the settings manager, the analytics publisher
        // and the bootstrapper.
        this.provideRealTransportProvider = DoubleCheck.provider(ProvidersModule_ProvideRealTransportFactory.create
                (builder.providersModule,
                        this.provideRealRetrofitApiServiceProvider,
                        this.provideRealClockProvider,
                        this.provideFileManagerProvider));
        // The settings manager depends on the transport and the file manager. Because of
        // DoubleCheck, the scanner, location helper and geofence manager all share this one
        // instance.
        this.provideSettingsManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideSettingsManagerFactory
                .create
                        (builder
                                .providersModule,
                        this.provideRealTransportProvider, this.provideFileManagerProvider));
        this.provideAndroidHandlerManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidHandlerManagerFactory
                .create
                        (builder
                                .providersModule));
        // A single permission checker is cached here and passed to the Bluetooth platform, the
        // scanner and the Play services manager, and it is also injected into the bootstrapper.
        this.providePermissionCheckerProvider = DoubleCheck.provider(ProvidersModule_ProvidePermissionCheckerFactory
                .create(builder
                        .providersModule,
                        this.provideApplicationContextProvider));
        this.provideAndroidBluetoothPlatformProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidBluetoothPlatformFactory
                .create(builder.providersModule,
                        this.provideApplicationContextProvider,
                        this.providePermissionCheckerProvider));
        // The scanner has the most inputs of any provider. It takes the settings manager, clock,
        // file manager, handler manager, Bluetooth platform and permission checker, so it can only
        // be built after all of them.
        this.provideScannerProvider = DoubleCheck.provider(ProvidersModule_ProvideScannerFactory.create(builder
                        .providersModule,
                this.provideSettingsManagerProvider,
                this.provideRealClockProvider,
                this.provideFileManagerProvider,
                this.provideAndroidHandlerManagerProvider,
                this.provideAndroidBluetoothPlatformProvider,
                this.providePermissionCheckerProvider));
        // The analytics database is the only object that comes from the DatabaseModule. build()
        // always sets that module, so builder.databaseModule is non-null here.
        this.provideAnalyticsDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAnalyticsDatabaseFactory
                .create(builder
                                .databaseModule,
                        this.provideApplicationContextProvider));
        // The analytics publisher pulls together the transport, clock, handler manager, settings
        // preferences, general Gson and analytics database, and it must be assigned after the
        // database.
        this.provideBeaconActionHistoryPublisherProvider = DoubleCheck.provider(ProvidersModule_ProvideBeaconActionHistoryPublisherFactory
                .create(builder.providersModule,
                        this.provideRealTransportProvider,
                        this.provideRealClockProvider,
                        this.provideAndroidHandlerManagerProvider,
                        this.provideSettingsSharedPrefsProvider,
                        this.provideGsonProvider,
                        this.provideAnalyticsDatabaseProvider));
        this.provideLocationManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideLocationManagerFactory
                .create(builder.providersModule,
                        this.provideApplicationContextProvider));
        // The location helper needs the LocationManager from the line above and the settings
        // manager.
        this.provideLocationHelperProvider = DoubleCheck.provider(ProvidersModule_ProvideLocationHelperFactory.create
                (builder.providersModule,
                        this.provideLocationManagerProvider,
                        this.provideSettingsManagerProvider));
        this.provideAndroidPlatformProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidPlatformFactory.create
                (builder
                                .providersModule,
                        this.provideApplicationContextProvider));
        this.provideProxiJobSchedulerProvider = DoubleCheck.provider(ProvidersModule_ProvideProxiJobSchedulerFactory
                .create(builder
                                .providersModule,
                        this.provideApplicationContextProvider));
        // The Play services manager reuses the location helper and permission checker assigned
        // earlier, and it is itself an input to the geofence manager next.
        this.providePlayServiceManagerProvider = DoubleCheck.provider(ProvidersModule_ProvidePlayServiceManagerFactory
                .create
                        (builder
                                .providersModule,
                        this.provideApplicationContextProvider, this.provideLocationHelperProvider,
                        this.providePermissionCheckerProvider));
        // The geofence manager receives the context, settings manager, settings preferences,
        // general Gson and Play services manager.
        this.provideGeofenceManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideGeofenceManagerFactory
                .create(builder
                        .providersModule,
                        this.provideApplicationContextProvider,
                        this.provideSettingsManagerProvider,
                        this.provideSettingsSharedPrefsProvider,
                        this.provideGsonProvider,
                        this.providePlayServiceManagerProvider));
        this.provideWiFiLocationManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideWiFiLocationManagerFactory
                .create(builder
                                .providersModule,
                        this.provideApplicationContextProvider,
                        this.provideSettingsSharedPrefsProvider));
        this.provideEventSerializerProvider = DoubleCheck.provider(ProvidersModule_ProvideEventSerializerFactory.create
                (builder
                        .providersModule));
        this.provideMetaDataParserProvider = DoubleCheck.provider(ProvidersModule_ProvideMetaDataParserFactory.create(builder.providersModule,
                this.provideApplicationContextProvider));
        this.provideNotificationCreatorProvider = DoubleCheck.provider(ProvidersModule_ProvideNotificationCreatorFactory
                .create(builder
                                .providersModule,
                        this.provideApplicationContextProvider,
                        this.provideMetaDataParserProvider));
        // Created as a plain factory with no caching, matching the field's type. It is passed
        // straight into the bootstrapper factory on the next line.
        this.provideResolverConfigurationProvider = ProvidersModule_ProvideResolverConfigurationFactory.create(builder.providersModule);
        // Assigned last because it needs the transport, handler manager, clock, Bluetooth platform
        // and resolver configuration. Its DoubleCheck wrapper means every job, receiver and
        // service below that asks for a bootstrapper gets the same instance.
        this.provideInternalApplicationBootstrapperProvider = DoubleCheck.provider(ProvidersModule_ProvideInternalApplicationBootstrapperFactory
                .create(builder
                        .providersModule,
                        this.provideRealTransportProvider, this.provideAndroidHandlerManagerProvider,
                        this.provideRealClockProvider,
                        this.provideAndroidBluetoothPlatformProvider,
                        this.provideResolverConfigurationProvider));
    }

    @Override
    public void inject(final InternalApplicationBootstrapper bootstrapper) {
        injectInternalApplicationBootstrapper(bootstrapper);
    }

    @Override
    public void inject(final AndroidPlatform platform) {
        injectAndroidPlatform(platform);
    }

    @Override
    public void inject(final AnalyticsPublisher publisher) {
    }

    @Override
    public void inject(final BeaconMap map) {
    }

    @Override
    public void inject(final AbstractScanner scanner) {
        injectAbstractScanner(scanner);
    }

    @Override
    public void inject(final RetrofitApiTransport transport) {
    }

    @Override
    public void inject(final UpdateLayoutJob job) {
        injectUpdateLayoutJob(job);
    }

    @Override
    public void inject(final SendScannerMessageJob job) {
        injectSendScannerMessageJob(job);
    }

    @Override
    public void inject(final GeofenceReceiver receiver) {
        injectGeofenceReceiver(receiver);
    }

    @Override
    public void inject(final ScannerBroadcastReceiver receiver) {
        injectScannerBroadcastReceiver(receiver);
    }

    @Override
    public void inject(final ProxiCloudCodeReceiver receiver) {
        injectProxiCloudCodeReceiver(receiver);
    }

    @Override
    public void inject(final ActionReceiver receiver) {
        injectActionReceiver(receiver);
    }

    @Override
    public void inject(final NotificationCreator creator) {
    }

    @Override
    public void inject(final NotifyConversionStatusService service) {
        injectNotifyConversionStatusService(service);
    }

    @Override
    public void inject(final HostApplicationInForegroundService service) {
        injectHostApplicationInForegroundService(service);
    }

    @Override
    public void inject(final HostApplicationInBackgroundService service) {
        injectHostApplicationInBackgroundService(service);
    }

    @Override
    public void inject(final SetAdvertisingIdentifierService service) {
        injectSetAdvertisingIdentifierService(service);
    }

    @Override
    public void inject(final UpdateSettingsService service) {
        injectUpdateSettingsService(service);
    }

    @Override
    public void inject(final SettingsManager manager) {
    }

    @Override
    public void inject(final UploadAnalyticsService service) {
        injectUploadAnalyticsService(service);
    }

    @Override
    public void inject(final SetAttributesService service) {
        injectSetAttributesService(service);
    }

    @Override
    public void inject(final PermissionService service) {
        injectPermissionService(service);
    }

    @Override
    public void inject(final SetLoggingService service) {
        injectSetLoggingService(service);
    }

    @Override
    public void inject(final PresentBeaconEventJob job) {
        injectPresentBeaconEventJob(job);
    }

    @Override
    public void inject(final UpdateSettingsJob job) {
        injectUpdateSettingsJob(job);
    }

    @Override
    public void inject(final UploadHistoryJob job) {
        injectUploadHistoryJob(job);
    }

    @Override
    public void inject(final OnBootCompletedReceiver receiver) {
        injectOnBootCompletedReceiver(receiver);
    }

    @Override
    public void inject(final WifiJob job) {
        injectWifiJob(job);
    }

    /**
     * Sets sixteen fields in order, and each get() on a DoubleCheck provider creates its object
     * only on the first call. For example, the first call here, provideScannerProvider.get(), also
     * creates the settings manager, transport, Retrofit service, platform identifier, settings
     * preferences, general Gson, context, clock, file manager, handler manager, permission checker
     * and Bluetooth platform if they do not exist yet. Later lines then reuse those cached
     * objects.
     */
    private InternalApplicationBootstrapper injectInternalApplicationBootstrapper(final InternalApplicationBootstrapper
                                                                                          instance) {
        InternalApplicationBootstrapper_MembersInjector.injectScanner(instance, this.provideScannerProvider.get());
        InternalApplicationBootstrapper_MembersInjector.injectSettingsManager(instance, this.provideSettingsManagerProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectAnalyticsPublisher(instance, this.provideBeaconActionHistoryPublisherProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectContext(instance, this.provideApplicationContextProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectFileManager(instance, this.provideFileManagerProvider.get
                ());
        InternalApplicationBootstrapper_MembersInjector.injectPermissionChecker(instance, this.providePermissionCheckerProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectLocationHelper(instance, this.provideLocationHelperProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectPlatform(instance, this.provideAndroidPlatformProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectPreferences(instance, this.provideSettingsSharedPrefsProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectProxiJobScheduler(instance, this.provideProxiJobSchedulerProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectGeofenceManager(instance, this.provideGeofenceManagerProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectWiFiLocationManager(instance, this.provideWiFiLocationManagerProvider
                .get());
        // Both Gson instances are injected: the general one here and the event serializer on the
        // next line. They come from different providers, so they are different objects.
        InternalApplicationBootstrapper_MembersInjector.injectGson(instance, this.provideGsonProvider.get());
        InternalApplicationBootstrapper_MembersInjector.injectEventSerializer(instance, this.provideEventSerializerProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectNotificationCreator(instance, this.provideNotificationCreatorProvider
                .get());
        InternalApplicationBootstrapper_MembersInjector.injectMetaDataParser(instance, this.provideMetaDataParserProvider
                .get());
        return instance;
    }

    /**
     * Sets only the settings preferences and the clock. Both are shared with the other objects
     * that read from those providers.
     */
    private AndroidPlatform injectAndroidPlatform(final AndroidPlatform instance) {
        AndroidPlatform_MembersInjector.injectSettingsPreferences(instance, this.provideSettingsSharedPrefsProvider
                .get());
        AndroidPlatform_MembersInjector.injectClock(instance, this.provideRealClockProvider.get());
        return instance;
    }

    /**
     * Asking for the job scheduler or location helper here can create them if the bootstrapper has
     * not been injected yet, since both are cached on first get().
     */
    private AbstractScanner injectAbstractScanner(final AbstractScanner instance) {
        AbstractScanner_MembersInjector.injectProxiJobScheduler(instance, this.provideProxiJobSchedulerProvider.get());
        AbstractScanner_MembersInjector.injectLocationHelper(instance, this.provideLocationHelperProvider.get());
        AbstractScanner_MembersInjector.injectPrefs(instance, this.provideSettingsSharedPrefsProvider.get());
        return instance;
    }

    /**
     * The first get() on the bootstrapper provider from any of these methods builds the
     * bootstrapper and its five inputs. Every later call returns that same object.
     */
    private UpdateLayoutJob injectUpdateLayoutJob(final UpdateLayoutJob instance) {
        UpdateLayoutJob_MembersInjector.injectInternalApplicationBootstrapper(instance, this.provideInternalApplicationBootstrapperProvider
                .get());
        return instance;
    }

    private SendScannerMessageJob injectSendScannerMessageJob(final SendScannerMessageJob instance) {
        SendScannerMessageJob_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    /**
     * Geofence, scanner-broadcast and code receivers all get the single cached bootstrapper
     * through their injectBootstrapper methods.
     */
    private GeofenceReceiver injectGeofenceReceiver(final GeofenceReceiver instance) {
        GeofenceReceiver_MembersInjector.injectBootstrapper(instance, this.provideInternalApplicationBootstrapperProvider
                .get());
        return instance;
    }

    private ScannerBroadcastReceiver injectScannerBroadcastReceiver(final ScannerBroadcastReceiver instance) {
        ScannerBroadcastReceiver_MembersInjector.injectBootstrapper(instance, this.provideInternalApplicationBootstrapperProvider
                .get());
        return instance;
    }

    private ProxiCloudCodeReceiver injectProxiCloudCodeReceiver(final ProxiCloudCodeReceiver instance) {
        ProxiCloudCodeReceiver_MembersInjector.injectBootstrapper(instance, this.provideInternalApplicationBootstrapperProvider
                .get());
        return instance;
    }

    /**
     * Receives only the cached NotificationCreator, which is the same instance the bootstrapper
     * holds. It does not receive the bootstrapper.
     */
    private ActionReceiver injectActionReceiver(final ActionReceiver instance) {
        ActionReceiver_MembersInjector.injectNotificationCreator(instance, this.provideNotificationCreatorProvider
                .get());
        return instance;
    }

    private NotifyConversionStatusService injectNotifyConversionStatusService(final NotifyConversionStatusService
                                                                                      instance) {
        NotifyConversionStatusService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    /**
     * Both the foreground and the background host-application services receive the same
     * bootstrapper instance.
     */
    private HostApplicationInForegroundService injectHostApplicationInForegroundService(final
                                                                                        HostApplicationInForegroundService
                                                                                                instance) {
        HostApplicationInForegroundService_MembersInjector.injectBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private HostApplicationInBackgroundService injectHostApplicationInBackgroundService(final
                                                                                        HostApplicationInBackgroundService
                                                                                                instance) {
        HostApplicationInBackgroundService_MembersInjector.injectBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    /**
     * Gets the platform identifier and no bootstrapper. It is the same instance that the Retrofit
     * service was built with in initialize.
     */
    private SetAdvertisingIdentifierService injectSetAdvertisingIdentifierService(final
                                                                                   SetAdvertisingIdentifierService
                                                                                           instance) {
        SetAdvertisingIdentifierService_MembersInjector.injectPlatformIdentifier(instance,
                this.provideAndroidPlatformIdentifierProvider.get());
        return instance;
    }

    private UpdateSettingsService injectUpdateSettingsService(final UpdateSettingsService instance) {
        UpdateSettingsService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private UploadAnalyticsService injectUploadAnalyticsService(final UploadAnalyticsService instance) {
        UploadAnalyticsService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private SetAttributesService injectSetAttributesService(final SetAttributesService instance) {
        SetAttributesService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private PermissionService injectPermissionService(final PermissionService instance) {
        PermissionService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private SetLoggingService injectSetLoggingService(final SetLoggingService instance) {
        SetLoggingService_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    /**
     * Gets two fields: the shared bootstrapper and, under injectGson, the event-serializer Gson
     * rather than the general Gson.
     */
    private PresentBeaconEventJob injectPresentBeaconEventJob(final PresentBeaconEventJob instance) {
        PresentBeaconEventJob_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        PresentBeaconEventJob_MembersInjector.injectGson(instance,
                this.provideEventSerializerProvider.get());
        return instance;
    }

    private UpdateSettingsJob injectUpdateSettingsJob(final UpdateSettingsJob instance) {
        UpdateSettingsJob_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private UploadHistoryJob injectUploadHistoryJob(final UploadHistoryJob instance) {
        UploadHistoryJob_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    /**
     * The boot receiver gets the same cached bootstrapper as every other component that asks for
     * one. Whether this call creates the bootstrapper depends only on whether something called
     * get() on that provider earlier.
     */
    private OnBootCompletedReceiver injectOnBootCompletedReceiver(final OnBootCompletedReceiver instance) {
        OnBootCompletedReceiver_MembersInjector.injectInternalApplicationBootstrapper(instance,
                this.provideInternalApplicationBootstrapperProvider.get());
        return instance;
    }

    private WifiJob injectWifiJob(final WifiJob instance) {
        WifiJob_MembersInjector.injectInternalApplicationBootstrapper(instance, this.provideInternalApplicationBootstrapperProvider
                .get());
        return instance;
    }

    /**
     * Holds the two modules until build(), and initialize reads them directly from here.
     */
    public static final class Builder {
        private ProvidersModule providersModule;
        private DatabaseModule databaseModule;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException, whose message names the ProvidersModule class, when no
         * providers module was set. A missing database module is not an error and is replaced by a
         * new default DatabaseModule.
         */
        public Component build() {
            if (providersModule == null) {
                throw new IllegalStateException(ProvidersModule.class.getCanonicalName() + " must be set");
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            // Each call to build() makes a new component with its own providers, so two components
            // never share cached instances, even when both are built from the same Builder.
            return new DaggerComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module is
         * never stored. Calling this again replaces the earlier module, and the method returns the
         * builder so calls can be chained.
         */
        public Builder providersModule(final ProvidersModule providersModule) {
            this.providersModule = Preconditions.checkNotNull(providersModule);
            return this;
        }

        /**
         * Optional, and a null argument is rejected in the same way. If this is never called,
         * build() supplies a default DatabaseModule.
         */
        public Builder databaseModule(final DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }
    }
}
