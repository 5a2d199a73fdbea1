/*
 * Dagger members injector that fills GeofenceReceiver's bootstrapper field from a Provider.
 * injectMembers asks the provider on every call, so whether receivers share one bootstrapper
 * depends on the provider's scope. The static injectBootstrapper writes the package-private field
 * directly, which works because both classes are in the same package.
 */
package cloud.priravo.sdk.location;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceReceiver_MembersInjector implements MembersInjector<GeofenceReceiver> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public GeofenceReceiver_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<GeofenceReceiver> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new GeofenceReceiver_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(GeofenceReceiver instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(GeofenceReceiver instance,
      InternalApplicationBootstrapper bootstrapper) {
    instance.bootstrapper = bootstrapper;
  }
}
