/*
 * Supplies the platform LocationManager by resolving a Context and handing it to
 * ProvidersModule.provideLocationManager, turning a null result into a NullPointerException. Both
 * create-plus-get and the static methods end in the same proxy call.
 */
package cloud.priravo.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideLocationManagerFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideInstance(module, contextProvider);
  }

  public static LocationManager provideInstance(ProvidersModule module,
      Provider<Context> contextProvider) {
    // The Context provider is asked on every call; this factory keeps neither the Context nor the
    // result.
    return proxyProvideLocationManager(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideLocationManagerFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager proxyProvideLocationManager(ProvidersModule instance,
      Context context) {
    // checkNotNull throws with the quoted message if the module yields null.
    return Preconditions.checkNotNull(instance.provideLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
