/*
 * A background job that either renders the on-screen chart to a PNG or drives ChartPdfExporter for
 * a PDF. Any exception is logged, and the progress snackbar is always dismissed on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import de.TELVORIO.HumanDesignOffline.ChartActivity;

import java.io.OutputStream;

/**
 * Writes a chart file for ChartActivity off the UI thread while the progress bar shows, then
 * dismisses it. Kind 0 writes the chart wheel as a PNG to the picked document; kind 1 exports the
 * chart PDF into the picked folder, using up one free PDF unless the user is subscribed.
 */
public final class ChartFileTask implements Runnable {
    public final ChartActivity activity;
    public final Uri uri;
    public final Snackbar progress;
    public final byte kind;

    public ChartFileTask(ChartActivity activity, Uri uri, Snackbar progress, byte kind) {
        this.activity = activity;
        this.uri = uri;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (kind == 0) {
                ImageView chart = activity.chartImage;
                // createBitmap throws for a width or height of 0, for instance before the view is
                // laid out; the catch below logs it.
                Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
                // Fills the bitmap with white first, so transparent parts of the view do not stay
                // transparent in the PNG.
                bitmap.eraseColor(Color.WHITE);
                chart.draw(new Canvas(bitmap));
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so the quality of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                // Two off-screen views of a fixed size that the page renderers draw into.
                ImageView shape = new ImageView(activity);
                ImageView persona = new ImageView(activity);
                shape.layout(0, 0, 800, 800);
                persona.layout(0, 0, 800, 800);
                // A maxItems of -1 passes 0 as the count for subscribers; everyone else passes the
                // current pdfCount.
                int pdf = activity.appState.purchases.maxItems == -1 ? 0 : activity.pdfCount;
                ChartPdfExporter.exportPdf(activity, uri, activity.currentChart, activity.appState, shape, persona,
                        ChartActivity.topo, pdf, activity.prefs);
                // Re-read from the "pdf" preference after the export, so the in-memory count
                // follows the stored one.
                activity.pdfCount = activity.prefs.getInt("pdf", 0);
            }
        } catch (Exception e) {
            Log.e("ChartFileTask", "writing the chart file failed", e);
        } finally {
            activity.runOnUiThread(progress::dismiss);
        }
    }
}
