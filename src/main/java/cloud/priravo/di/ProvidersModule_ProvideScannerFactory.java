/*
 * Builds a BLEScanner by pulling six dependencies from their Providers and passing them to
 * ProvidersModule.provideScanner. get runs provideInstance, which resolves every provider at that
 * moment and hands the plain values to proxyProvideScanner, where the module call happens and a
 * null result is rejected. The class keeps only the module and the providers, never a scanner, so
 * each get call asks every provider again and invokes the module once more. Whether that yields a
 * fresh scanner depends on the module and the providers. create and the constructor are equivalent
 * ways to build the factory.
 */
package cloud.priravo.di;

import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.scanner.BLEScanner;
import cloud.priravo.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideScannerFactory implements Factory<BLEScanner> {
  private final ProvidersModule module;

  /**
   * Dependencies are kept as Providers and resolved only inside provideInstance, which means on
   * each get call and not when the factory is constructed.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<HandlerManager> handlerManagerProvider;

  private final Provider<BluetoothPlatform> bluetoothPlatformProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public ProvidersModule_ProvideScannerFactory(ProvidersModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider, Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.clockProvider = clockProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.bluetoothPlatformProvider = bluetoothPlatformProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public BLEScanner get() {
    return provideInstance(module, settingsManagerProvider, clockProvider, fileManagerProvider, handlerManagerProvider, bluetoothPlatformProvider, permissionCheckerProvider);
  }

  public static BLEScanner provideInstance(ProvidersModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider, Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in this order:
    // settings, clock, file manager, handler manager, Bluetooth platform, permission checker. A
    // provider that throws ends the call before the module method is reached.
    return proxyProvideScanner(module, settingsManagerProvider.get(), clockProvider.get(), fileManagerProvider.get(), handlerManagerProvider.get(), bluetoothPlatformProvider.get(), permissionCheckerProvider.get());
  }

  public static ProvidersModule_ProvideScannerFactory create(ProvidersModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Clock> clockProvider,
      Provider<FileManager> fileManagerProvider, Provider<HandlerManager> handlerManagerProvider,
      Provider<BluetoothPlatform> bluetoothPlatformProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new ProvidersModule_ProvideScannerFactory(module, settingsManagerProvider, clockProvider, fileManagerProvider, handlerManagerProvider, bluetoothPlatformProvider, permissionCheckerProvider);
  }

  public static BLEScanner proxyProvideScanner(ProvidersModule instance,
      SettingsManager settingsManager, Clock clock, FileManager fileManager,
      HandlerManager handlerManager, BluetoothPlatform bluetoothPlatform,
      PermissionChecker permissionChecker) {
    // A null from provideScanner becomes a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideScanner(settingsManager, clock, fileManager, handlerManager, bluetoothPlatform, permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
