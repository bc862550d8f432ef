/*
 * Draws a vector drawable resource into a bitmap and recolors chosen named paths on top of it.
 * renderToView sizes a bitmap from the ImageView, or from the viewport before layout, and hands it
 * to renderSvg. renderSvg reads the viewport through getViewport and fits and centers it in the
 * target size. It then draws the drawable, fills the chosen paths with solid colors or a diagonal
 * stripe pattern, and multiplies a second copy of the drawable over the result. Parsed paths and
 * viewports are kept in two static maps keyed by resource id and are filled once per id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class CenterSvgRenderer {
    /**
     * Rendert einen einzelnen Pfad oder eine Sammlung von Pfaden (basierend auf resId)
     * in eine Bitmap.
     */
    public static void renderSvg(Context context, int resId, int width, int height, Bitmap targetBitmap, String targetPathName, int targetPathColor, HashMap<String, Integer> withAdditionalFillings) {
        // --- PHASE 1: Parsing mit Resource-XmlPullParser ---
        HashMap<String, Path> paths = pathCache.get(resId);

        // Paths are parsed only the first time a resource id is seen. The map is stored even if
        // parsing stops with an error, so a broken resource keeps the paths read before the
        // failure and is not parsed again.
        if (paths == null) {
            paths = new HashMap<>();
            try {
                XmlPullParser parser = context.getResources().getXml(resId);
                int eventType = parser.next();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only path elements with both android:name and android:pathData are kept, and
                    // a later path with the same name replaces the earlier one.
                    if (eventType == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                        // WICHTIG: Namespace ist hier Pflicht!
                        String fillName = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        String rawData = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");

                        if (fillName != null && rawData != null) {
                            paths.put(fillName, PathDataParser.createPath(rawData));
                        }
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException | IOException e) {
                Log.e("CenterSvgRenderer", "Parsing-Fehler resId=" + resId + ": " + e.getMessage());
            }
            pathCache.put(resId, paths);
        }

        // --- PHASE 2: Dimensionen & Matrix ---
        float[] viewport = getViewport(context, resId);
        Canvas canvas = new Canvas(targetBitmap);

        // Fits the viewport with its aspect ratio kept and centers it. A 200 by 100 viewport in a
        // 400 by 400 target gives scale min(2, 4) = 2, x offset (400 - 400) / 2 = 0 and y offset
        // (400 - 200) / 2 = 100.
        float scale = Math.min((float) width / viewport[0], (float) height / viewport[1]);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(
                (width - viewport[0] * scale) / 2f,
                (height - viewport[1] * scale) / 2f);

        // Hintergrund rendern
        Drawable drawable = context.getDrawable(resId);
        // The full drawable is drawn first as the base layer, in the box the paths are fitted to,
        // so the fills below paint over it.
        RectF box = new RectF(0, 0, viewport[0], viewport[1]);
        // Maps the viewport through the same matrix as the paths, so the drawable and the
        // recolored paths line up; setBounds needs it rounded to whole pixels.
        matrix.mapRect(box);
        drawable.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
        drawable.draw(canvas);

        // Pfade transformieren
        HashMap<String, Path> scaledPaths = new HashMap<>(paths.size());
        for (Map.Entry<String, Path> entry : paths.entrySet()) {
            // Each cached path is copied before it is transformed, because transforming the cached
            // instance would apply the scale again on every later render.
            Path p = new Path(entry.getValue());
            p.transform(matrix);
            scaledPaths.put(entry.getKey(), p);
        }

        // --- PHASE 3: Deklarative Farbgebung ---
        Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidPaint.setStyle(Paint.Style.FILL);

        // Dynamischer Hauptpfad
        if (targetPathName != null && !targetPathName.isEmpty()) {
            Path p = scaledPaths.get(targetPathName);
            if (p != null) {
                solidPaint.setColor(targetPathColor);
                canvas.drawPath(p, solidPaint);
            }
        }

        // --- PHASE 3: Diagonal-Shader ---
        int colorBlack = ThemeUtils.textColor(context);
        int colorWhite = ThemeUtils.backgroundColor(context);

        float density = context.getResources().getDisplayMetrics().density;

        // Stripe width grows with density but is at least 6 px. Density 1 gives max(6, 4) = 6 and
        // density 3 gives 12, and the tile holds two stripes, so it is 12 or 24 px.
        int objectSize = Math.max(2, (int) Math.max(6f, 4f * density)); // Mindestens 6px, sonst 4dp
        int tileSize = objectSize << 1;

        // 2. Kachel-Erzeugung (Streifenmuster)
        Bitmap mask = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
        Canvas tileCanvas = new Canvas(mask);
        Paint tPaint = new Paint();

        // Oberer Block
        tPaint.setColor(colorBlack);
        // The text color fills the top half and the background color the bottom half, which repeat
        // as alternating horizontal bands.
        tileCanvas.drawRect(0, 0, tileSize, tileSize / 2f, tPaint);

        // Unterer Block
        tPaint.setColor(colorWhite);
        tileCanvas.drawRect(0, tileSize / 2f, tileSize, tileSize, tPaint);

        // 3. Shader-Konfiguration
        BitmapShader filling = new BitmapShader(mask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // Rotation der Textur (45 Grad für diagonalen Look)
        Matrix shaderMatrix = new Matrix();
        // Rotates the bands about the canvas origin, so they run diagonally across every path
        // drawn with this paint.
        shaderMatrix.setRotate(45f);
        filling.setLocalMatrix(shaderMatrix);

        Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        patternPaint.setStyle(Paint.Style.FILL);
        patternPaint.setShader(filling);

        // 4. Iteratives Zeichnen basierend auf deklarativer Map
        for (Map.Entry<String, Integer> entry : withAdditionalFillings.entrySet()) {
            Path p = scaledPaths.get(entry.getKey());

            if (p != null) {
                int colorIdentifier = entry.getValue();
                if (colorIdentifier == Integer.MIN_VALUE) {
                    canvas.drawPath(p, patternPaint);
                } else {
                    solidPaint.setColor(entry.getValue());
                    canvas.drawPath(p, solidPaint);
                }
            }
        }

        // --- PHASE 4: Layer-Blending (Multiply Mode) ---
        // Wir erstellen ein temporäres Bitmap mit dem Original-Drawable
        Bitmap shadingLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        shadingLayer.eraseColor(Color.TRANSPARENT);
        Canvas shadingCanvas = new Canvas(shadingLayer);
        Drawable originalDrawable = context.getDrawable(resId);
        originalDrawable.setBounds(drawable.getBounds());
        originalDrawable.draw(shadingCanvas);

        // Anwenden: Die Töne des Originals dunkeln die Farben darunter ab
        Paint multiplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Multiply takes the product of both color and alpha, so dark tones of the drawable darken
        // the fills and areas where the layer is transparent become transparent.
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(shadingLayer, 0, 0, multiplyPaint);
    }

    public static final HashMap<Integer, float[]> viewportCache = new HashMap<>();
    public static final HashMap<Integer, HashMap<String, Path>> pathCache = new HashMap<>();

    /**
     * Parsen der Viewport-Dimensionen aus der XML-Ressource
     */
    public static float[] getViewport(Context context, int resId) {
        // 1. Dimensionen aus dem Cache abrufen
        float[] cached = viewportCache.get(resId);
        // A cached array is returned as is, so every caller shares one array per resource id.
        if (cached != null) return cached;

        // Used when the vector element lacks an attribute or reading fails.
        float[] vp = new float[]{200f, 200f};
        try {
            XmlPullParser parser = context.getResources().getXml(resId);
            int eventType = parser.next();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "vector".equals(parser.getName())) {
                    // WICHTIG: Namespace ist hier Pflicht!
                    final String ns = "http://schemas.android.com/apk/res/android";

                    String w = parser.getAttributeValue(ns, "viewportWidth");
                    String h = parser.getAttributeValue(ns, "viewportHeight");

                    if (w != null) vp[0] = Float.parseFloat(w);
                    if (h != null) vp[1] = Float.parseFloat(h);
                    // Only the first vector element is read.
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Log.e("CenterSvgRenderer", "Viewport-Fehler: " + e.getMessage());
        }

        viewportCache.put(resId, vp);
        return vp;
    }

    public static void renderToView(Context ctx, int rid, ImageView v, String type,int resColor, HashMap<String, Integer> fill){

        // --- PHASE 1: Dynamische Größen-Erfassung ---
        // 1. Originalgröße der Viewbox ermitteln
        float[] viewBox = getViewport(ctx, rid);

        int actualWidth = v.getWidth();
        int actualHeight = v.getHeight();

        // 2. Rendering-Dimensionen bestimmen
        if (actualWidth <= 0 || actualHeight <= 0) {
            // Fallback auf den Viewport-Wert
            actualWidth = (int) viewBox[0];
            actualHeight = (int) viewBox[1];
        }

        // --- PHASE 2: Deklaratives Rendering ---
        Bitmap bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);

        // The size passed matches the bitmap, so the drawable is fitted to the whole bitmap.
        renderSvg(ctx, rid, actualWidth, actualHeight, bitmap, type,resColor, fill);

        v.setImageBitmap(bitmap);
    }
}
