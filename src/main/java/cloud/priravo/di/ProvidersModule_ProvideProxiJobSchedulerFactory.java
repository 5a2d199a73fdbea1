/*
 * Supplies a ProxiJobScheduler by handing a Context from its provider to
 * ProvidersModule.provideProxiJobScheduler. Each get resolves the Context afresh and calls the
 * module again, since this factory stores no result. A null return is turned into a
 * NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.job.ProxiJobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideProxiJobSchedulerFactory implements Factory<ProxiJobScheduler> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideProxiJobSchedulerFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProxiJobScheduler get() {
    return provideInstance(module, contextProvider);
  }

  public static ProxiJobScheduler provideInstance(ProvidersModule module,
      Provider<Context> contextProvider) {
    // The Context provider is asked here, once per call, immediately before the module.
    return proxyProvideProxiJobScheduler(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideProxiJobSchedulerFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideProxiJobSchedulerFactory(module, contextProvider);
  }

  public static ProxiJobScheduler proxyProvideProxiJobScheduler(ProvidersModule instance,
      Context context) {
    // checkNotNull throws with the quoted message if the module returns null.
    return Preconditions.checkNotNull(instance.provideProxiJobScheduler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
