package cloud.priravo.job;

/**
 * SDK Job Interface used by the Job system
 */
public interface ProxiJob {

  /**
   * Each implementation decides how to parse rawParams, or ignores it.
   */
  void performWork(String rawParams);

}
