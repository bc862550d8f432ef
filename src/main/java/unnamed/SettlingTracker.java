/*
 * Settles a side sheet step by step, posting one animation-frame runnable that moves it toward
 * targetState.
 */
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Steps a side sheet's settling once a frame until it reaches its target state
 * (SideSheetBehavior's StateSettlingTracker).
 */
public final class SettlingTracker {
    public final SideSheetBehavior behavior;
    public final View view;
    public final ViewDragHelper dragHelper;
    /**
     * Overwritten by every call, so the latest target wins while a step is pending.
     */
    public int targetState;
    /**
     * Set when the runnable is posted; this class never clears it.
     */
    public boolean posted;

    public SettlingTracker(SideSheetBehavior behavior, View view, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.view = view;
        this.dragHelper = dragHelper;
    }

    public final void continueSettlingToState(int targetState) {
        this.targetState = targetState;
        // Posts at most one runnable; later calls only change the target it will read.
        if (!posted) {
            view.postOnAnimation(new ModeRunnable(this, (byte) 19));
            posted = true;
        }
    }
}
