/*
 * Fills the platformIdentifier field of the advertising identifier service from a provider, either
 * via injectMembers on an instance from create or via the static method directly.
 */
package cloud.priravo.sdk.services;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetAdvertisingIdentifierService_MembersInjector implements MembersInjector<SetAdvertisingIdentifierService> {
  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  public SetAdvertisingIdentifierService_MembersInjector(
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    this.platformIdentifierProvider = platformIdentifierProvider;
  }

  public static MembersInjector<SetAdvertisingIdentifierService> create(
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    return new SetAdvertisingIdentifierService_MembersInjector(platformIdentifierProvider);
  }

  @Override
  public void injectMembers(SetAdvertisingIdentifierService instance) {
    // A fresh get per injection, so each service instance receives whatever the provider hands out
    // at that moment; its scope decides sharing.
    injectPlatformIdentifier(instance, platformIdentifierProvider.get());
  }

  public static void injectPlatformIdentifier(SetAdvertisingIdentifierService instance,
      PlatformIdentifier platformIdentifier) {
    instance.platformIdentifier = platformIdentifier;
  }
}
