/*
 * Only stores an IBeaconChange listener; the constructor and lifecycle methods have empty bodies,
 * so nothing here calls it.
 */
package com.fenririx.sizeerclub.misc;

import android.content.Context;

public class SizeerBeaconsManager {
    private IBeaconChange _interface;
    private int _lastMajor;
    private int _lastMinor;

    public SizeerBeaconsManager(Context context) {

    }

    public void start() {

    }

    public void pause() {

    }

    public void destroy() {

    }

    public void setOnBeaconChangeListener(IBeaconChange listener) {
        _interface = listener;
    }
}
