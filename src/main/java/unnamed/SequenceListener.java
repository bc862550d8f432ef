/*
 * Runs transitions one after another and tells the owning set when the last one has ended.
 */
package unnamed;

/**
 * Chains the transitions of a set: when one ends, the next starts; with no next one, the set ends
 * once all its transitions have.
 */
public final class SequenceListener implements TransitionListener {
    /**
     * The transition to start next; null marks this as the end of a chain.
     */
    public final ViewTransition next;
    /**
     * Set from outside; it stays null unless a set assigns itself.
     */
    public TransitionSet owner;

    public SequenceListener() {
        this(null);
    }

    public SequenceListener(ViewTransition next) {
        this.next = next;
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
        // Removed first so that this listener fires only once per run of the transition.
        transition.listeners.remove(this);
        if (next != null) {
            next.start();
        } else if (owner != null && --owner.transitionCount == 0) {
            owner.dispatchEnd();
        }
    }
}
