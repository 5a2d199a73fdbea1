/*
 * Supplies a Transport by passing a RetrofitApiServiceImpl, a Clock and a FileManager to
 * ProvidersModule.provideRealTransport and returning the result under the Transport interface. The
 * RetrofitApiServiceImpl and Clock parameters are the types that the Retrofit-service and clock
 * factories in this package produce. Transport is in turn a parameter of
 * provideInternalApplicationBootstrapper. Each get resolves all three providers and calls the
 * module again, and a null result throws.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealTransportFactory implements Factory<Transport> {
  private final ProvidersModule module;

  /**
   * Source of the concrete API service object, which is the module's first argument.
   */
  private final Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ProvidersModule_ProvideRealTransportFactory(ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.clockProvider = clockProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public Transport get() {
    return provideInstance(module, retrofitApiServiceProvider, clockProvider, fileManagerProvider);
  }

  public static Transport provideInstance(ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    // The API service is resolved first, then Clock, then FileManager, matching the module
    // method's parameter order.
    return proxyProvideRealTransport(module, retrofitApiServiceProvider.get(), clockProvider.get(), fileManagerProvider.get());
  }

  public static ProvidersModule_ProvideRealTransportFactory create(ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider) {
    // Only stores the arguments; providers are first asked inside get.
    return new ProvidersModule_ProvideRealTransportFactory(module, retrofitApiServiceProvider, clockProvider, fileManagerProvider);
  }

  public static Transport proxyProvideRealTransport(ProvidersModule instance,
      RetrofitApiServiceImpl retrofitApiService, Clock clock, FileManager fileManager) {
    // checkNotNull throws a NullPointerException with the quoted message rather than return a null
    // Transport.
    return Preconditions.checkNotNull(instance.provideRealTransport(retrofitApiService, clock, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
