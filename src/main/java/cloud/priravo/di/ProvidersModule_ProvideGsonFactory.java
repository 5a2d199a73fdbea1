/*
 * Factory for the plain Gson binding: each get() reaches provideGson through provideInstance and
 * the static proxy, and that method builds a new Gson per call.
 */
package cloud.priravo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideGsonFactory implements Factory<Gson> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideGsonFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ProvidersModule module) {
    return proxyProvideGson(module);
  }

  public static ProvidersModule_ProvideGsonFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(ProvidersModule instance) {
    // Throws NullPointerException with this message if provideGson ever returns null.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
