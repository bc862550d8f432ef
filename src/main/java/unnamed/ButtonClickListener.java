/*
 * Closes its dialog whatever button was pressed; which and kind are ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog: 0 the upgrade notice, 1 the missing-location
 * notice, 2 cancel in the load screen's confirmation.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public ButtonClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
