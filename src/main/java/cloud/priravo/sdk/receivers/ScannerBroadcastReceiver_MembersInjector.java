/*
 * Fills ScannerBroadcastReceiver's bootstrapper field. create wraps a provider, injectMembers
 * draws one instance from it per call, and injectBootstrapper does the assignment.
 */
package cloud.priravo.sdk.receivers;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerBroadcastReceiver_MembersInjector implements MembersInjector<ScannerBroadcastReceiver> {
  /**
   * The provider is kept for the injector's whole lifetime and is not asked for an instance until
   * injectMembers runs.
   */
  private final Provider<InternalApplicationBootstrapper> bootstrapperProvider;

  public ScannerBroadcastReceiver_MembersInjector(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  public static MembersInjector<ScannerBroadcastReceiver> create(
      Provider<InternalApplicationBootstrapper> bootstrapperProvider) {
    return new ScannerBroadcastReceiver_MembersInjector(bootstrapperProvider);
  }

  @Override
  public void injectMembers(ScannerBroadcastReceiver instance) {
    injectBootstrapper(instance, bootstrapperProvider.get());
  }

  public static void injectBootstrapper(ScannerBroadcastReceiver instance,
      InternalApplicationBootstrapper bootstrapper) {
    // This is a direct assignment into a package-private field, so this class must stay in the
    // receiver's package.
    instance.bootstrapper = bootstrapper;
  }
}
