/*
 * One callback, given the transition that has just ended.
 */
package unnamed;

/**
 * Told about a transition (androidx's Transition.TransitionListener, reduced to the one call
 * that ChartHelpers makes).
 */
public interface TransitionListener {
    void onTransitionEnd(ViewTransition transition);
}
