/*
 * Fills the dependency fields of an InternalApplicationBootstrapper from sixteen Provider objects,
 * one per field, under Dagger's MembersInjector contract. The providers are captured once, through
 * the constructor or the static create factory, and kept for the injector's lifetime. Each
 * injectMembers call asks every provider for a value and passes it to a matching static setter,
 * which writes it straight into the target's field. The static setters can also be called on their
 * own to set one field without touching the others.
 */
package cloud.priravo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.scanner.BLEScanner;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.utils.MetaDataParser;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can serve any number of targets. Each
 * target gets whatever the providers return at the moment it is injected.
 */
public final class InternalApplicationBootstrapper_MembersInjector implements MembersInjector<InternalApplicationBootstrapper> {
  private final Provider<BLEScanner> scannerProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<AnalyticsPublisher> analyticsPublisherProvider;
  private final Provider<Context> contextProvider;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<PermissionChecker> permissionCheckerProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<Platform> platformProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ProxiJobScheduler> proxiJobSchedulerProvider;
  private final Provider<GeofenceManager> geofenceManagerProvider;
  private final Provider<WiFiLocationManager> wiFiLocationManagerProvider;
  /**
   * gsonProvider and eventSerializerProvider share the type Provider<Gson>, so the compiler cannot
   * catch the two being swapped in a constructor or create call. Only the position of each
   * argument decides which Gson ends up in gson and which in eventSerializer.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<Gson> eventSerializerProvider;
  private final Provider<NotificationCreator> notificationCreatorProvider;
  private final Provider<MetaDataParser> metaDataParserProvider;

  /**
   * Stores the providers without calling them or checking them for null, so no dependency is
   * obtained until injectMembers runs. A null provider fails only there, with a
   * NullPointerException on its get call.
   */
  public InternalApplicationBootstrapper_MembersInjector(Provider<BLEScanner> scannerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AnalyticsPublisher> analyticsPublisherProvider, Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationHelper> locationHelperProvider, Provider<Platform> platformProvider, Provider<SharedPreferences> preferencesProvider, Provider<ProxiJobScheduler> proxiJobSchedulerProvider, Provider<GeofenceManager> geofenceManagerProvider, Provider<WiFiLocationManager> wiFiLocationManagerProvider, Provider<Gson> gsonProvider, Provider<Gson> eventSerializerProvider, Provider<NotificationCreator> notificationCreatorProvider, Provider<MetaDataParser> metaDataParserProvider) {
    this.scannerProvider = scannerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsPublisherProvider = analyticsPublisherProvider;
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.platformProvider = platformProvider;
    this.preferencesProvider = preferencesProvider;
    this.proxiJobSchedulerProvider = proxiJobSchedulerProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.wiFiLocationManagerProvider = wiFiLocationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.eventSerializerProvider = eventSerializerProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.metaDataParserProvider = metaDataParserProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. Its argument order matches the
   * constructor's and must be kept in step with it.
   */
  public static MembersInjector<InternalApplicationBootstrapper> create(Provider<BLEScanner> scannerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AnalyticsPublisher> analyticsPublisherProvider, Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationHelper> locationHelperProvider, Provider<Platform> platformProvider, Provider<SharedPreferences> preferencesProvider, Provider<ProxiJobScheduler> proxiJobSchedulerProvider, Provider<GeofenceManager> geofenceManagerProvider, Provider<WiFiLocationManager> wiFiLocationManagerProvider, Provider<Gson> gsonProvider, Provider<Gson> eventSerializerProvider, Provider<NotificationCreator> notificationCreatorProvider, Provider<MetaDataParser> metaDataParserProvider) {
    return new InternalApplicationBootstrapper_MembersInjector(scannerProvider, settingsManagerProvider, analyticsPublisherProvider, contextProvider, fileManagerProvider, permissionCheckerProvider, locationHelperProvider, platformProvider, preferencesProvider, proxiJobSchedulerProvider, geofenceManagerProvider, wiFiLocationManagerProvider, gsonProvider, eventSerializerProvider, notificationCreatorProvider, metaDataParserProvider);
  }

  @Override
  public void injectMembers(InternalApplicationBootstrapper instance) {
    // get is called afresh on every injection, so whether two targets share an instance depends on
    // the provider, not on this class. Fields are set one at a time in this fixed order. If a get
    // call throws, the earlier fields are already assigned and the later ones keep their previous
    // values, leaving the instance partly filled.
    injectScanner(instance, scannerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsPublisher(instance, analyticsPublisherProvider.get());
    injectContext(instance, contextProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectProxiJobScheduler(instance, proxiJobSchedulerProvider.get());
    injectGeofenceManager(instance, geofenceManagerProvider.get());
    injectWiFiLocationManager(instance, wiFiLocationManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectEventSerializer(instance, eventSerializerProvider.get());
    injectNotificationCreator(instance, notificationCreatorProvider.get());
    injectMetaDataParser(instance, metaDataParserProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because scanner is not private in
   * InternalApplicationBootstrapper. Each setter below relies on the same access to its own field.
   */
  public static void injectScanner(InternalApplicationBootstrapper instance, BLEScanner scanner) {
    instance.scanner = scanner;
  }

  public static void injectSettingsManager(InternalApplicationBootstrapper instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAnalyticsPublisher(InternalApplicationBootstrapper instance,
      AnalyticsPublisher analyticsPublisher) {
    instance.analyticsPublisher = analyticsPublisher;
  }

  /**
   * The reference is stored as given, with no null check, so the bootstrapper keeps exactly the
   * Context the provider supplied.
   */
  public static void injectContext(InternalApplicationBootstrapper instance, Context context) {
    instance.context = context;
  }

  public static void injectFileManager(InternalApplicationBootstrapper instance,
      FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectPermissionChecker(InternalApplicationBootstrapper instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectLocationHelper(InternalApplicationBootstrapper instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPlatform(InternalApplicationBootstrapper instance, Platform platform) {
    instance.platform = platform;
  }

  /**
   * Public and static, so other classes can reassign the preferences of an instance that is
   * already injected. Nothing here prevents a second assignment.
   */
  public static void injectPreferences(InternalApplicationBootstrapper instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectProxiJobScheduler(InternalApplicationBootstrapper instance,
      ProxiJobScheduler proxiJobScheduler) {
    instance.proxiJobScheduler = proxiJobScheduler;
  }

  public static void injectGeofenceManager(InternalApplicationBootstrapper instance,
      GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  public static void injectWiFiLocationManager(InternalApplicationBootstrapper instance,
      WiFiLocationManager wiFiLocationManager) {
    instance.wiFiLocationManager = wiFiLocationManager;
  }

  /**
   * Writes only the gson field. The eventSerializer field is set separately by
   * injectEventSerializer, even though both setters take a Gson.
   */
  public static void injectGson(InternalApplicationBootstrapper instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Nothing here requires this Gson to differ from the one passed to injectGson, so the two fields
   * may hold the same instance.
   */
  public static void injectEventSerializer(InternalApplicationBootstrapper instance,
      Gson eventSerializer) {
    instance.eventSerializer = eventSerializer;
  }

  public static void injectNotificationCreator(InternalApplicationBootstrapper instance,
      NotificationCreator notificationCreator) {
    instance.notificationCreator = notificationCreator;
  }

  /**
   * This is the last field injectMembers sets. When it returns without throwing, all sixteen
   * fields have been assigned, possibly to null if a provider returned null.
   */
  public static void injectMetaDataParser(InternalApplicationBootstrapper instance,
      MetaDataParser metaDataParser) {
    instance.metaDataParser = metaDataParser;
  }
}
