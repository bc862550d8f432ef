/*
 * Lets a transition call each listener through one shared function value.
 */
package unnamed;

/**
 * Hands a transition to one of its listeners (androidx's Transition.TransitionNotification).
 */
public interface TransitionNotification {
    void notifyListener(TransitionListener listener, ViewTransition transition);
}
