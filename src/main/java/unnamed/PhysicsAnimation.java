/*
 * State holder for one spring animation. It keeps the target object and the float property it
 * writes, a SpringModel, the current value and velocity, frame timing, a pending target, flags and
 * end listeners. setPropertyValue is its only behaviour and writes a value through the property
 * onto the target.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.ArrayList;

/**
 * A spring animation of one float property of an object (dynamicanimation's SpringAnimation), as
 * the frame loop steps it.
 */
public final class PhysicsAnimation {
    public final Object target;
    public final FloatPropertyCompat<Object> property;
    public final SpringModel spring = new SpringModel();
    /**
     * The current animated value in the property's units; velocity is in the same units per
     * second.
     */
    public float value;
    public float velocity;
    /** Frame time of the last step; 0 before the first frame. */
    public long lastFrameTime;
    /** A new target to take over mid-flight, or Float.MAX_VALUE for none. */
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    /**
     * Plain list with no locking, so it is meant to be touched from one thread.
     */
    public final ArrayList<Object> endListeners = new ArrayList<>();

    public PhysicsAnimation(Object target, FloatPropertyCompat<Object> property) {
        this.target = target;
        this.property = property;
    }

    public final void setPropertyValue(float value) {
        property.setValue(target, value);
    }
}
