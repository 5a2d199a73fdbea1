/*
 * Supplies a FileManager by passing a Context and a Gson, each taken from its provider, to
 * ProvidersModule.provideFileManager. The factory from create keeps both providers and resolves
 * them on every get. The static provideInstance resolves them once and delegates to the proxy. On
 * either path a null result raises an exception with the shown message.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.interfaces.FileManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideFileManagerFactory
    implements Factory<FileManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Gson is passed through unchanged, and this factory puts no constraint on which Gson
   * binding backs the provider.
   */
  private final Provider<Gson> gsonProvider;

  public ProvidersModule_ProvideFileManagerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileManager get() {
    return Preconditions.checkNotNull(
        module.provideFileManager(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FileManager provideInstance(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // The Context is resolved before the Gson, which matches the parameter order of the module
    // method.
    return proxyProvideFileManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static ProvidersModule_ProvideFileManagerFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ProvidersModule_ProvideFileManagerFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link ProvidersModule#provideFileManager(Context, Gson)}. */
  public static FileManager proxyProvideFileManager(
      ProvidersModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideFileManager(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
