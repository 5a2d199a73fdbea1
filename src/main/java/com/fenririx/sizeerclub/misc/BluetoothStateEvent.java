/*
 * Carries a Bluetooth on/off state through EventBus to subscribers such as
 * BeaconsServiceCommunication.
 */
package com.fenririx.sizeerclub.misc;

public class BluetoothStateEvent {
    private boolean _on;

    public BluetoothStateEvent(boolean on) {
        _on = on;
    }

    public boolean getData() {
        return _on;
    }
}
