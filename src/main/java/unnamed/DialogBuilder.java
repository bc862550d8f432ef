/*
 * Builds an AlertDialog in two ways at once: callers may use the usual builder setters or fill the
 * public params object. create copies every non-null params field onto the builder just before the
 * real build, so params win over earlier setter calls. data and params are the same instance. The
 * second constructor serves the database open-helper callback role and takes its context from the
 * helper's owner.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog builder whose contents can also be set through its public params (data is the
 * same object). They are applied when the dialog is created.
 */
public final class DialogBuilder extends AlertDialog.Builder {
    public final DialogItemData params;
    public final DialogItemData data;
    /** Schema version, in the open-helper callback role that ComponentHelper kind 3 builds. */
    public final int version;

    public DialogBuilder(Context context) {
        super(context);
        this.params = new DialogItemData(context);
        this.data = this.params;
        this.version = 0;
    }

    /**
     * Requires manager.owner to be a RoomDatabaseConfig; any other owner throws ClassCastException
     * at the cast.
     */
    public DialogBuilder(ComponentHelper manager, int version) {
        super(((RoomDatabaseConfig) manager.owner).context);
        this.params = new DialogItemData(((RoomDatabaseConfig) manager.owner).context);
        this.data = this.params;
        this.version = version;
    }

    @Override
    public AlertDialog create() {
        DialogItemData p = this.params;
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        if (p.view != null) {
            setView(p.view);
        }
        if (p.positiveButtonText != null) {
            setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.secondaryButtonText != null) {
            setNeutralButton(p.secondaryButtonText, p.secondaryButtonListener);
        }
        // cancelable is applied unconditionally, so its default of true overrides an earlier
        // setCancelable(false) unless params.cancelable is also set to false.
        setCancelable(p.cancelable);
        return super.create();
    }
}
