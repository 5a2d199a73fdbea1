/*
 * Supplies a MetaDataParser built by ProvidersModule.provideMetaDataParser from a Context pulled
 * from its provider. The factory holds only the module and the Context provider. Every get
 * resolves the Context and calls the module again, and a null result ends in a
 * NullPointerException.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.utils.MetaDataParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideMetaDataParserFactory implements Factory<MetaDataParser> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideMetaDataParserFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetaDataParser get() {
    return provideInstance(module, contextProvider);
  }

  public static MetaDataParser provideInstance(ProvidersModule module,
      Provider<Context> contextProvider) {
    // Resolves the Context right before the module call, so a provider failure stops construction.
    return proxyProvideMetaDataParser(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideMetaDataParserFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideMetaDataParserFactory(module, contextProvider);
  }

  public static MetaDataParser proxyProvideMetaDataParser(ProvidersModule instance,
      Context context) {
    // A null from the module is rejected here with the quoted message.
    return Preconditions.checkNotNull(instance.provideMetaDataParser(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
