/*
 * An immutable triple filled once by the constructor; ActivityUtils.ordinal turns its status into
 * a position counted from 0.
 */
package unnamed;

import java.util.List;

/**
 * Outcome of an offline licence activation: the status code TaskRunnable2 derives from the
 * server's answer, the device limit it reported and, for a full licence, the registered devices.
 */
public final class ActivationResult {
    public final int status;
    public final int maxDevices;
    /**
     * A raw List, so the element type is not checked.
     */
    public final List devices;

    public ActivationResult(int status, int maxDevices, List devices) {
        this.status = status;
        this.maxDevices = maxDevices;
        this.devices = devices;
    }
}
