/*
 * Callback interface that reports, as a boolean, whether a URL download succeeded.
 */
package com.fenririx.sizeerclub.tasks;

public interface IUrlDownloadTask {

	public void endUrlDownloadTask(boolean succes);

}
