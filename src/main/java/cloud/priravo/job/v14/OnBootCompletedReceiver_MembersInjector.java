/*
 * Dagger members injector that sets the internalApplicationBootstrapper field on an
 * OnBootCompletedReceiver. The instance method pulls the value from the stored Provider and
 * delegates to the static setter, so both paths end in the same plain field write.
 */
package cloud.priravo.job.v14;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBootCompletedReceiver_MembersInjector implements MembersInjector<OnBootCompletedReceiver> {
  private final Provider<InternalApplicationBootstrapper>
      internalApplicationBootstrapperProvider;

  public OnBootCompletedReceiver_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    this.internalApplicationBootstrapperProvider =
        internalApplicationBootstrapperProvider;
  }

  public static MembersInjector<OnBootCompletedReceiver> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider) {
    return new OnBootCompletedReceiver_MembersInjector(internalApplicationBootstrapperProvider);
  }

  @Override
  public void injectMembers(OnBootCompletedReceiver instance) {
    // get() is called on every injection; whether the same bootstrapper comes back each time
    // depends on how the provider is scoped in the Dagger graph.
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(
      OnBootCompletedReceiver instance, InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }
}
