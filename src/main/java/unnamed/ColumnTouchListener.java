/*
 * Drag handling for one DateTimeDrum column, stepping it through drum.adjustValue. lastY and
 * dragged carry state from one event of a touch to the next and are reset on each ACTION_DOWN.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.DateTimeDrum;

/**
 * Turns a DateTimeDrum column like a drum: every 24 dp dragged up steps its field one up, every
 * 24 dp down one down. A touch that is not dragged stays a tap for ColumnClickListener.
 */
public final class ColumnTouchListener implements View.OnTouchListener {
    public final DateTimeDrum drum;
    public final int col;
    public float lastY;
    public boolean dragged;

    public ColumnTouchListener(DateTimeDrum drum, int col) {
        this.drum = drum;
        this.col = col;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The step is recomputed on every event from the display density, so at density 2.5 it is
        // 60 px.
        float step = 24 * view.getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                lastY = event.getY();
                dragged = false;
                // The drum keeps the drag: the scroll view around the screen must not take it over.
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            case MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moved up, since y grows downward.
                float moved = lastY - event.getY();
                if (!dragged && Math.abs(moved) >= step) {
                    // The column's own handling gets no more events of this touch: cancel its
                    // pending tap and pressed state.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Each pass steps once and moves lastY by a whole step, so the leftover distance
                // carries over. A 130 px drag up at a 60 px step gives two steps up and keeps 10
                // px for the next move.
                while (Math.abs(moved) >= step) {
                    int delta = moved > 0 ? 1 : -1;
                    drum.adjustValue(col, delta);
                    lastY -= delta * step;
                    moved = lastY - event.getY();
                    dragged = true;
                }
            }
            default -> {
            }
        }
        // A drag is consumed, so it does not end in a click.
        return dragged;
    }
}
