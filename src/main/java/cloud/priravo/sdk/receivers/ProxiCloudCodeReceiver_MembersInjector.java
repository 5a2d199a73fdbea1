/*
 * Dagger members injector for ProxiCloudCodeReceiver. It keeps a provider of
 * InternalApplicationBootstrapper and, on each injectMembers call, takes one instance from it and
 * stores it in the receiver's bootstrapper field.
 */
package cloud.priravo.sdk.receivers;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxiCloudCodeReceiver_MembersInjector implements MembersInjector<ProxiCloudCodeReceiver> {
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public ProxiCloudCodeReceiver_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<ProxiCloudCodeReceiver> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new ProxiCloudCodeReceiver_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(ProxiCloudCodeReceiver instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(ProxiCloudCodeReceiver instance,
      InternalApplicationBootstrapper bootstrapper) {
    // The static form sets the field from an instance the caller already holds, without going
    // through a provider.
    instance.bootstrapper = bootstrapper;
  }
}
