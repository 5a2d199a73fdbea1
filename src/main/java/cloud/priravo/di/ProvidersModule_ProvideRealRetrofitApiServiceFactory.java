/*
 * Supplies a RetrofitApiServiceImpl by resolving a Context, a Gson and a PlatformIdentifier and
 * passing them to ProvidersModule.provideRealRetrofitApiService. The return type is the concrete
 * implementation class, which is also the parameter type
 * ProvidersModule_ProvideRealTransportFactory asks for. Each get resolves all three providers and
 * calls the module again, and a null result is rejected.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.internal.transport.RetrofitApiServiceImpl;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealRetrofitApiServiceFactory implements Factory<RetrofitApiServiceImpl> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * Gson instance passed to the module as its second argument.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  public ProvidersModule_ProvideRealRetrofitApiServiceFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.platformIdentifierProvider = platformIdentifierProvider;
  }

  @Override
  public RetrofitApiServiceImpl get() {
    return provideInstance(module, contextProvider, gsonProvider, platformIdentifierProvider);
  }

  public static RetrofitApiServiceImpl provideInstance(ProvidersModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    // Providers run in the order Context, Gson, PlatformIdentifier; if one throws, the rest and
    // the module call are skipped.
    return proxyProvideRealRetrofitApiService(module, contextProvider.get(), gsonProvider.get(), platformIdentifierProvider.get());
  }

  public static ProvidersModule_ProvideRealRetrofitApiServiceFactory create(
      ProvidersModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    // Stores the providers unresolved; construction waits for get or a direct static call.
    return new ProvidersModule_ProvideRealRetrofitApiServiceFactory(module, contextProvider, gsonProvider, platformIdentifierProvider);
  }

  public static RetrofitApiServiceImpl proxyProvideRealRetrofitApiService(ProvidersModule instance,
      Context context, Gson gson, PlatformIdentifier platformIdentifier) {
    // A null from the module becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideRealRetrofitApiService(context, gson, platformIdentifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
