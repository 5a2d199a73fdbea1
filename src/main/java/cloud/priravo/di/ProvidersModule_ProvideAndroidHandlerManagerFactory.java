/*
 * Hands Dagger a HandlerManager by calling ProvidersModule.provideAndroidHandlerManager. That
 * method takes no dependencies, so the factory keeps only the module. Both the instance get and
 * the static proxy reject a null result with the shown message.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.HandlerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideAndroidHandlerManagerFactory
    implements Factory<HandlerManager> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideAndroidHandlerManagerFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public HandlerManager get() {
    // The module is called again on every get, so this class never keeps a single HandlerManager
    // across requests.
    return Preconditions.checkNotNull(
        module.provideAndroidHandlerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HandlerManager provideInstance(ProvidersModule module) {
    return proxyProvideAndroidHandlerManager(module);
  }

  public static ProvidersModule_ProvideAndroidHandlerManagerFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideAndroidHandlerManagerFactory(module);
  }

  /** Proxies {@link ProvidersModule#provideAndroidHandlerManager()}. */
  public static HandlerManager proxyProvideAndroidHandlerManager(ProvidersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAndroidHandlerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
