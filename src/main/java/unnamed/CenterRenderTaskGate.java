/*
 * Draws one centre's shape on the UI thread while the exporter thread waits on the same view. The
 * rendering flag is cleared before notify, inside the lock.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * UI-thread step of the PDF centre page: draws the centre's shape (svgId) in its colour with the
 * chart's gates of that centre marked, then releases the exporter thread waiting on the view.
 */
public final class CenterRenderTaskGate implements Runnable {
    public final ImageView view;
    public final ChakraCenter[] centers;
    public final String centerName;
    public final Activity activity;
    public final Planet[][] personalityDesign;
    public final int svgId;
    public final int color;

    public CenterRenderTaskGate(ImageView view, ChakraCenter[] centers, String centerName, Activity activity,
                                Planet[][] personalityDesign, int svgId, int color) {
        this.view = view;
        this.centers = centers;
        this.centerName = centerName;
        this.activity = activity;
        this.personalityDesign = personalityDesign;
        this.svgId = svgId;
        this.color = color;
    }

    @Override
    public final void run() {
        // Synchronizing on the view owns the monitor that notify needs; without it notify throws
        // IllegalMonitorStateException.
        synchronized (view) {
            // If no centre has this name, an empty map is passed and the shape is drawn with no
            // gates marked.
            HashMap<String, Integer> fill = new HashMap<>();
            for (ChakraCenter center : centers) {
                // Null entries are skipped, and the loop does not stop at a match, so the last
                // centre with this name wins.
                if (center != null && centerName.equals(center.name)) {
                    fill = ChartPdfExporter.buildGateColorMap(activity, center, personalityDesign);
                }
            }
            CenterSvgRenderer.renderToView(activity, svgId, view, centerName, color, fill);
            // Cleared before notify and inside the lock, so the waiting thread sees false as soon
            // as it wakes.
            ChartPdfExporter.rendering = false;
            view.notify();
        }
    }
}
