/*
 * Callback that receives the major and minor of each beacon BeaconsServiceCommunication reports.
 */
package com.fenririx.sizeerclub.misc;

public interface IBeaconChange {
    void onBeaconChange(int major, int minor);
}
