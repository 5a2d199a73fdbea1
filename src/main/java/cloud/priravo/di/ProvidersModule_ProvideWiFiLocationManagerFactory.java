/*
 * Supplies the WiFiLocationManager by resolving a Context and a SharedPreferences and passing both
 * to ProvidersModule.provideWiFiLocationManager. The call runs from get to provideInstance to
 * proxyProvideWiFiLocationManager, with the provider lookups in the middle step and the null check
 * in the last. The factory stores only providers, so each get repeats the lookups and the module
 * call.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.wifi.WiFiLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideWiFiLocationManagerFactory implements Factory<WiFiLocationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * Which SharedPreferences arrives here is decided by the binding that feeds this provider; the
   * factory itself does not choose between preference files.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProvidersModule_ProvideWiFiLocationManagerFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WiFiLocationManager get() {
    return provideInstance(module, contextProvider, sharedPreferencesProvider);
  }

  public static WiFiLocationManager provideInstance(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvideWiFiLocationManager(module, contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProvidersModule_ProvideWiFiLocationManagerFactory create(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProvidersModule_ProvideWiFiLocationManagerFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static WiFiLocationManager proxyProvideWiFiLocationManager(ProvidersModule instance,
      Context context, SharedPreferences sharedPreferences) {
    // A null from the module throws a NullPointerException with this message instead of returning.
    return Preconditions.checkNotNull(instance.provideWiFiLocationManager(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
