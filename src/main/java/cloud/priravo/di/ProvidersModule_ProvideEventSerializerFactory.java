/*
 * Provides the Gson binding by calling ProvidersModule.provideEventSerializer, which needs no
 * dependencies. Both get and the static proxy reject a null result with the shown message.
 */
package cloud.priravo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideEventSerializerFactory implements Factory<Gson> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideEventSerializerFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each get calls the module again, so this factory does not keep one Gson instance across
    // requests by itself.
    return Preconditions.checkNotNull(
        module.provideEventSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Gson provideInstance(ProvidersModule module) {
    return proxyProvideEventSerializer(module);
  }

  public static ProvidersModule_ProvideEventSerializerFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideEventSerializerFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideEventSerializer()}. */
  public static Gson proxyProvideEventSerializer(ProvidersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
