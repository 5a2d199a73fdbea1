/*
 * Factory for the module's Context: get(), provideInstance and the static proxy all end in
 * provideApplicationContext, which returns the application context captured when the module was
 * built.
 */
package cloud.priravo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideApplicationContextFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ProvidersModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static ProvidersModule_ProvideApplicationContextFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideApplicationContextFactory(module);
  }

  public static Context proxyProvideApplicationContext(ProvidersModule instance) {
    // A null context would throw NullPointerException here, since the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
