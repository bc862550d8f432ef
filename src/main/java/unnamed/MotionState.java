/*
 * Mutable pair of a current value and its velocity.
 */
package unnamed;

/**
 * Position and velocity of a spring animation after a step.
 */
public final class MotionState {
    public float value;
    public float velocity;
}
