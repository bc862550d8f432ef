/*
 * Plain mutable holder of dialog contents; every field but context starts null or false, except
 * cancelable, which starts true. A DialogBuilder reads the fields when it creates the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder's dialog shows, set field by field. Unset fields leave what the builder's
 * own setters set.
 */
public final class DialogItemData {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    /**
     * True by default, so a dialog built without touching this can be closed with the back key.
     */
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence secondaryButtonText;
    public DialogInterface.OnClickListener secondaryButtonListener;
    /** Runs when a row of the dialog's list is tapped; the dialog stays open if staysOpen. */
    public DialogInterface.OnClickListener clickListener;
    public boolean staysOpen;

    public DialogItemData(Context context) {
        this.context = context;
    }
}
