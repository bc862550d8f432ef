/*
 * Draws a full-screen hint layer over the screen: a translucent dark wash, a white arrowhead near
 * the top-left corner with two lines of hint text to its right, and a smaller centred line near
 * the bottom. All three strings are looked up through the OptionScreen passed in. Every position
 * is recomputed from the view size and the screen density on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.R;

/**
 * Semi-transparent overlay with a white arrow and hint texts.
 */
public final class ArrowOverlayView extends View {
    public final OptionScreen screen;
    public final Paint dimPaint = new Paint();
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The first argument is kept for the string lookups in onDraw; the second only serves as the
     * View's context.
     */
    public ArrowOverlayView(OptionScreen activity, OptionScreen context) {
        super(context);
        screen = activity;
        // An alpha of 0xCC is 204 of 255, so this black is about 80% opaque and the screen behind
        // still shows faintly.
        dimPaint.setColor(0xCC000000);

        accentPaint.setColor(0xFFFFFFFF);
        accentPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(48f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);

        // Offsets are given in dp and multiplied by density, so on a density-2 screen the arrow
        // tip sits at (48, 112) px and the arrow is 160 px long.
        float d = getResources().getDisplayMetrics().density;

        // Arrow near the top-left corner
        float ax = 24 * d;
        float ay = 56 * d;

        // Arrowhead shape with a notch at the back
        float size = 80 * d;
        // The tip at (ax, ay) points left, the two back corners sit at ax + size, 18 dp above and
        // below, and the notch point lies on the centre line at 70% of size.
        Path p = new Path();
        p.moveTo(ax, ay);
        p.lineTo(ax + size, ay - 18 * d);
        p.lineTo(ax + size * 0.7f, ay);
        p.lineTo(ax + size, ay + 18 * d);
        p.close();
        canvas.drawPath(p, accentPaint);

        String s1 = screen.getString(R.string.indicator1);
        String s2 = screen.getString(R.string.indicator2);

        float tx = ax + size + 12 * d;
        float ty = ay - 8 * d;
        canvas.drawText(s1, tx, ty, textPaint);
        // The 56 line step is not multiplied by density, so the gap between the two hint lines is
        // the same number of pixels on every screen.
        canvas.drawText(s2, tx, ty + 56, textPaint);

        // Copying textPaint keeps the white colour and bold face, while the smaller size and
        // centre alignment apply only to this bottom line.
        Paint inst = new Paint(textPaint);
        inst.setTextSize(32f);
        inst.setTextAlign(Paint.Align.CENTER);
        float iy = getHeight() - 60 * d;
        canvas.drawText(screen.getString(R.string.indicator3), getWidth() / 2f, iy, inst);
    }
}
