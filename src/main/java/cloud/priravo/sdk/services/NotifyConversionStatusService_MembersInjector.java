/*
 * Dagger members injector for NotifyConversionStatusService. create and the constructor only store
 * the provider. injectMembers takes one InternalApplicationBootstrapper from that provider and
 * passes it to the static method, which writes the service's package-private field.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyConversionStatusService_MembersInjector implements MembersInjector<NotifyConversionStatusService> {
  /**
   * The provider is kept for the injector's lifetime and is asked for an instance only inside
   * injectMembers.
   */
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public NotifyConversionStatusService_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<NotifyConversionStatusService> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new NotifyConversionStatusService_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(NotifyConversionStatusService instance) {
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(NotifyConversionStatusService instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    // This field write works only because this class and the service share a package.
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
