/*
 * Paint factories and drawing steps for PDF pages. Each factory returns anti-aliased,
 * centre-aligned text in a theme colour. The draw helpers place the heading at y 110, the title at
 * 190, body text from TEXT_TOP and the footer 40 px above the bottom edge. drawEntryBlock is the
 * only helper that manages pages: it lays body text out once with StaticLayout and slices it by
 * lines into the band between TEXT_TOP and TEXT_BOTTOM, finishing and starting PdfDocument pages
 * as needed. Callers must therefore pass in the open page and carry on with the page it returns.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * Paints and drawing steps shared by the PDF pages of ChartPdfExporter (pages 1190 x 1684).
 * Headings, titles and labels are centred on the x they are drawn at.
 */
public final class PdfPageHelper {
    /** Marks where text drawn beside an entry's icon continues under it. */
    public static final String UNDER_ICON = "[MOVE_UNDER_ICON]";
    /** Page margin, and the y below which body text moves to the next page. */
    public static final int MARGIN = 80;
    /**
     * Below the heading at 110 and the title at 190, body text starts at y 270 on every page.
     */
    public static final int TEXT_TOP = 270;
    /**
     * Together with TEXT_TOP this leaves a band of 1280 px for body lines on each page.
     */
    public static final int TEXT_BOTTOM = 1550;

    public static Paint centredPaint(int color, float size, int style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        // Typeface.create on the default family applies the given style: bold, italic or normal.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
        return paint;
    }

    public static Paint createTitlePaint(Activity activity) {
        return centredPaint(ThemeUtils.primaryColor(activity), 56f, Typeface.BOLD);
    }

    public static Paint createSubtitlePaint(Activity activity) {
        return centredPaint(ThemeUtils.secondaryColor(activity), 32f, Typeface.ITALIC);
    }

    public static Paint createTypePaint(Activity activity) {
        return centredPaint(ThemeUtils.accentColor(activity), 40f, Typeface.BOLD);
    }

    public static Paint createLabelPaint(Activity activity) {
        return centredPaint(ThemeUtils.primaryColor(activity), 30f, Typeface.BOLD);
    }

    public static Paint createRightLabelPaint(Activity activity) {
        return centredPaint(ThemeUtils.secondaryColor(activity), 30f, Typeface.BOLD);
    }

