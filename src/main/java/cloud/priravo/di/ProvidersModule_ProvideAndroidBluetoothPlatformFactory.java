/*
 * Supplies a BluetoothPlatform to Dagger by calling
 * ProvidersModule.provideAndroidBluetoothPlatform with a Context and a PermissionChecker taken
 * from their providers. A factory built through create holds the module and both providers, and it
 * resolves them only when get runs. The static provideInstance and proxy methods serve callers
 * that hold the dependencies directly. Every path ends in the same null check, so a null from the
 * module raises an exception with the shown message instead of being injected.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidBluetoothPlatformFactory implements Factory<BluetoothPlatform> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public ProvidersModule_ProvideAndroidBluetoothPlatformFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public BluetoothPlatform get() {
    // Nothing is cached here: each get resolves both providers again and calls the module again.
    return Preconditions.checkNotNull(
        module.provideAndroidBluetoothPlatform(contextProvider.get(), permissionCheckerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BluetoothPlatform provideInstance(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    // This gives the same result as get without a factory instance, and it routes through the
    // proxy so the null check lives in one place.
    return proxyProvideAndroidBluetoothPlatform(
        module, contextProvider.get(), permissionCheckerProvider.get());
  }

  public static ProvidersModule_ProvideAndroidBluetoothPlatformFactory create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new ProvidersModule_ProvideAndroidBluetoothPlatformFactory(
        module, contextProvider, permissionCheckerProvider);
  }

  /** Proxies {@link ProvidersModule#provideAndroidBluetoothPlatform(Context, PermissionChecker)}. */
  public static BluetoothPlatform proxyProvideAndroidBluetoothPlatform(
      ProvidersModule instance, Context context, PermissionChecker permissionChecker) {
    return Preconditions.checkNotNull(
        instance.provideAndroidBluetoothPlatform(context, permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
