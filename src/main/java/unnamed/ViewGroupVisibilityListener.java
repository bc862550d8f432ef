/*
 * Transition listener that toggles layout suppression on a ViewGroup: layout is suppressed on
 * resume, released on pause, cancel or end, and the listener detaches itself at end.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class ViewGroupVisibilityListener extends TransitionListenerAdapter {

	public final ViewGroup viewGroup;
	public boolean ended = false;

	public ViewGroupVisibilityListener(ViewGroup group) {
		viewGroup = group;
	}

	@Override
	public final void onTransitionPause(Transition transition) {
		viewGroup.suppressLayout(false);
	}

	@Override
	public final void onTransitionResume(Transition transition) {
		viewGroup.suppressLayout(true);
	}

	@Override
	public final void onTransitionEnd(Transition transition) {
		// When a cancel has already released suppression, ended skips releasing it a second time.
		if(!ended) {
			viewGroup.suppressLayout(false);
		}
		transition.removeListener(this);
	}

	@Override
	public final void onTransitionCancel(Transition transition) {
		viewGroup.suppressLayout(false);
		ended = true;
	}
}
