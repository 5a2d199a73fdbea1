/*
 * Supplies a GeofenceManager by resolving a Context, SettingsManager, SharedPreferences, Gson and
 * PlayServiceManager from their providers and handing them to
 * ProvidersModule.provideGeofenceManager. Callers can build an instance with create and call get.
 * They can also skip the instance and call provideInstance with providers, or call
 * proxyProvideGeofenceManager with ready objects. Each get resolves all five providers again and
 * calls the module again; nothing is cached here, so any reuse is up to the providers and the
 * module.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.location.GeofenceManager;
import cloud.priravo.sdk.location.PlayServiceManager;
import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideGeofenceManagerFactory implements Factory<GeofenceManager> {
  /**
   * Receives every construction call and stays the same for the life of this factory.
   */
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlayServiceManager> playProvider;

  public ProvidersModule_ProvideGeofenceManagerFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.playProvider = playProvider;
  }

  @Override
  public GeofenceManager get() {
    // Routes through the static path so both entry points build the object the same way.
    return provideInstance(module, contextProvider, settingsProvider, preferencesProvider, gsonProvider, playProvider);
  }

  public static GeofenceManager provideInstance(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playProvider) {
    // Java evaluates these arguments left to right, so providers run in parameter order and a
    // failure in one stops the rest and the module call.
    return proxyProvideGeofenceManager(module, contextProvider.get(), settingsProvider.get(), preferencesProvider.get(), gsonProvider.get(), playProvider.get());
  }

  public static ProvidersModule_ProvideGeofenceManagerFactory create(ProvidersModule module,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playProvider) {
    return new ProvidersModule_ProvideGeofenceManagerFactory(module, contextProvider, settingsProvider, preferencesProvider, gsonProvider, playProvider);
  }

  public static GeofenceManager proxyProvideGeofenceManager(ProvidersModule instance,
      Context context, SettingsManager settingsManager, SharedPreferences sharedPreferences,
      Gson gson, PlayServiceManager playServiceManager) {
    // There is no null check here, unlike the other proxies in this package, so a null from the
    // module reaches the caller as is.
    return instance.provideGeofenceManager(context, settingsManager, sharedPreferences, gson, playServiceManager);
  }
}
