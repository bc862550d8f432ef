/*
 * UI-thread Runnable that draws two ordinal strings, personality above design, centred on a white
 * square bitmap, and sets that bitmap on the ImageView. It works together with ChartPdfExporter's
 * rendering flag and the view's monitor: the flag is cleared and notify is called under the same
 * lock. A thread that waits on the view therefore wakes only after the bitmap is in place and sees
 * the flag cleared.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * UI-thread step of the PDF profile page: draws the profile figure, the personality line over
 * the design line (for example "third" over "fifth"), into the view, then releases the exporter
 * thread.
 */
public final class PersonaRenderTask implements Runnable {
    public final ImageView view;
    public final Activity activity;
    public final String designWord;
    public final String designOrdinal;
    public final String personalityWord;
    public final String personalityOrdinal;

    public PersonaRenderTask(ImageView view, Activity activity, String designWord, String designOrdinal,
                             String personalityWord, String personalityOrdinal) {
        this.view = view;
        this.activity = activity;
        this.designWord = designWord;
        this.designOrdinal = designOrdinal;
        this.personalityWord = personalityWord;
        this.personalityOrdinal = personalityOrdinal;
    }

    @Override
    public final void run() {
        // notify requires holding the view's monitor; holding it for the whole drawing also keeps
        // the flag write ordered before the wake-up.
        synchronized (view) {
            // The side is the view's larger dimension but at least 300 px, so a view not yet laid
            // out, at 0 x 0, still gets 300.
            int size = Math.max(300, Math.max(view.getWidth(), view.getHeight()));
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text size is a sixth of the side, e.g. 50 px for 300.
            paint.setTextSize(size / 6f);
            paint.setColor(ThemeUtils.primaryColor(activity));
            // Baselines sit at 42% and 72% of the height, e.g. 126 and 216 on a 300 px square.
            canvas.drawText(personalityOrdinal, size / 2f, size * 0.42f, paint);
            paint.setColor(ThemeUtils.secondaryColor(activity));
            canvas.drawText(designOrdinal, size / 2f, size * 0.72f, paint);
            view.setImageBitmap(bitmap);
            // The flag is cleared before notify, so the woken thread reads it as false.
            ChartPdfExporter.rendering = false;
            view.notify();
        }
    }
}
