/*
 * Dagger module that holds the application Context and supplies the SDK's singletons from it.
 * Several providers choose an implementation by device: a missing Bluetooth LE feature gives
 * DummyBluetoothPlatform, a platform reporting no LE support gives DummyScanner, and API 23 or
 * higher gives the V23 job scheduler. The bindings form a chain, such as RetrofitApiServiceImpl,
 * Clock and FileManager into Transport, then Transport into SettingsManager and the bootstrapper.
 * One SharedPreferences file is handed to the platform identifier, analytics, geofencing, WiFi and
 * the bootstrapper. Building the bootstrapper runs its constructor, which reads ComponentInjector,
 * so the component must be installed there first.
 */
package cloud.priravo.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.Nullable;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.job.v14.ProxiJobSchedulerV14;
import cloud.priravo.job.v23.ProxiJobSchedulerV23;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.internal.AndroidBluetoothPlatform;
import cloud.priravo.sdk.internal.AndroidFileManager;
import cloud.priravo.sdk.internal.AndroidHandlerManager;
import cloud.priravo.sdk.internal.AndroidPlatform;
import cloud.priravo.sdk.internal.AndroidPlatformIdentifier;
import cloud.priravo.sdk.internal.DummyBluetoothPlatform;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.RealClock;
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
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.resolver.ResolverConfiguration;
import cloud.priravo.sdk.scanner.BLEScanner;
import cloud.priravo.sdk.scanner.BluetoothScanner;
import cloud.priravo.sdk.scanner.DummyScanner;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataParser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ProvidersModule {

    /**
     * Every SharedPreferences user shares this one file, so their keys, such as
     * AnalyticsPublisher's ATTRIBUTES, must differ.
     */
    private static final String SETTINGS_PREFERENCES = "cloud_priravo_settings";

    private final Context context;

    public ProvidersModule(Context context) {
        // The application context is kept, so a module built from an Activity or Service does not
        // hold that component alive.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return context;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Plain Gson used by file storage, the network service, preferences and geofencing; the
        // event writer below is a separate instance.
        return new Gson();
    }

    /**
     * Writes the events handed to PresentBeaconEventJob; texts and URLs stay unescaped.
     */
    @Provides
    @Singleton
    @Named("eventSerializer")
    Gson provideEventSerializer() {
        // Reachable only with the same @Named("eventSerializer") qualifier; an unqualified Gson
        // request gets the plain one.
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    @Provides
    @Singleton
    SharedPreferences provideSettingsSharedPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        return context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    PlatformIdentifier provideAndroidPlatformIdentifier(Context context, SharedPreferences settingsSharedPrefs) {
        return new AndroidPlatformIdentifier(settingsSharedPrefs);
    }

    @Provides
    @Singleton
    RetrofitApiServiceImpl provideRealRetrofitApiService(Context context, Gson gson, PlatformIdentifier platformIdentifier) {
        return new RetrofitApiServiceImpl(context, gson, platformIdentifier);
    }

    @Provides
    @Singleton
    Clock provideRealClock() {
        return new RealClock();
    }

    @Provides
    @Singleton
    FileManager provideFileManager(Context context, Gson gson) {
        return new AndroidFileManager(context, gson);
    }

    @Provides
    @Singleton
    Transport provideRealTransport(RetrofitApiServiceImpl retrofitApiService, Clock clock, FileManager fileManager) {
        return new RetrofitApiTransport(retrofitApiService, clock, fileManager);
    }

    @Provides
    @Singleton
    SettingsManager provideSettingsManager(Transport transport, FileManager fileManager) {
        return new SettingsManager(transport, fileManager);
    }

    @Provides
    @Singleton
    HandlerManager provideAndroidHandlerManager() {
        // One HandlerManager instance, so the bootstrapper and AnalyticsPublisher get their
        // background handler from the same object.
        return new AndroidHandlerManager();
    }

    @Provides
    @Singleton
    PermissionChecker providePermissionChecker(Context context) {
        return new PermissionChecker(context);
    }

    @Provides
    @Singleton
    BluetoothPlatform provideAndroidBluetoothPlatform(Context context, PermissionChecker permissionChecker) {
        // FEATURE_BLUETOOTH_LE is checked once; as a singleton, the choice holds for the whole
        // process.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return new DummyBluetoothPlatform();
        }
        return new AndroidBluetoothPlatform(context, permissionChecker);
    }

    @Provides
    @Singleton
    BLEScanner provideScanner(SettingsManager settingsManager, Clock clock, FileManager fileManager,
                              HandlerManager handlerManager, BluetoothPlatform bluetoothPlatform,
                              PermissionChecker permissionChecker) {
        // Asks the platform chosen above, so any device where it reports no LE support gets
        // DummyScanner.
        if (!bluetoothPlatform.isBluetoothLowEnergySupported()) {
            return new DummyScanner();
        }
        return new BluetoothScanner(settingsManager, clock, bluetoothPlatform);
    }

    @Provides
    @Singleton
    AnalyticsPublisher provideBeaconActionHistoryPublisher(Transport transport, Clock clock, HandlerManager handlerManager,
                                                           SharedPreferences sharedPreferences, Gson gson,
                                                           AnalyticsDatabase analyticsDatabase) {
        // Gets the shared settings preferences, in which it stores the attribute JSON.
        return new AnalyticsPublisher(transport, clock, handlerManager, sharedPreferences, gson, analyticsDatabase);
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    LocationHelper provideLocationHelper(LocationManager locationManager, SettingsManager settingsManager) {
        // This helper's geohash goes into every scan, action and conversion the bootstrapper
        // records.
        return new LocationHelper(locationManager, settingsManager);
    }

    @Provides
    @Singleton
    Platform provideAndroidPlatform(Context context) {
        return new AndroidPlatform(context);
    }

    @Provides
    @Singleton
    ProxiJobScheduler provideProxiJobScheduler(Context context) {
        // Build.VERSION_CODES.M is API 23; older devices get the V14 scheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ProxiJobSchedulerV23(context);
        }
        return new ProxiJobSchedulerV14(context);
    }

    @Provides
    @Singleton
    @Nullable
    PlayServiceManager providePlayServiceManager(Context context, LocationHelper locationHelper,
                                                 PermissionChecker permissionChecker) {
        return new PlayServiceManager(context, locationHelper, permissionChecker);
    }

    @Provides
    @Singleton
    @Nullable
    GeofenceManager provideGeofenceManager(Context context, SettingsManager settingsManager,
                                           SharedPreferences sharedPreferences, Gson gson,
                                           @Nullable PlayServiceManager playServiceManager) {
        // The GeofenceManager shares the plain Gson and the settings preferences with the rest of
        // the SDK.
        return new GeofenceManager(context, settingsManager, sharedPreferences, gson, playServiceManager);
    }

    /**
     * The manager needs its Context before its first scan, so onCreate runs here.
     */
    @Provides
    @Singleton
    WiFiLocationManager provideWiFiLocationManager(Context context, SharedPreferences sharedPreferences) {
        WiFiLocationManager wiFiLocationManager = new WiFiLocationManager(sharedPreferences);
        // As a singleton, onCreate runs once per component, with the application context.
        wiFiLocationManager.onCreate(context);
        return wiFiLocationManager;
    }

    @Provides
    @Singleton
    MetaDataParser provideMetaDataParser(Context context) {
        return new MetaDataParser(context);
    }

    @Provides
    @Singleton
    NotificationCreator provideNotificationCreator(Context context, MetaDataParser metaDataParser) {
        return new NotificationCreator(context, metaDataParser);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    ResolverConfiguration provideResolverConfiguration() {
        return new ResolverConfiguration();
    }

    @Provides
    @Singleton
    InternalApplicationBootstrapper provideInternalApplicationBootstrapper(Transport transport, HandlerManager handlerManager,
                                                                           Clock clock, BluetoothPlatform bluetoothPlatform,
                                                                           ResolverConfiguration resolverConfiguration) {
        // Only five dependencies go through the constructor; the constructor injects the rest
        // itself, schedules the periodic jobs and starts scanning, so first use of this binding
        // starts the SDK.
        return new InternalApplicationBootstrapper(transport, handlerManager, clock, bluetoothPlatform, resolverConfiguration);
    }
}
