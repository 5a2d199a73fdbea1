/*
 * Callback interface with a single no-argument notification method.
 */
package com.fenririx.sizeerclub.tasks;

public interface ISplashTaskFinish {

	public void splashTaskFinish();

}
