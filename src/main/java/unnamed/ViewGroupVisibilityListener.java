package unnamed;

import android.view.ViewGroup;

public final class ViewGroupVisibilityListener extends TransitionListenerBase {

	public final ViewGroup viewGroup;
	/**
	 * Set by a cancel, so a later onTransitionEnd skips applying the hidden state again.
	 */
	public boolean ended = false;

	public ViewGroupVisibilityListener(ViewGroup group) {
		viewGroup = group;
	}

	@Override
	public final void onTransitionPause() {
		ViewGroupVisibility.applyVisibility(viewGroup, false);
	}

	@Override
	public final void onTransitionResume() {
		ViewGroupVisibility.applyVisibility(viewGroup, true);
	}

	@Override
	public final void onTransitionEnd(Transition transition) {
		if(!ended) {
			ViewGroupVisibility.applyVisibility(viewGroup, false);
		}
		// The listener detaches only on end; a cancel leaves it registered.
		transition.removeListener(this);
	}

	@Override
	public final void onTransitionCancel(Transition transition) {
		ViewGroupVisibility.applyVisibility(viewGroup, false);
		ended = true;
	}
}
