/*
 * Base for coordinator child behaviours; both hooks do nothing here, so subclasses override only
 * those they need.
 */
package unnamed;

/**
 * Interaction behaviour of a coordinator layout child (CoordinatorLayout.Behavior), told when it
 * is attached to and detached from the child's layout params.
 */
public abstract class Behavior {
    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }
}
