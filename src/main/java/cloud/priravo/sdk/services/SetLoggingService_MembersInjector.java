/*
 * Writes the InternalApplicationBootstrapper field of SetLoggingService from a Provider. The
 * constructor and create only keep the provider. injectMembers fetches an instance on every call
 * and hands it to the static injectInternalApplicationBootstrapper, which assigns the
 * package-private field directly.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetLoggingService_MembersInjector implements MembersInjector<SetLoggingService> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public SetLoggingService_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<SetLoggingService> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new SetLoggingService_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(SetLoggingService instance) {
    // Each injection calls get again; whether that yields a shared instance depends on the
    // provider's binding.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(SetLoggingService instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
