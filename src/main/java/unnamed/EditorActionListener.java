/*
 * Starts licence activation from the soft keyboard's action key or from a hardware Enter press.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

/**
 * The keyboard's action key in the licence code field activates the code, like the Activate button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final PurchasesActivity activity;

    public EditorActionListener(PurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter key reports down and up; only the down press activates.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.activateLicense();
        }
        // Returning true marks every action as handled, including the ignored key-up, so the
        // editor does no default action for it.
        return true;
    }
}
