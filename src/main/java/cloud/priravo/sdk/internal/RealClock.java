/*
 * Production Clock reading the device wall clock, which the user can change.
 */
package cloud.priravo.sdk.internal;

import cloud.priravo.sdk.internal.interfaces.Clock;

public class RealClock implements Clock {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
