/*
 * Writes the InternalApplicationBootstrapper field of SetAttributesService from a Provider. create
 * and the constructor only store the provider. injectMembers asks the provider for an instance on
 * each call and passes it to the static injectInternalApplicationBootstrapper, which assigns the
 * package-private field directly.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetAttributesService_MembersInjector implements MembersInjector<SetAttributesService> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public SetAttributesService_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<SetAttributesService> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new SetAttributesService_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(SetAttributesService instance) {
    // Whether instances are shared between services depends on the provider's binding, since get
    // is called on every injection.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(SetAttributesService instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
