/*
 * Injects the bootstrapper into UploadHistoryJob. injectMembers resolves the provider, and the
 * static setter stores the result in the job's package-private field.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadHistoryJob_MembersInjector implements MembersInjector<UploadHistoryJob> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public UploadHistoryJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<UploadHistoryJob> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new UploadHistoryJob_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(UploadHistoryJob instance) {
    // The lookup happens on each call, so a job injected twice ends with the second value, and a
    // provider that throws leaves the field unset.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(UploadHistoryJob instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    // Because it is public and static, the field can also be set without going through a provider.
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
