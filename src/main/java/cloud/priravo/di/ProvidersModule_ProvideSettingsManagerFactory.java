/*
 * Produces a SettingsManager from a Transport and a FileManager. get passes the stored providers
 * to provideInstance, which resolves both and calls proxyProvideSettingsManager, where
 * ProvidersModule.provideSettingsManager builds the value and a null is refused with a
 * NullPointerException. Nothing is cached here, so every get repeats the provider lookups and the
 * module call.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final ProvidersModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ProvidersModule_ProvideSettingsManagerFactory(ProvidersModule module,
      Provider<Transport> transportProvider, Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public SettingsManager get() {
    return provideInstance(module, transportProvider, fileManagerProvider);
  }

  public static SettingsManager provideInstance(ProvidersModule module,
      Provider<Transport> transportProvider, Provider<FileManager> fileManagerProvider) {
    // Transport is resolved before FileManager, following Java's left-to-right argument order, and
    // both are resolved before the module method runs.
    return proxyProvideSettingsManager(module, transportProvider.get(), fileManagerProvider.get());
  }

  public static ProvidersModule_ProvideSettingsManagerFactory create(ProvidersModule module,
      Provider<Transport> transportProvider, Provider<FileManager> fileManagerProvider) {
    return new ProvidersModule_ProvideSettingsManagerFactory(module, transportProvider, fileManagerProvider);
  }

  public static SettingsManager proxyProvideSettingsManager(ProvidersModule instance,
      Transport transport, FileManager fileManager) {
    // The message states the rule being enforced: the module's @Provides method is not marked
    // @Nullable, so a null result is treated as an error.
    return Preconditions.checkNotNull(instance.provideSettingsManager(transport, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
