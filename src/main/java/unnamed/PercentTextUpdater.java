/*
 * Runnable that sets a text view to a whole-number percentage, so 42 shows as "42%"; both variant
 * branches write the same text.
 */
package unnamed;

import android.widget.TextView;

public final class PercentTextUpdater implements Runnable
{
    public final byte variant;
    public final TextView textView;
    public final int percent;
    
    public PercentTextUpdater(final TextView textView, final int percent, final byte variant) {
        this.variant = variant;
        this.textView = textView;
        this.percent = percent;
    }
    
    @Override
    public final void run() {
        switch (this.variant) {
            default: {
                // String concatenation writes the int in plain decimal, so -5 shows as -5%.
                this.textView.setText((CharSequence)(this.percent + "%"));
                break;
            }
            case 0: {
                this.textView.setText((CharSequence)(this.percent + "%"));
                break;
            }
        }
    }
}
