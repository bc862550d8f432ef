/*
 * Keeps the date-time drum in step with its hidden pickers by refreshing it just before every
 * frame is drawn.
 */
package unnamed;

import android.view.ViewTreeObserver;

import de.TELVORIO.HumanDesignOffline.DateTimeDrum;

/**
 * Before each frame, the drum shows what its hidden pickers hold now, so changes made to the
 * pickers elsewhere reach it.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DateTimeDrum drum;

    public PreDrawListener(DateTimeDrum drum) {
        this.drum = drum;
    }

    @Override
    public final boolean onPreDraw() {
        // This runs on every pre-draw pass, so refreshValues is called once per frame while the
        // listener stays registered.
        this.drum.refreshValues();
        // Returning true lets the frame be drawn; false would cancel it.
        return true;
    }
}