    /** Body text: black, 28 px. */
    public static TextPaint createTextPaint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(28f);
        return paint;
    }

    public static StaticLayout layout(String text, TextPaint paint, int width, Layout.Alignment alignment) {
        // setIncludePad(false) drops the extra font padding, so line tops and bottoms match the
        // heights that the page slicing measures.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment).setIncludePad(false).build();
    }

    /** The small heading at the top of a page, or at y. */
    public static void drawHeading(String text, Activity activity, Canvas canvas, PdfDocument.PageInfo pageInfo, int y) {
        // The text is uppercased in the default locale and centred on half the page width, e.g. x
        // 595 on a 1190 wide page.
        canvas.drawText(text.toUpperCase(), pageInfo.getPageWidth() / 2f, y, createSubtitlePaint(activity));
    }

    public static void drawHeading(String text, Activity activity, Canvas canvas, PdfDocument.PageInfo pageInfo) {
        // The default heading baseline is 110, above the title's 190.
        drawHeading(text, activity, canvas, pageInfo, 110);
    }

    /** The large title under the heading. */
    public static void drawTitle(String text, Activity activity, Canvas canvas, PdfDocument.PageInfo pageInfo) {
        canvas.drawText(text, pageInfo.getPageWidth() / 2f, 190, createTitlePaint(activity));
    }

    /** Centred, wrapped text whose first line starts at y. */
    public static void drawCenteredText(PdfDocument.PageInfo pageInfo, Canvas canvas, String text, int y) {
        // The wrap width is the page width minus both margins, e.g. 1190 - 160 = 1030.
        StaticLayout layout = layout(text, createTextPaint(), pageInfo.getPageWidth() - 2 * MARGIN, Layout.Alignment.ALIGN_CENTER);
        // save and restore undo the translation, so later drawing keeps page coordinates.
        canvas.save();
        canvas.translate(MARGIN, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /** App name and page number at the foot of the page. */
    public static void drawFooter(Canvas canvas, PdfDocument.PageInfo pageInfo, Activity activity) {
        Paint paint = centredPaint(Color.DKGRAY, 22f, Typeface.NORMAL);
        // A middle dot separates the app name from the page number; the baseline sits 40 above the
        // bottom edge, e.g. 1644 on a 1684 high page.
        canvas.drawText(activity.getString(R.string.app_name) + "  \u00b7  " + pageInfo.getPageNumber(),
                pageInfo.getPageWidth() / 2f, pageInfo.getPageHeight() - 40, paint);
    }

    /**
     * Draws an entry: the icon at the top left, the text before UNDER_ICON beside it and the rest
     * under it (all of it under the icon when there is no marker). Text that does not fit goes on
     * to new pages with the background, heading and title. Every page gets the footer; the last
     * one is returned still open for the caller to finish.
     */
    public static PdfDocument.Page drawEntryBlock(Activity activity, PdfDocument.PageInfo pageInfo, Canvas canvas,
                                                  String text, PdfDocument document, PdfDocument.Page page,
                                                  Bitmap icon, Bitmap background, String title, String heading) {
        int width = pageInfo.getPageWidth();
        TextPaint paint = createTextPaint();
        // With no marker, beside stays empty and the whole text goes under the icon.
        String beside = "";
        String under = text;
        int marker = text.indexOf(UNDER_ICON);
        if (marker >= 0) {
            beside = text.substring(0, marker);
            // The marker's own characters are skipped, so they are never drawn.
            under = text.substring(marker + UNDER_ICON.length());
        }
        int y = TEXT_TOP;
        if (icon != null) {
            // The icon is drawn unscaled with its top left at (MARGIN, TEXT_TOP).
            canvas.drawBitmap(icon, MARGIN, y, null);
            int besideBottom = y;
            if (!beside.isEmpty()) {
                // Beside text starts 40 px past the icon's right edge.
                int x = MARGIN + icon.getWidth() + 40;
                // The width is whatever is left up to the right margin, but never below 100. A 200
                // px icon gives x 320 and width 1190 - 320 - 80 = 790.
                StaticLayout besideLayout = layout(beside, paint, Math.max(100, width - x - MARGIN), Layout.Alignment.ALIGN_NORMAL);
                canvas.save();
                canvas.translate(x, y);
                besideLayout.draw(canvas);
                canvas.restore();
                besideBottom += besideLayout.getHeight();
            }
            // The body starts 30 below whichever is lower, the icon or the beside text. An icon
            // 200 high and beside text 260 high give max(470, 530) + 30 = 560.
            y = Math.max(y + icon.getHeight(), besideBottom) + 30;
        } else if (!beside.isEmpty()) {
            // Without an icon, the beside part is joined straight onto the rest with no separator
            // added.
            under = beside + under;
        }

        // The whole body is laid out once; the loop draws it in slices of whole lines across
        // pages.
        StaticLayout body = layout(under, paint, width - 2 * MARGIN, Layout.Alignment.ALIGN_NORMAL);
        int line = 0;
        while (line < body.getLineCount()) {
            // The lines from `line` that end above TEXT_BOTTOM go on this page, at least one.
            int last = line;
            while (last + 1 < body.getLineCount()
                    && body.getLineBottom(last + 1) - body.getLineTop(line) <= TEXT_BOTTOM - y) {
                last++;
            }
            int top = body.getLineTop(line);
            canvas.save();
            // StaticLayout.draw renders every line, so the clip keeps only this slice's band
            // visible.
            canvas.clipRect(0, y, width, y + body.getLineBottom(last) - top);
            // Shifting by y - top puts the slice's first line exactly at y.
            canvas.translate(MARGIN, y - top);
            body.draw(canvas);
            canvas.restore();
            line = last + 1;
            // A new page is opened only while lines remain, so the final page is left open for the
            // caller.
            if (line < body.getLineCount()) {
                drawFooter(canvas, pageInfo, activity);
                // The footer goes on before finishPage, and finishPage must come before startPage
                // because PdfDocument allows one open page at a time.
                document.finishPage(page);
                // The new page has the same size, and its number is the count of pages so far plus
                // one.
                pageInfo = new PdfDocument.PageInfo.Builder(width, pageInfo.getPageHeight(), document.getPages().size() + 1).create();
                page = document.startPage(pageInfo);
                // From here on, the canvas and pageInfo refer to the new page, and the final
                // footer uses them too.
                canvas = page.getCanvas();
                if (background != null) {
                    canvas.drawBitmap(background, 0, 0, null);
                }
                drawHeading(heading, activity, canvas, pageInfo);
                drawTitle(title, activity, canvas, pageInfo);
                // Later pages carry no icon, so text there restarts at TEXT_TOP.
                y = TEXT_TOP;
            }
        }
        // The last page gets its footer here but still has to be finished by the caller.
        drawFooter(canvas, pageInfo, activity);
        return page;
    }
}
