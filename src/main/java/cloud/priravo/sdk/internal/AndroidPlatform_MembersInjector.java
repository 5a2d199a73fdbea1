/*
 * Fills the settingsPreferences and clock fields of an existing AndroidPlatform from two Dagger
 * providers. create or the constructor keeps the providers, and injectMembers asks each one for a
 * value and passes it to the matching static setter, which writes straight into the instance's
 * field.
 */
package cloud.priravo.sdk.internal;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidPlatform_MembersInjector implements MembersInjector<AndroidPlatform> {
  private final Provider<SharedPreferences> settingsPreferencesProvider;

  private final Provider<Clock> clockProvider;

  public AndroidPlatform_MembersInjector(
      Provider<SharedPreferences> settingsPreferencesProvider, Provider<Clock> clockProvider) {
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<AndroidPlatform> create(
      Provider<SharedPreferences> settingsPreferencesProvider, Provider<Clock> clockProvider) {
    return new AndroidPlatform_MembersInjector(settingsPreferencesProvider, clockProvider);
  }

  @Override
  public void injectMembers(AndroidPlatform instance) {
    // Each call asks the providers again, so the fields get whatever each provider returns at that
    // moment; the preferences are set before the clock.
    injectSettingsPreferences(instance, settingsPreferencesProvider.get());
    injectClock(instance, clockProvider.get());
  }

  public static void injectSettingsPreferences(
      AndroidPlatform instance, SharedPreferences settingsPreferences) {
    instance.settingsPreferences = settingsPreferences;
  }

  public static void injectClock(AndroidPlatform instance, Clock clock) {
    instance.clock = clock;
  }
}
