/*
 * Runs a beacon layout update through the injected bootstrapper when the job fires.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJob;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Job class for Layout update
 */
public class UpdateLayoutJob implements ProxiJob {

  public static final String TAG = "UPDATE_LAYOUT_JOB";

  @Inject
  InternalApplicationBootstrapper internalApplicationBootstrapper;

  public UpdateLayoutJob() {
    ComponentInjector.getInstance().inject(this);
  }

  @Override
  public void performWork(String rawParams) {
    // rawParams is ignored, so the job behaves the same whatever data was scheduled with it.
    internalApplicationBootstrapper.updateBeaconLayout();
  }
}
