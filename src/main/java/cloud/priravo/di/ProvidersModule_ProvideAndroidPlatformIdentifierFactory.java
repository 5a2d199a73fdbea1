/*
 * Supplies a PlatformIdentifier by calling ProvidersModule.provideAndroidPlatformIdentifier with a
 * Context and the SharedPreferences bound as settingsSharedPrefsProvider. The factory keeps the
 * module and both providers and resolves them only when get runs. The static provideInstance does
 * the same work through proxyProvideAndroidPlatformIdentifier for callers without an instance. A
 * null from the module becomes an exception with the shown message.
 */
package cloud.priravo.di;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformIdentifierFactory
    implements Factory<PlatformIdentifier> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider supplies the SharedPreferences passed as the module's second argument, so the
   * order Context then preferences must match the module method's signature.
   */
  private final Provider<SharedPreferences> settingsSharedPrefsProvider;

  public ProvidersModule_ProvideAndroidPlatformIdentifierFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
  }

  @Override
  public PlatformIdentifier get() {
    return Preconditions.checkNotNull(
        module.provideAndroidPlatformIdentifier(
            contextProvider.get(), settingsSharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlatformIdentifier provideInstance(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    // Both providers are resolved here, Context first, before the proxy makes the module call and
    // applies the null check.
    return proxyProvideAndroidPlatformIdentifier(
        module, contextProvider.get(), settingsSharedPrefsProvider.get());
  }

  public static ProvidersModule_ProvideAndroidPlatformIdentifierFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> settingsSharedPrefsProvider) {
    return new ProvidersModule_ProvideAndroidPlatformIdentifierFactory(
        module, contextProvider, settingsSharedPrefsProvider);
  }

  /**
   * Proxies {@link ProvidersModule#provideAndroidPlatformIdentifier(Context,
   * SharedPreferences)}.
   */
  public static PlatformIdentifier proxyProvideAndroidPlatformIdentifier(
      ProvidersModule instance,
      Context context,
      SharedPreferences settingsSharedPrefs) {
    return Preconditions.checkNotNull(
        instance.provideAndroidPlatformIdentifier(context, settingsSharedPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
