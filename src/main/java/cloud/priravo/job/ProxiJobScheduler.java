package cloud.priravo.job;

public interface ProxiJobScheduler {

  void scheduleDelayed(String tag, long delay, String data);

  void initPeriodic(String tag, long interval);

  void updatePeriodic(String tag, long interval);

  /**
   * Jobs are scheduled by tag but cancelled by numeric id.
   */
  void cancelJob(int jobId);

}
