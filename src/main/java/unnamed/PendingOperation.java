/*
 * Immutable pair of a fragment and an int final state, both fixed at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment's pending special effect: the fragment and the visibility its view ends with.
 */
public final class PendingOperation {
    public final Fragment target;
    /**
     * Kept as a plain int; no range is checked here.
     */
    public final int finalState;

    public PendingOperation(Fragment target, int finalState) {
        this.target = target;
        this.finalState = finalState;
    }
}
