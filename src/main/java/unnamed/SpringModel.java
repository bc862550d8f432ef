/*
 * Advances a damped spring in closed form. updateValues takes the displacement from finalPosition,
 * picks the under-damped, critically damped or over-damped solution by dampingRatio, and evaluates
 * position and velocity after deltaT. The result goes into one reused MotionState, so each call
 * overwrites what the previous call returned.
 */
package unnamed;

/**
 * A damped spring of unit mass pulling towards finalPosition (dynamicanimation's SpringForce).
 * The animation counts as at rest once both its speed and its distance to the target fall below
 * the thresholds.
 */
public final class SpringModel {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public float valueThreshold = 0.75f;
    public float velocityThreshold = 0.75f * 62.5f;
    /**
     * Shared across calls, so callers must read value and velocity before calling again.
     */
    private final MotionState state = new MotionState();

    /** Moves a mass at value with velocity along the spring for deltaT milliseconds. */
    public final MotionState updateValues(float value, float velocity, long deltaT) {
        double t = deltaT / 1000.0;
        double x0 = value - finalPosition;
        // With unit mass the natural frequency is sqrt(stiffness); e.g. the default 1500 gives
        // about 38.7 rad/s.
        double w = Math.sqrt(stiffness);
        double zeta = dampingRatio;
        double x;
        double v;
        if (zeta < 1.0) {
            double wd = w * Math.sqrt(1.0 - zeta * zeta);
            double a = x0;
            double b = (velocity + zeta * w * x0) / wd;
            double decay = Math.exp(-zeta * w * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            x = decay * (a * cos + b * sin);
            v = -zeta * w * x + decay * (b * wd * cos - a * wd * sin);
        } else if (zeta == 1.0) {
            double b = velocity + w * x0;
            double decay = Math.exp(-w * t);
            x = (x0 + b * t) * decay;
            v = b * decay - w * x;
        } else {
            double root = w * Math.sqrt(zeta * zeta - 1.0);
            double r1 = -zeta * w + root;
            double r2 = -zeta * w - root;
            double c2 = (velocity - r1 * x0) / (r2 - r1);
            double c1 = x0 - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        }
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
