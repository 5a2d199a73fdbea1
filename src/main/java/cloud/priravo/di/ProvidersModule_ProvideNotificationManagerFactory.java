/*
 * Supplies the platform NotificationManager through ProvidersModule.provideNotificationManager,
 * given a Context taken from its provider. Nothing is cached: each get resolves the Context and
 * calls the module again, and a null result is turned into a NullPointerException.
 */
package cloud.priravo.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideNotificationManagerFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Delegates to the static path so create-based and static callers share one construction
    // route.
    return provideInstance(module, contextProvider);
  }

  public static NotificationManager provideInstance(ProvidersModule module,
      Provider<Context> contextProvider) {
    return proxyProvideNotificationManager(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideNotificationManagerFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager proxyProvideNotificationManager(ProvidersModule instance,
      Context context) {
    // Rejects a null from the module with the quoted message instead of returning it.
    return Preconditions.checkNotNull(instance.provideNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
