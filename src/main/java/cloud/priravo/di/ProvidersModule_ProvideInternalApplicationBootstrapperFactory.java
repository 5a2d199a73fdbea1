/*
 * Supplies the InternalApplicationBootstrapper by resolving a Transport, HandlerManager, Clock,
 * BluetoothPlatform and ResolverConfiguration and passing them to
 * ProvidersModule.provideInternalApplicationBootstrapper. The create method wraps the module and
 * the five providers in a factory whose get delegates to the static provideInstance, which
 * resolves each provider and calls the static proxy. The proxy rejects a null result, so every
 * successful get returns a non-null bootstrapper. No result is stored, so each get asks the module
 * again.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.resolver.ResolverConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideInternalApplicationBootstrapperFactory implements Factory<InternalApplicationBootstrapper> {
  /**
   * Module that builds the bootstrapper; it is stored once and used by every get.
   */
  private final ProvidersModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<ResolverConfiguration> resolverConfigurationProvider;

  public ProvidersModule_ProvideInternalApplicationBootstrapperFactory(ProvidersModule module,
      Provider<Transport> transportProvider, Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider, Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ResolverConfiguration> resolverConfigurationProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.clockProvider = clockProvider;
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.resolverConfigurationProvider = resolverConfigurationProvider;
  }

  @Override
  public InternalApplicationBootstrapper get() {
    // Passes the stored providers rather than resolved values, so resolution happens fresh on
    // every call.
    return provideInstance(module, transportProvider, handlerManagerProvider, clockProvider, bluetoothPlatformProvider, resolverConfigurationProvider);
  }

  public static InternalApplicationBootstrapper provideInstance(ProvidersModule module,
      Provider<Transport> transportProvider, Provider<HandlerManager> handlerManagerProvider,
      Provider<Clock> clockProvider, Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ResolverConfiguration> resolverConfigurationProvider) {
    // Arguments are evaluated left to right, transport first and resolver configuration last; if
    // one provider throws, later ones are never asked and the module is not called.
    return proxyProvideInternalApplicationBootstrapper(module, transportProvider.get(), handlerManagerProvider.get(), clockProvider.get(), bluetoothPlatformProvider.get(), resolverConfigurationProvider.get());
  }

  public static ProvidersModule_ProvideInternalApplicationBootstrapperFactory create(
      ProvidersModule module, Provider<Transport> transportProvider,
      Provider<HandlerManager> handlerManagerProvider, Provider<Clock> clockProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<ResolverConfiguration> resolverConfigurationProvider) {
    // Only stores the arguments; no provider is touched until get runs.
    return new ProvidersModule_ProvideInternalApplicationBootstrapperFactory(module, transportProvider, handlerManagerProvider, clockProvider, bluetoothPlatformProvider, resolverConfigurationProvider);
  }

  public static InternalApplicationBootstrapper proxyProvideInternalApplicationBootstrapper(
      ProvidersModule instance, Transport transport, HandlerManager handlerManager, Clock clock,
      BluetoothPlatform bluetoothPlatform, ResolverConfiguration resolverConfiguration) {
    // Preconditions.checkNotNull throws a NullPointerException with the quoted message when the
    // module returns null, so callers can rely on a non-null bootstrapper.
    return Preconditions.checkNotNull(instance.provideInternalApplicationBootstrapper(transport, handlerManager, clock, bluetoothPlatform, resolverConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
