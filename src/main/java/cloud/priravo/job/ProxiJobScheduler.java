package cloud.priravo.job;

public interface ProxiJobScheduler {

  void scheduleDelayed(String type, long exactDelay, String params);

  void initPeriodic(String type, long repeat);

  void updatePeriodic(String type, long repeat);

  /**
   * Jobs are scheduled by type string but cancelled by numeric id.
   */
  void cancelJob(int jobId);

}
