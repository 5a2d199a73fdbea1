/*
 * Dagger factory for the analytics database: get() asks the context provider anew each time and
 * passes the Context to the module's provideAnalyticsDatabase, and the static helpers do the same
 * without a factory instance. Nothing is cached here, so each get() builds another database
 * object.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.analytics.database.AnalyticsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAnalyticsDatabaseFactory implements Factory<AnalyticsDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAnalyticsDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AnalyticsDatabase provideInstance(DatabaseModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAnalyticsDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideAnalyticsDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAnalyticsDatabaseFactory(module, contextProvider);
  }

  public static AnalyticsDatabase proxyProvideAnalyticsDatabase(DatabaseModule instance,
      Context context) {
    // A null from the module method throws NullPointerException with this message, as the method
    // is not @Nullable.
    return Preconditions.checkNotNull(instance.provideAnalyticsDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
