/*
 * Runs on the UI thread once an export has ended. It restores the chart preview, then either
 * reports the failure or announces the file and hands it to a PDF viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * Ends a PDF export on the UI thread (kind 2): puts the chart preview back into the view, names
 * the written file and opens it in a PDF viewer. Without a file it reports the failure.
 */
public final class ExportResultTask implements Runnable {
    public final ImageView view;
    public final Bitmap preview;
    public final Activity activity;
    public final String message;
    public final Uri uri;
    public final byte kind;

    public ExportResultTask(ImageView view, Bitmap preview, Activity activity, String message, Uri uri, byte kind) {
        this.view = view;
        this.preview = preview;
        this.activity = activity;
        this.message = message;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The preview goes back first, so the view is restored whether or not a file was written.
        view.setImageBitmap(preview);
        // A null uri means nothing was written, so the fixed exception string is shown instead of
        // message.
        if (uri == null) {
            Toast.makeText(activity, R.string.exception, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Grants the viewer read access to this content uri for this intent alone; without it an
        // outside app could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No PDF viewer: the file stays in the chosen folder.
        }
    }
}
