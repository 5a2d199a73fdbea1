/*
 * Sets SendScannerMessageJob's single @Inject field. injectMembers resolves the bootstrapper from
 * its provider and hands it to the static setter, which writes the package-private field directly.
 * The provider is asked on every injectMembers call, so each job gets the value current at that
 * time.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendScannerMessageJob_MembersInjector implements MembersInjector<SendScannerMessageJob> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  public SendScannerMessageJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<SendScannerMessageJob> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new SendScannerMessageJob_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(SendScannerMessageJob instance) {
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(SendScannerMessageJob instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    // Same-package access is what lets this public setter write the non-public field.
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
