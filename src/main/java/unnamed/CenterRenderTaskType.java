/*
 * Draws one centre icon for the PDF export and then hands control back. The gate colour map and
 * the fill colour are chosen from kind, and CenterSvgRenderer paints the view. The rendering flag
 * is then cleared and the view's monitor notified, all while the view's lock is held.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * UI-thread step of the PDF centre pages: draws the centre's icon, selected by {@code kind}:
 * 0 an open centre holding gates (white, its gates marked), 1 an open centre without gates
 * (white), 2 a defined centre (its colour, gates marked). Then it releases the exporter thread.
 */
public final class CenterRenderTaskType implements Runnable {
    public final ImageView view;
    public final Activity activity;
    public final ChakraCenter center;
    public final Planet[][] personalityDesign;
    public final byte kind;

    public CenterRenderTaskType(ImageView view, Activity activity, ChakraCenter center, Planet[][] personalityDesign, byte kind) {
        this.view = view;
        this.activity = activity;
        this.center = center;
        this.personalityDesign = personalityDesign;
        this.kind = kind;
    }

    @Override
    public final void run() {
        synchronized (view) {
            // Kind 1 gets an empty map instead of calling buildGateColorMap, so no gate is
            // coloured; kinds 0 and 2 both mark their gates.
            HashMap<String, Integer> fill = kind == 1 ? new HashMap<>()
                    : ChartPdfExporter.buildGateColorMap(activity, center, personalityDesign);
            CenterSvgRenderer.renderToView(activity, center.iconRes, view, center.name,
                    kind == 2 ? center.colorRes : Color.WHITE, fill);
            ChartPdfExporter.rendering = false;
            // notify wakes a thread waiting on the view's monitor; the flag is cleared first under
            // the same lock, so a waiter that checks it after waking sees false.
            view.notify();
        }
    }
}
