/*
 * Dagger members injector for HostApplicationInForegroundService. The constructor and create both
 * wrap a provider, and injectMembers takes one InternalApplicationBootstrapper from it per call.
 * The static injectBootstrapper then assigns it to the service's package-private field.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HostApplicationInForegroundService_MembersInjector implements MembersInjector<HostApplicationInForegroundService> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public HostApplicationInForegroundService_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<HostApplicationInForegroundService> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new HostApplicationInForegroundService_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(HostApplicationInForegroundService instance) {
    // The provider is asked again on every call; whether the instance is shared depends on the
    // component's binding.
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(HostApplicationInForegroundService instance,
      InternalApplicationBootstrapper bootstrapper) {
    instance.bootstrapper = bootstrapper;
  }
}
