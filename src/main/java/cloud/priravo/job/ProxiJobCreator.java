/*
 * Turns a job tag into a newly constructed ProxiJob. Each call creates a new object, and that
 * object's constructor performs its own injection.
 */
package cloud.priravo.job;

import cloud.priravo.job.jobs.PresentBeaconEventJob;
import cloud.priravo.job.jobs.SendScannerMessageJob;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.job.jobs.WifiJob;
import cloud.priravo.sdk.Logger;

/**
 * Given the tag, this class construct the associated JOB for SDK
 */
public final class ProxiJobCreator {

  /**
   * Matching is by exact string equality against each job's TAG constant. An unknown tag is logged
   * and yields null, and a null tag throws a NullPointerException from the string switch.
   */
  public static ProxiJob getJob(String tag) {

    switch (tag) {
      case PresentBeaconEventJob.TAG:
        return new PresentBeaconEventJob();
      case UpdateLayoutJob.TAG:
        return new UpdateLayoutJob();
      case UpdateSettingsJob.TAG:
        return new UpdateSettingsJob();
      case UploadHistoryJob.TAG:
        return new UploadHistoryJob();
      case SendScannerMessageJob.TAG:
        return new SendScannerMessageJob();
      case WifiJob.TAG:
        return new WifiJob();
    }
    Logger.log.logError("No job found for tag " + tag);
    return null;
  }

}
