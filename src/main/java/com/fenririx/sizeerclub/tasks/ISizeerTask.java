/*
 * Callback contract for BaseSizeerTask: a completion result with its object, and progress with its
 * maximum.
 */
package com.fenririx.sizeerclub.tasks;

public interface ISizeerTask {

	void onCompleteTask(int result, Object resultObject);

	void onProgressTask(BaseSizeerTask task, int progress, int max);
}
