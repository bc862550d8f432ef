package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * The start times of animations that wait for a delay, in uptime milliseconds.
 */
public final class TimedCallbackMap extends SimpleArrayMap<PhysicsAnimation, Long> {
}
