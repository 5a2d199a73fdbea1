/*
 * Fills the three injectable fields of an AbstractScanner (job scheduler, location helper and
 * shared preferences) from providers given at construction. injectMembers takes one value from
 * each provider per call, in a fixed order, and passes it to a static setter. The setters can also
 * be called on their own to set a single field. Because the setters assign the fields directly,
 * those fields cannot be private and must be reachable from this package.
 */
package cloud.priravo.sdk.scanner;

import android.content.SharedPreferences;

import cloud.priravo.job.ProxiJobScheduler;
import cloud.priravo.sdk.location.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractScanner_MembersInjector implements MembersInjector<AbstractScanner> {
  private final Provider<ProxiJobScheduler> proxiJobSchedulerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public AbstractScanner_MembersInjector(Provider<ProxiJobScheduler> proxiJobSchedulerProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<SharedPreferences> prefsProvider) {
    this.proxiJobSchedulerProvider = proxiJobSchedulerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as the Dagger MembersInjector
   * interface.
   */
  public static MembersInjector<AbstractScanner> create(
      Provider<ProxiJobScheduler> proxiJobSchedulerProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<SharedPreferences> prefsProvider) {
    return new AbstractScanner_MembersInjector(proxiJobSchedulerProvider, locationHelperProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AbstractScanner instance) {
    // Each provider's get() runs once per injectMembers call. Whether the same object comes back
    // on every call depends on how that provider is bound.
    injectProxiJobScheduler(instance, proxiJobSchedulerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building an injector. It overwrites any
   * value already in the field.
   */
  public static void injectProxiJobScheduler(AbstractScanner instance,
      ProxiJobScheduler proxiJobScheduler) {
    instance.proxiJobScheduler = proxiJobScheduler;
  }

  public static void injectLocationHelper(AbstractScanner instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectPrefs(AbstractScanner instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
