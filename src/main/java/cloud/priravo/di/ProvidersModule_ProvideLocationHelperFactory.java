/*
 * Supplies a LocationHelper by resolving a LocationManager and a SettingsManager and passing both
 * to ProvidersModule.provideLocationHelper, failing with a NullPointerException if the module
 * returns null. Each get repeats the resolution and the module call, since this factory keeps no
 * result.
 */
package cloud.priravo.di;

import android.location.LocationManager;

import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationHelperFactory implements Factory<LocationHelper> {
  private final ProvidersModule module;

  /**
   * Yields the same type that ProvidersModule_ProvideLocationManagerFactory produces.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ProvidersModule_ProvideLocationHelperFactory(ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LocationHelper get() {
    return provideInstance(module, locationManagerProvider, settingsManagerProvider);
  }

  public static LocationHelper provideInstance(ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // LocationManager is resolved before SettingsManager, matching the module method's parameter
    // order.
    return proxyProvideLocationHelper(module, locationManagerProvider.get(), settingsManagerProvider.get());
  }

  public static ProvidersModule_ProvideLocationHelperFactory create(ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Providers are kept unresolved, and nothing is built until get runs.
    return new ProvidersModule_ProvideLocationHelperFactory(module, locationManagerProvider, settingsManagerProvider);
  }

  public static LocationHelper proxyProvideLocationHelper(ProvidersModule instance,
      LocationManager locationManager, SettingsManager settingsManager) {
    // A null from the module becomes a NullPointerException carrying the quoted message rather
    // than a null LocationHelper.
    return Preconditions.checkNotNull(instance.provideLocationHelper(locationManager, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
