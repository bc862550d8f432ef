/*
 * A Runnable that adds one coloured dot to whatever bitmap the view shows. It works on a mutable
 * copy and sets that copy back, so each run keeps the dots of earlier runs. A view without a
 * BitmapDrawable is left unchanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Marks a planet's longitude on the mandala bitmap the view shows: a dot on the wheel, with the
 * zodiac laid out as ChartHelper.drawArrow draws it (0 degrees at the left, counter-clockwise).
 * Design planets sit on an inner track, birth planets on an outer one.
 */
public final class ChartPostRunnable implements Runnable {
    public final ImageView view;
    public final Planet planet;
    public final boolean design;
    public final int color;

    public ChartPostRunnable(ImageView view, Planet planet, Activity activity, boolean design, int color) {
        this.view = view;
        this.planet = planet;
        this.design = design;
        this.color = color;
    }

    @Override
    public final void run() {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        // Canvas needs a mutable bitmap, and copying leaves the drawable's own bitmap untouched.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        float cx = bitmap.getWidth() / 2f, cy = bitmap.getHeight() / 2f;
        float radius = Math.min(cx, cy) * (design ? 0.80f : 0.90f);
        // Screen y grows downward: longitude 0 gives 180 degrees, a dot to the left of centre;
        // longitude 90 gives 90 degrees, cos 0 and sin 1, a dot straight below the centre.
        double angle = Math.toRadians(180.0 - planet.longitude);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius,
                Math.min(cx, cy) * 0.03f, paint);
        view.setImageBitmap(bitmap);
    }
}
