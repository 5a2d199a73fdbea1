/*
 * Supplies a PermissionChecker by passing a Context from its provider to
 * ProvidersModule.providePermissionChecker. A factory made by create keeps the module and the
 * provider, and each get resolves the Context and calls the module again. The result is checked
 * for null before it is returned.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePermissionCheckerFactory implements Factory<PermissionChecker> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvidePermissionCheckerFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionChecker get() {
    return provideInstance(module, contextProvider);
  }

  public static PermissionChecker provideInstance(ProvidersModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePermissionChecker(module, contextProvider.get());
  }

  public static ProvidersModule_ProvidePermissionCheckerFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    // Nothing is resolved at creation; the provider is first asked inside get.
    return new ProvidersModule_ProvidePermissionCheckerFactory(module, contextProvider);
  }

  public static PermissionChecker proxyProvidePermissionChecker(ProvidersModule instance,
      Context context) {
    // A null checker causes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.providePermissionChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
