/*
 * Tap handling for one DateTimeDrum column, stepping it through drum.adjustValue.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.DateTimeDrum;

/**
 * A tap on a DateTimeDrum column steps its field one up.
 */
public final class ColumnClickListener implements View.OnClickListener {
    public final DateTimeDrum drum;
    public final int col;

    public ColumnClickListener(DateTimeDrum drum, int col) {
        this.drum = drum;
        this.col = col;
    }

    @Override
    public final void onClick(View view) {
        // Taps only step upward. Stepping down needs a drag or the accessibility action.
        drum.adjustValue(col, 1);
    }
}
