package unnamed;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet callback that cancels the dialog when the sheet is hidden.
 */
public final class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

	public final BottomSheetDialog dialog;

	public BottomSheetDismissCallback(BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Only the hidden state acts. Dragging, settling, expanding or collapsing leave the dialog
	 * open.
	 */
	@Override
	public final void onStateChanged(View bottomSheet, int newState) {
		// 5 is the hidden state
		if (newState == 5) {
			dialog.cancel();
		}
	}

	@Override
	public final void onSlide(View bottomSheet, float slideOffset) {
	}
}
