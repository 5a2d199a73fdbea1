/*
 * Dagger members injector that fills the internalApplicationBootstrapper field of a WifiJob.
 * injectMembers takes one instance from the held Provider on each call and hands it to the static
 * setter, which callers holding a bootstrapper already can also call directly.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiJob_MembersInjector implements MembersInjector<WifiJob> {
  private final Provider<InternalApplicationBootstrapper>
      internalApplicationBootstrapperProvider;

  public WifiJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider =
        internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<WifiJob> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new WifiJob_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(WifiJob instance) {
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(
      WifiJob instance, InternalApplicationBootstrapper internalApplicationBootstrapper) {
    // Writes the field directly, so the field must stay non-private and reachable from this
    // package for this assignment to compile.
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
