/*
 * Turns planet arrays and channels into a map from path name to fill colour and hands that map to
 * CenterSvgRenderer. The drawing goes either straight into an ImageView or into a bitmap sized by
 * the drawable's viewport. Every public entry point except renderChart builds the map with fills,
 * so the colouring rules live in one place. Integer.MIN_VALUE in the map marks a gate that both
 * sides reach. createGradientPaint builds striped paints from any list of colours, and the mandala
 * is drawn by MandalaRenderer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import de.TELVORIO.HumanDesignOffline.HumanDesignApp;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.HashMap;
import java.util.List;

/**
 * Draws bodygraphs from vector drawables whose paths are named after gate numbers ("1" to "64")
 * and centres ("head" ... "root"): personality gates in the primary colour, design gates in the
 * secondary colour, gates of both sides striped, transit gates in the accent colour, and the
 * centres of the given channels in their centre colours.
 */
public abstract class ChartRenderer {

    /**
     * The order of the puts decides priority: channel centres, then design, then personality, then
     * transits. Example: gate 34 in both design and personality first gets the secondary colour;
     * put then sees a different old colour and stores Integer.MIN_VALUE. Centre names never equal
     * a gate number, so channel entries and gate entries cannot collide.
     */
    private static HashMap<String, Integer> fills(Context context, Planet[] design, Planet[] personality, Planet[] transit, Channel[] channels) {
        HashMap<String, Integer> fills = new HashMap<>();
        if (channels != null) {
            for (Channel channel : channels) {
                fills.put(channel.centerOne.name, channel.centerOne.colorRes);
                fills.put(channel.centerTwo.name, channel.centerTwo.colorRes);
            }
        }
        put(fills, design, ThemeUtils.secondaryColor(context));
        put(fills, personality, ThemeUtils.primaryColor(context));
        if (transit != null) {
            for (Planet planet : transit) {
                // putIfAbsent lets a transit colour only a gate that neither chart side reached,
                // so a transit on gate 34 above changes nothing.
                fills.putIfAbsent(String.valueOf(planet.sign.index), ThemeUtils.accentColor(context));
            }
        }
        return fills;
    }

    /**
     * A null array leaves the map unchanged. A gate repeated on the same side keeps its colour
     * because old equals color. If the primary and secondary colours are equal, a gate on both
     * sides is never striped.
     */
    private static void put(HashMap<String, Integer> fills, Planet[] planets, int color) {
        if (planets == null) {
            return;
        }
        for (Planet planet : planets) {
            String key = String.valueOf(planet.sign.index);
            Integer old = fills.get(key);
            // A gate that the other side already coloured gets the striped pattern.
            fills.put(key, old == null || old == color ? color : Integer.MIN_VALUE);
        }
    }

    public static void renderRing(Context context, int drawable, ImageView view, Planet[] design, Planet[] personality, Channel[] channels) {
        // Transits are passed as null here, so only chart gates and channel centres get a fill.
        CenterSvgRenderer.renderToView(context, drawable, view, null, 0, fills(context, design, personality, null, channels));
    }

    /**
     * Like renderRing with a third set of planets (transits); with animate the view fades in.
     */
    public static void renderRingAnimated(Context context, int drawable, ImageView view, Planet[] design, Planet[] personality, Planet[] transit, Channel[] channels, boolean animate) {
        CenterSvgRenderer.renderToView(context, drawable, view, null, 0, fills(context, design, personality, transit, channels));
        // The fade starts after the image is set and goes from transparent to opaque over 400 ms.
        // Without animate, the view keeps its current alpha.
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(400);
        }
    }

    /** The same chart as renderRingAnimated on the ring drawing, turned a quarter to the right. */
    public static void renderRotated(Context context, ImageView view, Planet[] design, Planet[] personality, Planet[] transit, Channel[] channels) {
        Bitmap bitmap = render(context, R.drawable.ring, fills(context, design, personality, transit, channels));
        Matrix matrix = new Matrix();
        // postRotate(90) turns clockwise on screen. createBitmap with this matrix yields a new
        // bitmap whose width and height are swapped.
        matrix.postRotate(90f);
        view.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The ring drawing of a chart as a bitmap of the drawing's own size (for the chart cache). */
    public static Bitmap render(HumanDesignApp app, Planet[] design, Planet[] personality, Channel[] channels) {
        // Transits are left out, so the cached bitmap depends only on the chart itself.
        return render(app, R.drawable.ring, fills(app, design, personality, null, channels));
    }

    private static Bitmap render(Context context, int drawable, HashMap<String, Integer> fills) {
        float[] size = CenterSvgRenderer.getViewport(context, drawable);
        // The viewport floats are truncated to whole pixels, so 400.7 becomes 400.
        Bitmap bitmap = Bitmap.createBitmap((int) size[0], (int) size[1], Bitmap.Config.ARGB_8888);
        CenterSvgRenderer.renderSvg(context, drawable, bitmap.getWidth(), bitmap.getHeight(), bitmap, null, 0, fills);
        return bitmap;
    }

    /**
     * The mandala of a chart (design row 0, personality row 1); without a chart the view keeps
     * what it shows.
     */
    public static void renderChart(Activity activity, Planet[][] chart, ImageView view) {
        if (chart != null) {
            MandalaRenderer.renderChart(activity, chart, view);
        }
    }

    /** A paint of diagonal stripes, width wide, one per colour in the list, repeating. */
    public static Paint createGradientPaint(List colors, float width) {
        int n = colors.size();
        // Each colour takes two stops with the same value, so the edges are hard instead of
        // blended. Example with two colours and width 10: the stops are c0, c0, c1, c1 at 0, 0.5,
        // 0.5 and 1, over a vector from (0,0) to (20,20) that repeats beyond it.
        int[] stops = new int[n * 2];
        float[] positions = new float[n * 2];
        for (int i = 0; i < n; i++) {
            stops[2 * i] = stops[2 * i + 1] = (Integer) colors.get(i);
            positions[2 * i] = (float) i / n;
            positions[2 * i + 1] = (float) (i + 1) / n;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width * n, width * n, stops, positions, Shader.TileMode.REPEAT));
        return paint;
    }
}
