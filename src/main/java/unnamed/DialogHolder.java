/*
 * Keeps a reference to an open dialog so a row click handler can later dismiss it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The dialog an item list belongs to, so a click on an item can reach and close it.
 */
public final class DialogHolder {
    public final DialogInterface dialog;

    public DialogHolder(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
