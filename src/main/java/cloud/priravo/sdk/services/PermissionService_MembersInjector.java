/*
 * Sets the bootstrapper field of a PermissionService from a Dagger provider, either through an
 * instance made by create and then injectMembers, or directly through the static inject method.
 * The field is assigned directly, so it has to be reachable from this package.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionService_MembersInjector implements MembersInjector<PermissionService> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public PermissionService_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<PermissionService> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new PermissionService_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(PermissionService instance) {
    // Asks the provider on every call, so whether two services share one bootstrapper depends on
    // the provider's scope.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(PermissionService instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
