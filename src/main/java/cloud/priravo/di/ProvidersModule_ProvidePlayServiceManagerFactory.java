/*
 * Supplies a PlayServiceManager by resolving a Context, a LocationHelper and a PermissionChecker
 * and passing them to ProvidersModule.providePlayServiceManager. The two parameter types are the
 * ones produced by the location-helper and permission-checker factories in this package.
 * PlayServiceManager is in turn a parameter of provideGeofenceManager. Each get resolves all three
 * providers and calls the module again; nothing is stored.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;
import cloud.priravo.sdk.location.LocationHelper;
import cloud.priravo.sdk.location.PlayServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePlayServiceManagerFactory implements Factory<PlayServiceManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the LocationHelper handed to the module as its second argument.
   */
  private final Provider<LocationHelper> locationProvider;

  private final Provider<PermissionChecker> checkerProvider;

  public ProvidersModule_ProvidePlayServiceManagerFactory(ProvidersModule module,
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider,
      Provider<PermissionChecker> checkerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public PlayServiceManager get() {
    return provideInstance(module, contextProvider, locationProvider, checkerProvider);
  }

  public static PlayServiceManager provideInstance(ProvidersModule module,
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider,
      Provider<PermissionChecker> checkerProvider) {
    // Argument order is Context, LocationHelper, PermissionChecker; a throwing provider stops the
    // later ones and the module call.
    return proxyProvidePlayServiceManager(module, contextProvider.get(), locationProvider.get(), checkerProvider.get());
  }

  public static ProvidersModule_ProvidePlayServiceManagerFactory create(ProvidersModule module,
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider,
      Provider<PermissionChecker> checkerProvider) {
    return new ProvidersModule_ProvidePlayServiceManagerFactory(module, contextProvider, locationProvider, checkerProvider);
  }

  public static PlayServiceManager proxyProvidePlayServiceManager(ProvidersModule instance,
      Context context, LocationHelper locationHelper, PermissionChecker permissionChecker) {
    // Returned without a null check, so a null from the module passes straight to the caller.
    return instance.providePlayServiceManager(context, locationHelper, permissionChecker);
  }
}
