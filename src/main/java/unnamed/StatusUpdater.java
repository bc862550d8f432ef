/*
 * Switches a progress TextView on or off from a Runnable that can be posted to the UI thread. Kind
 * 0 resets the text to 0% and shows it; any other kind hides the view while keeping its space in
 * the layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The progress text of a match search in CompareCharts: kind 0 shows it at 0% when the search
 * starts, kind 1 hides it again when the search is done.
 */
public final class StatusUpdater implements Runnable {
    public final TextView textView;
    public final byte kind;

    public StatusUpdater(TextView textView, byte kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.textView.setText("0%");
            this.textView.setVisibility(View.VISIBLE);
        } else {
            this.textView.setVisibility(View.INVISIBLE);
        }
    }
}
