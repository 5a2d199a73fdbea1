package cloud.priravo.sdk.internal.interfaces;

public interface Clock {

    /**
     * Wall-clock time in milliseconds since the epoch.
     */
    long now();
}
