package unnamed;

import android.view.View;

/**
 * Bottom sheet callback that cancels the dialog when the sheet is hidden.
 */
public final class BottomSheetDismissCallback extends SheetCallback {

	public final SheetDialog dialog;

	public BottomSheetDismissCallback(SheetDialog dialog) {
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
}
