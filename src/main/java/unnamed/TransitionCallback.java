/*
 * A one-method hook called with no arguments when a view's motion ends.
 */
package unnamed;

/**
 * Told when a view's transition or animation has ended.
 */
public interface TransitionCallback {
    void onComplete();
}
