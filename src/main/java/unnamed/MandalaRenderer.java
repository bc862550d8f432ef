/*
 * Draws a circular chart into an ImageView from the vector drawable bodygraph_rings. Its XML is
 * parsed into Path objects, which are kept in static caches and scaled from an 800×800 source
 * space to the bitmap with a fit matrix. renderChart drives the whole flow. It first gets a base
 * bitmap from renderBaseBitmap: the ring drawable on a solid color with the gates filled white. It
 * then fills and strokes houses in theme colors taken from two planet arrays, and calls
 * drawMaskedRing. Finally it copies the result onto a second bitmap with a background circle and
 * four arrows. The caches are filled on first use and are never cleared, so later calls reuse
 * those first results.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Renderer für Human Design Bodygraphs.
 */
public abstract class MandalaRenderer {

    /**
     * Null until loadPathMap first runs, then that call's map. Later calls return this same map
     * whatever Context they pass.
     */
    public static HashMap pathCache;

    public static int[] gateColors;

    /**
     * Maps the names joined with "|" to the list that loadGroupPaths built. A list is stored even
     * when parsing stopped on an error, so that parse is not repeated.
     */
    public static final HashMap groupCache = new HashMap();

    // Zentrum-Systeme (Standard Human Design)
    public static final HashSet centerNames = new HashSet(
            Arrays.asList("head", "ajna", "throat", "g", "heart", "spleen", "solar plexus", "sacral", "root")
    );

