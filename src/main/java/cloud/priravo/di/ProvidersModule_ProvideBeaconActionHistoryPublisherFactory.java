/*
 * Builds the AnalyticsPublisher binding by passing six dependencies into
 * ProvidersModule.provideBeaconActionHistoryPublisher: a Transport, Clock, HandlerManager,
 * SharedPreferences, Gson and AnalyticsDatabase. The factory from create stores one provider per
 * dependency and resolves all six on each get, so none of them is obtained until a publisher is
 * requested. The static provideInstance resolves the same providers at once and delegates to the
 * proxy, which holds the shared null check. Any null result stops injection with an exception
 * carrying the shown message.
 */
package cloud.priravo.di;

import android.content.SharedPreferences;

import cloud.priravo.analytics.AnalyticsPublisher;
import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideBeaconActionHistoryPublisherFactory
    implements Factory<AnalyticsPublisher> {
  private final ProvidersModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsDatabase> analyticsDatabaseProvider;

  /**
   * Each provider is stored as given and none is resolved here, so constructing the factory
   * creates no dependencies.
   */
  public ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.clockProvider = clockProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsDatabaseProvider = analyticsDatabaseProvider;
  }

  @Override
  public AnalyticsPublisher get() {
    // Each of the six parameter types differs, so a misordered argument fails to compile rather
    // than passing the wrong dependency to the module.
    return Preconditions.checkNotNull(
        module.provideBeaconActionHistoryPublisher(
            transportProvider.get(),
            clockProvider.get(),
            handlerManagerProvider.get(),
            sharedPreferencesProvider.get(),
            gsonProvider.get(),
            analyticsDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsPublisher provideInstance(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    // This is a second path to the same result: each provider is asked for its value once here,
    // and then the proxy performs the module call and the null check.
    return proxyProvideBeaconActionHistoryPublisher(
        module,
        transportProvider.get(),
        clockProvider.get(),
        handlerManagerProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get(),
        analyticsDatabaseProvider.get());
  }

  /**
   * Besides the public constructor, this is the way to obtain a reusable factory, and it keeps all
   * six providers unresolved.
   */
  public static ProvidersModule_ProvideBeaconActionHistoryPublisherFactory create(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsDatabase> analyticsDatabaseProvider) {
    return new ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(
        module,
        transportProvider,
        clockProvider,
        handlerManagerProvider,
        sharedPreferencesProvider,
        gsonProvider,
        analyticsDatabaseProvider);
  }

  /**
   * Proxies {@link ProvidersModule#provideBeaconActionHistoryPublisher(Transport, Clock,
   * HandlerManager, SharedPreferences, Gson, AnalyticsDatabase)}.
   */
  public static AnalyticsPublisher proxyProvideBeaconActionHistoryPublisher(
      ProvidersModule instance,
      Transport transport,
      Clock clock,
      HandlerManager handlerManager,
      SharedPreferences sharedPreferences,
      Gson gson,
      AnalyticsDatabase analyticsDatabase) {
    // This method can be called directly with dependencies that are already built, and it rejects
    // a null publisher the same way get does.
    return Preconditions.checkNotNull(
        instance.provideBeaconActionHistoryPublisher(
            transport,
            clock,
            handlerManager,
            sharedPreferences,
            gson,
            analyticsDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
