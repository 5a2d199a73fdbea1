/*
 * Produces the Platform binding by passing the Context taken from contextProvider to
 * ProvidersModule.provideAndroidPlatform. The factory from create waits until get to resolve the
 * Context, while provideInstance resolves it at once and goes through the static proxy. Both paths
 * fail on a null result rather than handing one out.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformFactory implements Factory<Platform> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAndroidPlatformFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Platform get() {
    // The Context is fetched inside get, not in the constructor, so building the factory never
    // forces the Context binding.
    return Preconditions.checkNotNull(
        module.provideAndroidPlatform(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Platform provideInstance(
      ProvidersModule module, Provider<Context> contextProvider) {
    return proxyProvideAndroidPlatform(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideAndroidPlatformFactory create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAndroidPlatformFactory(module, contextProvider);
  }

  /** Proxies {@link ProvidersModule#provideAndroidPlatform(Context)}. */
  public static Platform proxyProvideAndroidPlatform(ProvidersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAndroidPlatform(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