    /**
     * Fügt einen Wert der Liste unter dem Schlüssel hinzu, sofern er dort noch fehlt.
     */
    public static void addToListMap(HashMap map, int key, int value) {
        // The first value for a key creates a small list, with capacity 2.
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList<>(2);
            map.put(key, list);
        }
        // contains autoboxes the int, so the check compares by value. Adding 5 twice under key 3
        // leaves [5].
        if (!list.contains(value)) {
            list.add(Integer.valueOf(value));
        }
    }

    /**
     * Takes the untransformed path map. It punches the gate shapes out of one copy of the ring
     * drawable, then draws a second copy clipped to the outer band over it.
     */
    public static void drawMaskedRing(Context ctx, Canvas canvas, int w, int h, Map name) {
        Matrix matrix = createFitMatrix(w, h);
        HashMap transPaths = transformPaths(name, matrix);

        // The CLEAR drawing happens on this separate bitmap so that it erases only the ring's
        // pixels, not the colors already painted on the target canvas.
        Bitmap ringTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(ringTemp);

        Drawable ringMaskDrawable = ctx.getDrawable(R.drawable.bodygraph_rings);
        setFitBounds(ringMaskDrawable, w, h);
        ringMaskDrawable.draw(tempCanvas);

        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Torflächen aus dem Ring ausstanzen
        for (int i = 1; i <= 64; ++i) {
            Path p = (Path) transPaths.get("g" + i);
            if (p != null) tempCanvas.drawPath(p, clearPaint);
        }

        canvas.drawBitmap(ringTemp, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));

        // Äußeren Ring (außerhalb des Innenkreises) unverändert übernehmen
        float centerX = w / 2f;
        float centerY = h / 2f;
        // For an 800×800 bitmap the inner radius is 316 px and the outer radius is 400 px.
        float innerR = Math.min(w, h) * 0.395f;
        Path annulus = new Path();
        annulus.addCircle(centerX, centerY, Math.min(w, h) / 2f, Path.Direction.CW);
        Path hole = new Path();
        hole.addCircle(centerX, centerY, innerR, Path.Direction.CW);
        annulus.op(hole, Path.Op.DIFFERENCE);

        Bitmap whiteTemp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas whiteCanvas = new Canvas(whiteTemp);
        Drawable whiteDrawable = ctx.getDrawable(R.drawable.bodygraph_rings);
        setFitBounds(whiteDrawable, w, h);
        // The clip is set before drawing, so only the band between the two circles is painted. Any
        // gate holes punched in that band are covered again.
        whiteCanvas.clipPath(annulus);
        whiteDrawable.draw(whiteCanvas);
        canvas.drawBitmap(whiteTemp, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * Fits the 800×800 source space into the target, keeping its aspect and centring it. For
     * 1000×800 the scale is 1.0, dx is 100 and dy is 0.
     */
    public static Matrix createFitMatrix(int targetW, int targetH) {
        float srcW = 800f, srcH = 800f;

        float scale = Math.min(targetW / srcW, targetH / srcH);
        float scaledSize = 800f * scale;
        float dx = (targetW - scaledSize) / 2f;
        float dy = (targetH - scaledSize) / 2f;
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // postTranslate applies after the scale, so dx and dy are in target pixels.
        m.postTranslate(dx, dy);
        return m;
    }

    /**
     * Collects every path inside the named groups, with its name, fill color, stroke color and
     * stroke width. The cache key follows the argument order, so the same names in another order
     * are parsed and cached again.
     */
    public static List loadGroupPaths(Context context, String... names) {
        String key = String.join("|", names);
        List cached = (List) groupCache.get(key);
        if (cached != null) return cached;

        HashSet needed = new HashSet(Arrays.asList(names));
        ArrayList<TextPathInfo> textPaths = new ArrayList<>();
        // Holds the depth of the matched group's start tag, or -1 when the parser is outside any
        // match.
        int insideGroup = -1;
        try {
            XmlPullParser parser = context.getResources().getXml(R.drawable.bodygraph_rings);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("group".equals(parser.getName())) {
                            String groupName = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                            // Only the outermost matching group sets the depth. A nested group is
                            // ignored, and its end tag does not reset the state because its depth
                            // differs.
                            if (insideGroup < 0 && needed.contains(groupName))
                                insideGroup = parser.getDepth();
                        } else if (insideGroup >= 0 && "path".equals(parser.getName())) {
                            String data = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");
                            if (data != null) {
                                Path p = PathDataParser.createPath(data);
                                // evenOdd fillType (Android: fillType="evenOdd" (String) _oder_ "1" (Int))
                                String fillType = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "fillType");
                                // Depending on how the XML was compiled, the attribute may come
                                // back as a name or as a number string.
                                if ("evenOdd".equals(fillType) || "1".equals(fillType)) {
                                    p.setFillType(Path.FillType.EVEN_ODD);
                                }
                                TextPathInfo ti = new TextPathInfo();
                                ti.text = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                                ti.path = p;
                                ti.start = parseColor(context, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "fillColor"));
                                ti.end = parseColor(context, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "strokeColor"));
                                String sw = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "strokeWidth");
                                // A missing stroke width becomes 0. A malformed one throws
                                // NumberFormatException, which ends the parse; the paths read so
                                // far are still cached and returned.
                                ti.width = sw != null ? Float.parseFloat(sw) : 0f;
                                textPaths.add(ti);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("group".equals(parser.getName()) && parser.getDepth() == insideGroup)
                            insideGroup = -1;
                        break;
                }
            }
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            Log.e("MandalaRenderer", "Bodygraph-Parsing-Fehler: " + e.getMessage());
        }
        groupCache.put(key, textPaths);
        return textPaths;
    }

    public static Map loadPathMap(Context ctx) {
        if (pathCache != null) return pathCache;
        HashMap<String, Path> map = new HashMap<>();
        try {
            XmlPullParser parser = ctx.getResources().getXml(R.drawable.bodygraph_rings);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Takes paths from anywhere in the document, inside groups or not. A later path
                // with the same name overwrites an earlier one.
                if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                    String name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                    String data = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");
                    if (name != null && data != null) {
                        map.put(name, PathDataParser.createPath(data));
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("MandalaRenderer", "Parsing-Fehler: " + e.getMessage());
        }
        pathCache = map;
        return map;
    }

    /**
     * Returns TRANSPARENT for null, for unknown formats and for failures.
     */
    public static int parseColor(Context ctx, String attr) {
        if (attr == null)
            return Color.TRANSPARENT;
        try {
            if (attr.startsWith("@")) {
                String idStr = attr.substring(1);
                // "@color/x" is resolved by resource name, and any other "@" form is read as a
                // decimal resource id.
                int id = idStr.startsWith("color/")
                        ? ctx.getResources().getIdentifier(idStr.substring(6), "color", ctx.getPackageName())
                        : Integer.parseInt(idStr);
                // getIdentifier returns 0 when the name does not exist, and that is mapped to
                // TRANSPARENT.
                return id == 0 ? Color.TRANSPARENT : ctx.getColor(id);
            }
            if (attr.startsWith("#")) {
                String hex = attr.substring(1);
                if (hex.length() == 3)
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                if (hex.length() == 6)
                    return 0xFF000000 | Integer.parseInt(hex, 16);
                if (hex.length() == 8)
                    return (int) Long.parseLong(hex, 16);
            }
        } catch (RuntimeException r) {
            Log.w("MandalaRenderer", "Farbe nicht lesbar: " + attr);
        }
        return Color.TRANSPARENT;
    }

    /**
     * Zeichnet Chart mit anwendungsspezifischen Einfärbungen
     */
    public static void renderChart(Activity activity, Planet[][] data, ImageView imageView) {
        // Index 0 holds the personality positions and index 1 the design positions. Each array
        // needs at least two entries for the arrows drawn further down.
        Planet[] personalityData = data[0];
        Planet[] designData = data[1];

        int primaryColor = ThemeUtils.primaryColor(activity);
        int secondaryColor = ThemeUtils.secondaryColor(activity);
        int accentColor = ThemeUtils.accentColor(activity);

        Map pathMap = loadPathMap(activity);
        Bitmap bitmap = renderBaseBitmap(activity, imageView, pathMap, Color.WHITE);
        Canvas canvas = new Canvas(bitmap);

        Matrix matrix = createFitMatrix(bitmap.getWidth(), bitmap.getHeight());
        HashMap transformedPaths = transformPaths(pathMap, matrix);

        // Beide Chart-Typen in einer Map für gemeinsames Rendering
        HashMap houseColorMap = new HashMap();
        HashSet personalityHouses = new HashSet();

        // Zuerst Personality (Primärfarbe)
        for (Planet personalityPos : personalityData) {
            // The sign index names both paths: the plain number is the outline and "g" plus the
            // number is the gate.
            int house = personalityPos.sign.index;
            houseColorMap.put(house, primaryColor);
            personalityHouses.add(house);
        }

        // Dann Design (kann Overlap-Farben ergeben)
        for (Planet designPos : designData) {
            int house = designPos.sign.index;

            // Hat Personality auf diesem Haus?
            if (personalityHouses.contains(house)) {
                // Überlappung: Akzentfarbe
                houseColorMap.put(house, accentColor);
            } else {
                // Nur Design: Sekundärfarbe
                houseColorMap.put(house, secondaryColor);
            }
        }

        // Rendering
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        for (Map.Entry<Integer, Integer> entry : ((Map<Integer, Integer>) houseColorMap).entrySet()) {
            int house = entry.getKey();
            int color = entry.getValue();

            Path outline = (Path) transformedPaths.get(String.valueOf(house));
            Path gate = (Path) transformedPaths.get("g" + house);

            if (outline != null) {
                strokePaint.setColor(color);
                canvas.drawPath(outline, strokePaint);
            }
            if (gate != null) {
                fillPaint.setColor(color);
                canvas.drawPath(gate, fillPaint);
            }
        }

        // Ringe zeichnen
        drawMaskedRing(activity, canvas, bitmap.getWidth(), bitmap.getHeight(), pathMap);

        // Set first so that getDrawable further down returns this bitmap, which is then redrawn
        // into the final one.
        imageView.setImageBitmap(bitmap);

        // ----- Fallback-Größe -----
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // The size is taken from the view if it has been laid out. Otherwise it comes from the
        // drawable's intrinsic size (the bitmap just set), and as a last resort it is 1000×1000.
        if (width <= 0 || height <= 0) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                width = d.getIntrinsicWidth();
                height = d.getIntrinsicHeight();
            }
        }
        if (width <= 0 || height <= 0) {
            width = 1000;
            height = 1000;
        }
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Canvas für Zeichnen der Linien
        Canvas scaledCanvas = new Canvas(scaledBitmap);
        float centerX = width / 2f;
        float centerY = height / 2f;
        float radius = Math.min(width, height) / 2f;

        // Hintergrundkreis
        Paint background = new Paint();
        background.setAntiAlias(true);
        background.setColor(ThemeUtils.backgroundColor(activity));
        background.setStyle(Paint.Style.FILL);
        scaledCanvas.drawCircle(centerX, centerY, radius, background);

        // Bisheriges Bild darüberzeichnen
        Drawable srcDrawable = imageView.getDrawable();
        if (srcDrawable != null) {
            // Stretches the chart bitmap to the new size, which may change its aspect.
            srcDrawable.setBounds(0, 0, width, height);
            srcDrawable.draw(scaledCanvas);
        }

        // Zeiger
        Paint clockPaint = new Paint();
        clockPaint.setAntiAlias(true);
        clockPaint.setStrokeCap(Paint.Cap.ROUND);
        clockPaint.setStyle(Paint.Style.STROKE);

        clockPaint.setColor(Color.BLACK);
        clockPaint.setStrokeWidth(9f);

        // The first design entry's longitude is passed to drawArrow as the angle. Black marks
        // design and the accent color marks personality; 9 px marks each array's first entry and 6
        // px its second.
        double sunAngle = data[1][0].longitude;
        float len = radius * 0.75f;

        ChartHelper.drawArrow(scaledCanvas, centerX, centerY, len, sunAngle, clockPaint);

        clockPaint.setStrokeWidth(6f);
        ChartHelper.drawArrow(scaledCanvas, centerX, centerY, len, data[1][1].longitude, clockPaint);

        clockPaint.setColor(activity.getColor(R.color.colorAccent));
        clockPaint.setStrokeWidth(9f);
        ChartHelper.drawArrow(scaledCanvas, centerX, centerY, len, data[0][0].longitude, clockPaint);

        clockPaint.setStrokeWidth(6f);
        ChartHelper.drawArrow(scaledCanvas, centerX, centerY, len, data[0][1].longitude, clockPaint);

        // Bitmap ins ImageView setzen
        imageView.setImageBitmap(scaledBitmap);
    }

    /**
     * Hilfsmethode: Rendert Basis-Bitmap mit Ring
     */
    public static Bitmap renderBaseBitmap(Context context, ImageView imageView,
                                          Map pathMap, int backgroundColor) {
        // Dimensionen bestimmen
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // The fallback size of 800 equals the source space, so the fit matrix scales by exactly 1.
        if (width <= 0 || height <= 0) {
            width = height = 800;
        }

        // Bitmap erstellen
        Drawable ringDrawable = context.getDrawable(R.drawable.bodygraph_rings);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills every pixel, so areas outside the ring keep the given color.
        bitmap.eraseColor(backgroundColor);

        Canvas canvas = new Canvas(bitmap);

        // Ringe zeichnen
        setFitBounds(ringDrawable, width, height);
        ringDrawable.draw(canvas);

        // Pfade transformieren
        Matrix matrix = createFitMatrix(width, height);
        HashMap transformedPaths = transformPaths(pathMap, matrix);

        // Tore weiß füllen
        Paint gatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gatePaint.setStyle(Paint.Style.FILL);
        gatePaint.setColor(Color.WHITE);

        // Gates are painted white over the ring so that later house colors sit on a uniform base.
        for (int gate = 1; gate <= 64; ++gate) {
            Path gatePath = (Path) transformedPaths.get("g" + gate);
            if (gatePath != null) {
                canvas.drawPath(gatePath, gatePaint);
            }
        }

        return bitmap;
    }

    /**
     * Uses the same centred square as createFitMatrix, so the drawable and the transformed paths
     * line up. For 1000×800 the square is 800 wide at left 100 and top 0, matching dx 100.
     */
    private static void setFitBounds(Drawable d, int w, int h) {
        int size = Math.min(w, h);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        d.setBounds(left, top, left + size, top + size);
    }

    /**
     * Hilfsmethode: Transformiert Pfade mit Matrix
     */
    public static HashMap transformPaths(Map originalPaths, Matrix matrix) {
        HashMap transformed = new HashMap(originalPaths.size());

        for (Map.Entry<String, Path> entry : ((Map<String, Path>) originalPaths).entrySet()) {
            // Each path is copied so the cached source paths stay at 800×800. Transforming them in
            // place would rescale the cache on every call.
            Path copy = new Path(entry.getValue());
            copy.transform(matrix);
            transformed.put(entry.getKey(), copy);
        }

        return transformed;
    }
}
