/*
 * Fills UpdateLayoutJob's bootstrapper field. injectMembers resolves the provider and passes the
 * result to the static setter, which assigns the package-private field directly.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLayoutJob_MembersInjector implements MembersInjector<UpdateLayoutJob> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public UpdateLayoutJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<UpdateLayoutJob> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new UpdateLayoutJob_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(UpdateLayoutJob instance) {
    // The provider is asked on every call, so each job instance receives whatever it yields at
    // that moment. A provider that throws stops injection and leaves the field unset.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(UpdateLayoutJob instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
