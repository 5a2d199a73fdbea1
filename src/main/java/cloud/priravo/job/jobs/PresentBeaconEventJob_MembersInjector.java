/*
 * Fills the two @Inject fields of PresentBeaconEventJob from providers. injectMembers resolves the
 * bootstrapper and then the Gson, and writes each through a static setter. The setters assign the
 * package-private fields directly, which works because they share the job's package, and they can
 * also be called with values obtained elsewhere.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.sdk.InternalApplicationBootstrapper;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresentBeaconEventJob_MembersInjector implements MembersInjector<PresentBeaconEventJob> {
  private final Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider;

  private final Provider<Gson> gsonProvider;

  public PresentBeaconEventJob_MembersInjector(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider,
      Provider<Gson> gsonProvider) {
    this.internalApplicationBootstrapperProvider = internalApplicationBootstrapperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PresentBeaconEventJob> create(
      Provider<InternalApplicationBootstrapper> internalApplicationBootstrapperProvider,
      Provider<Gson> gsonProvider) {
    return new PresentBeaconEventJob_MembersInjector(internalApplicationBootstrapperProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PresentBeaconEventJob instance) {
    injectInternalApplicationBootstrapper(instance, internalApplicationBootstrapperProvider.get());
    // Each injectMembers call asks both providers again, so every job instance gets whatever the
    // providers return at that moment.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectInternalApplicationBootstrapper(PresentBeaconEventJob instance,
      InternalApplicationBootstrapper internalApplicationBootstrapper) {
    instance.internalApplicationBootstrapper = internalApplicationBootstrapper;
  }

  public static void injectGson(PresentBeaconEventJob instance, Gson gson) {
    instance.gson = gson;
  }
}
