/*
 * Gets the WiFiLocationManager from the injected bootstrapper and runs setSavedWifis and then scan
 * on it each time the job fires.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJob;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.wifi.WiFiLocationManager;

import javax.inject.Inject;

public class WifiJob implements ProxiJob {

  public static final String TAG = "WIFI_JOB";

  @Inject
  InternalApplicationBootstrapper internalApplicationBootstrapper;

  public WifiJob() {
    ComponentInjector.getInstance().inject(this);
  }

  @Override
  public void performWork(String rawParams) {
    // The manager is looked up on every run rather than stored in a field, and rawParams is
    // ignored.
    WiFiLocationManager wiFiLocationManager = internalApplicationBootstrapper.getWiFiLocationManager();
    wiFiLocationManager.setSavedWifis();
    wiFiLocationManager.scan();
  }

}
