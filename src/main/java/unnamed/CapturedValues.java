/*
 * Pairs one view with the transitions that captured its values; that list starts empty and callers
 * add to it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Values captured from one view at the start or end of a transition (androidx's TransitionValues),
 * with the transitions that captured them.
 */
public final class CapturedValues {
    public final View view;
    public final ArrayList<ViewTransition> targetTransitions = new ArrayList<>();

    public CapturedValues(View view) {
        this.view = view;
    }
}
