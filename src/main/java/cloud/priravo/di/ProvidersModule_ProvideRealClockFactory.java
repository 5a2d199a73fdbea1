/*
 * Supplies a Clock from ProvidersModule.provideRealClock, which takes no arguments, so this
 * factory holds only the module and has no providers to resolve.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideRealClockFactory implements Factory<Clock> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideRealClockFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideInstance(module);
  }

  public static Clock provideInstance(ProvidersModule module) {
    return proxyProvideRealClock(module);
  }

  public static ProvidersModule_ProvideRealClockFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideRealClockFactory(module);
  }

  public static Clock proxyProvideRealClock(ProvidersModule instance) {
    // A null Clock from the module is rejected with a NullPointerException carrying the quoted
    // message.
    return Preconditions.checkNotNull(instance.provideRealClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
