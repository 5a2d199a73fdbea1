/*
 * Supplies the ResolverConfiguration binding from a ProvidersModule through Dagger's Factory
 * interface. get delegates to provideInstance, which delegates to
 * proxyProvideResolverConfiguration, and that method calls the module and rejects a null result.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.resolver.ResolverConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideResolverConfigurationFactory implements Factory<ResolverConfiguration> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideResolverConfigurationFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ResolverConfiguration get() {
    return provideInstance(module);
  }

  public static ResolverConfiguration provideInstance(ProvidersModule module) {
    return proxyProvideResolverConfiguration(module);
  }

  public static ProvidersModule_ProvideResolverConfigurationFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideResolverConfigurationFactory(module);
  }

  public static ResolverConfiguration proxyProvideResolverConfiguration(ProvidersModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive null from this factory.
    return Preconditions.checkNotNull(instance.provideResolverConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
