/*
 * Rebuilds a BeaconEvent from its JSON form with the "eventSerializer" Gson and hands it to the
 * bootstrapper to be shown at once.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJob;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.resolver.BeaconEvent;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Job class that presents a serialized beacon event
 */
public class PresentBeaconEventJob implements ProxiJob {

  public static final String TAG = "PRESENT_BEACON_EVENT_JOB";
  @Inject
  InternalApplicationBootstrapper internalApplicationBootstrapper;
  @Inject
  @Named("eventSerializer")
  Gson gson;

  public PresentBeaconEventJob() {
    // The fields are filled here, so gson and the bootstrapper are set before performWork can run.
    ComponentInjector.getInstance().inject(this);
  }

  @Override
  public void performWork(String rawParams) {
    final BeaconEvent event = gson.fromJson(rawParams, BeaconEvent.class);
    // A null event, which Gson returns for null input, is dropped without any log entry.
    if (event != null) internalApplicationBootstrapper.presentEventDirectly(event);
  }

}
