/*
 * Parses a scanner message code from the job's data string and passes it to the scanner only if it
 * is one of the two codes accepted below.
 */
package cloud.priravo.job.jobs;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.ProxiJob;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.scanner.AbstractScanner;

import javax.inject.Inject;

/**
 * Forwards a scheduled platform message to the scanner
 */
public class SendScannerMessageJob implements ProxiJob {
  public static final String TAG = "SEND_SCANNER_MESSAGE_JOB";
  @Inject
  InternalApplicationBootstrapper internalApplicationBootstrapper;

  public SendScannerMessageJob() {
    ComponentInjector.getInstance().inject(this);
  }

  @Override
  public void performWork(String rawParams) {
    // A missing payload ends the job silently, with no message sent to the scanner and nothing
    // logged.
    if (rawParams == null) return;

    // Integer.parseInt throws a NumberFormatException on a non-numeric string, so malformed data
    // fails the job rather than reaching the error log below.
    final int execution = Integer.parseInt(rawParams);
    // only messages 4 and 5 are handled by the scanner
    if (execution == AbstractScanner.MSG_START_SCAN_WINDOW || execution == AbstractScanner.MSG_PAUSE_SCAN) {
      internalApplicationBootstrapper.getScanner().handlePlatformMessage(execution);
    } else {
      Logger.log.logError("unknown scheduled execution: " + execution);
    }
  }
}
