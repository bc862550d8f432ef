/*
 * Stands in for the native PDF writer behind PdfDocument in Robolectric tests. startPage hands
 * each page a TextCanvas that notes every text drawn with its position, and these canvases collect
 * in pages in the order the pages start. When the document is written, nativeWriteTo turns each
 * canvas into one PDFBox page of the same size and places every noted text at its coordinates in
 * one fixed font. The other native calls do nothing, so only text reaches the output; shapes and
 * images drawn on a canvas are not written.
 */
package de.TELVORIO.HumanDesignOffline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric has no PDF backend behind PdfDocument (its native part). In its place each page is
 * drawn on a canvas that keeps the texts drawn on it and where, and the document is written as a
 * PDF of those texts with PDFBox. PdfDocument's own bookkeeping (pages, order, checks) runs.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * The PdfDocument this shadow belongs to, filled in by Robolectric; startPage stores its
     * current page in it.
     */
    @RealObject
    private PdfDocument real;
    /**
     * One canvas per started page, in start order, kept until the document is written; nothing
     * here removes entries, so writing twice writes the same pages again.
     */
    private final List<TextCanvas> pages = new ArrayList<>();

    /** A page's canvas (of no pixels) that notes each text drawn on it. */
    static final class TextCanvas extends Canvas {
        final int width;
        final int height;
        /**
         * Each entry is {String text, Float x, Float y}; the floats are boxed when added and
         * nativeWriteTo casts them back, so every entry must keep this shape.
         */
        final List<Object[]> texts = new ArrayList<>();

        TextCanvas(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(new Object[]{text, x, y});
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            // Only the characters from start to end are noted, the same range that is passed on to
            // Canvas.
            texts.add(new Object[]{text.subSequence(start, end).toString(), x, y});
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            texts.add(new Object[]{new String(text, index, count), x, y});
            super.drawText(text, index, count, x, y, paint);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x,
                float y, boolean isRtl, Paint paint) {
            // Only the shown run is noted; the context range around it is passed on to Canvas but
            // not kept.
            texts.add(new Object[]{text.subSequence(start, end).toString(), x, y});
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x,
                float y, boolean isRtl, Paint paint) {
            texts.add(new Object[]{new String(text, index, count), x, y});
            super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }
    }

    @Implementation
    protected long nativeCreateDocument() {
        // The handle is only handed back to the native stubs in this class, which ignore it.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        TextCanvas canvas = new TextCanvas(info.getPageWidth(), info.getPageHeight());
        pages.add(canvas);
        // The Page is built through its non-public constructor around the recording canvas, so
        // drawing through page.getCanvas() lands in this canvas.
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        // startPage is replaced whole, so the real object's current page is set by hand for the
        // real methods that run after it, such as finishPage.
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            // The path is relative to the working directory, so tests must run from the module
            // directory that holds src/main.
            PDType0Font font = PDType0Font.load(pdf, new File("src/main/res/font/app_regular.ttf"));
            for (TextCanvas canvas : pages) {
                // PageInfo's width and height become the PDF page's size in points, unchanged.
                PDPage page = new PDPage(new PDRectangle(canvas.width, canvas.height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    for (Object[] text : canvas.texts) {
                        // Each text gets its own text block because newLineAtOffset moves relative
                        // to the start of the current line, which beginText resets to the page
                        // origin; inside one block the offsets would add up.
                        content.beginText();
                        // Size 12 is used whatever text size the Paint had.
                        content.setFont(font, 12);
                        // Android measures y down from the top and PDF up from the bottom: on a
                        // page 842 high, a text at y = 100 goes to 742. Negative x is clamped to
                        // 0, so text starting left of the page stays on it.
                        content.newLineAtOffset(Math.max(0, (Float) text[1]), canvas.height - (Float) text[2]);
                        content.showText(printable(font, (String) text[0]));
                        content.endText();
                    }
                }
            }
            // The try block closes only PDFBox's document; the caller's stream stays open.
            pdf.save(out);
        }
    }

    /** The text with each character the font can't show as '?'. */
    private static String printable(PDType0Font font, String text) {
        StringBuilder shown = new StringBuilder();
        // codePoints keeps a surrogate pair together, so a character outside the Basic
        // Multilingual Plane becomes one '?' rather than two.
        text.codePoints().forEach(c -> {
            String s = new String(Character.toChars(c));
            try {
                font.encode(s);
                // A control character that the font can encode becomes a space; one that it can't
                // encode ends in the catch below as '?'.
                shown.append(Character.isISOControl(c) ? " " : s);
            } catch (IOException | IllegalArgumentException e) {
                shown.append('?');
            }
        });
        return shown.toString();
    }
}
