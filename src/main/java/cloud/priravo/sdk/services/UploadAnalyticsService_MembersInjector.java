/*
 * Writes the InternalApplicationBootstrapper field of UploadAnalyticsService from a Provider. The
 * constructor and create only keep the provider. injectMembers fetches an instance on every call
 * and hands it to the static injectInternalApplicationBootstrapper, which assigns the
 * package-private field directly.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAnalyticsService_MembersInjector implements MembersInjector<UploadAnalyticsService> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public UploadAnalyticsService_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<UploadAnalyticsService> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new UploadAnalyticsService_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(UploadAnalyticsService instance) {
    // get is called on each injection; whether that returns a shared instance depends on the
    // provider's binding.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(UploadAnalyticsService instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
