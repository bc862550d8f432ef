/*
 * Clears the background color of the bottom sheet container view once the dialog is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Makes the bottom sheet's background transparent once the dialog is shown.
 */
public final class TransparentBackgroundListener  implements DialogInterface.OnShowListener {

	public final BottomSheetDialog d;

	public TransparentBackgroundListener(BottomSheetDialog dialog) {
		d = dialog;
	}

	@Override
	public final void onShow(final DialogInterface dialog) {
		// The view is looked up in the dialog stored at construction, not the one passed in, and
		// is skipped if not found.
		final View layout = d.findViewById(R.id.design_bottom_sheet);
		if (layout != null) {
			layout.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
