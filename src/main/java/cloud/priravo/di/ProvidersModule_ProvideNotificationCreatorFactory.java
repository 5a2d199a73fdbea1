/*
 * Supplies a NotificationCreator by resolving a Context and a MetaDataParser, the same type
 * ProvidersModule_ProvideMetaDataParserFactory returns, and passing both to
 * ProvidersModule.provideNotificationCreator. Callers use create and get, or call the static
 * provideInstance and proxy methods directly. Every route ends in the same module call, and a null
 * result throws.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.utils.MetaDataParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideNotificationCreatorFactory implements Factory<NotificationCreator> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get together with the Context and never cached here.
   */
  private final Provider<MetaDataParser> metaDataParserProvider;

  public ProvidersModule_ProvideNotificationCreatorFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<MetaDataParser> metaDataParserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.metaDataParserProvider = metaDataParserProvider;
  }

  @Override
  public NotificationCreator get() {
    return provideInstance(module, contextProvider, metaDataParserProvider);
  }

  public static NotificationCreator provideInstance(ProvidersModule module,
      Provider<Context> contextProvider, Provider<MetaDataParser> metaDataParserProvider) {
    // The Context is resolved first, then the parser, matching the module method's parameter
    // order.
    return proxyProvideNotificationCreator(module, contextProvider.get(), metaDataParserProvider.get());
  }

  public static ProvidersModule_ProvideNotificationCreatorFactory create(ProvidersModule module,
      Provider<Context> contextProvider, Provider<MetaDataParser> metaDataParserProvider) {
    return new ProvidersModule_ProvideNotificationCreatorFactory(module, contextProvider, metaDataParserProvider);
  }

  public static NotificationCreator proxyProvideNotificationCreator(ProvidersModule instance,
      Context context, MetaDataParser metaDataParser) {
    // checkNotNull turns a null NotificationCreator into a NullPointerException carrying the
    // quoted message.
    return Preconditions.checkNotNull(instance.provideNotificationCreator(context, metaDataParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
