/*
 * Renders one chart into a multi-page PDF with a table of contents, and saves it as a new
 * document. exportPdf calls buildChartPages twice. The first pass goes into a throwaway document,
 * with no cover or contents, only to fill the static entries list through addEntry; the page
 * numbers are then shifted and a second pass builds the real document. buildChartPages draws the
 * cover, the contents and the type and profile pages, then calls the other draw methods in a fixed
 * order. Each call opens and finishes its own pages, except where a started page is passed in or
 * handed back. Chart images come from tasks posted to the UI thread while the calling thread waits
 * on the view until the static rendering flag drops.
 */
package unnamed;


import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.ImageView;

import de.TELVORIO.HumanDesignOffline.R;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Every method here is static; the only instance state is the fifteen resource-id fields, and
 * buildChartPages creates a single instance just to carry those ids into the type pages.
 */
public final class ChartPdfExporter {
    /**
     * Handshake flag for view rendering: each render step sets it to true before posting its task,
     * then waits on the view's monitor until it reads false. It is one flag for all views, so only
     * one render can be pending at a time.
     */
    public static boolean rendering;
    /**
     * Contents entries in the order they were added. Static and shared by every export; exportPdf
     * clears it before the first pass, and the contents loop in buildChartPages reads it as it
     * stands at that moment.
     */
    public static final ArrayList<ChartEntry> entries = new ArrayList<>();
    /**
     * Counter of top-level contents entries, used as the first part of each entry's number label
     * ("3." and "3.1"); it is not a PDF page number despite its name.
     */
    public static int pageNumber = 0;
    /**
     * Counter of sub-entries under the current top-level entry; each top-level addEntry resets it
     * to 0, so the next sub-entry becomes ".1".
     */
    public static int entrySubIndex = 0;

    // Resource IDs für Persona-Views
    public int nameId;
    /**
     * Filled only by the switch on cd.firstGateLabel in buildChartPages; a field with no matching
     * case keeps the default 0, which getString rejects.
     */
    public int titleId;
    public int quoteId;
    public int definitionId;
    public int authorityId;
    public int strategyId;
    public int aspectId;
    public int influenceId;
    public int themeId;
    public int focusId;
    public int traitId;
    public int habitId;
    public int lifeId;
    public int dutyId;
    public int noteId;

    /**
     * Stretches src to exactly w by h without keeping its aspect ratio, always into a new
     * ARGB_8888 bitmap, and returns null only for a null source. Example: a 100 by 50 source into
     * 200 by 200 gives scaleX 2 and scaleY 4. The source is drawn centred at (50, 75), spanning
     * 100 by 50 around the midpoint (100, 100), and scaling about that midpoint widens it to
     * 0..200 on both axes.
     */
    public static Bitmap scaleBitmap(Bitmap src, int w, int h) {
        if (src == null) return null;
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float scaleX = (float) w / src.getWidth();
        float scaleY = (float) h / src.getHeight();

        float midW = w / 2.f;
        float midH = h / 2.f;

        // Scaling around the target's centre, not the origin, is what lets the centred draw below
        // land exactly on the full target area.
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, midW, midH);

        Canvas canvas = new Canvas(dst);
        canvas.setMatrix(matrix);
        // Offsetting by half the source size centres the unscaled source on the target midpoint;
        // the canvas matrix then enlarges or shrinks it around that point. Filtering smooths the
        // resampled pixels.
        canvas.drawBitmap(
                src,
                midW - src.getWidth() / 2f,
                midH - src.getHeight() / 2f,
                new Paint(Paint.FILTER_BITMAP_FLAG)
        );

        return dst;
    }

    /**
     * Appends one contents entry, upper-casing the title. A zero level starts a new section:
     * pageNumber goes up, the sub counter resets, and the label is the section number with a dot.
     * Any other value adds a sub-entry labelled "section.sub". Example: calls with levels 0, 1, 1,
     * 0 produce labels "1.", "1.1", "1.2", "2.". The page argument is stored as given; callers
     * pass the number of the page about to be drawn.
     */
    public static void addEntry(String title, int page, int enumIndex) {
        if (enumIndex == 0) {
            pageNumber++;
            entrySubIndex = 0;
            // Top-level entries carry just the section number followed by a dot, built through
            // concatParts.
            entries.add(new ChartEntry(enumIndex, page, title.toUpperCase(), ActivityUtils.concatParts(new StringBuilder(), pageNumber, ".")));
            return;
        }
        // Any non-zero level counts as a sub-entry; the level value is stored but not checked
        // beyond being non-zero.
        entrySubIndex++;
        entries.add(new ChartEntry(enumIndex, page, title.toUpperCase(), pageNumber + "." + entrySubIndex));
    }

    /**
     * Maps gate index, as a string key, to the colour it should be drawn in for one center. A
     * personality-row planet whose gate matches one of the center's channels under the predicate
     * gets the primary theme colour. A matching design-row planet gets the secondary colour, or
     * Integer.MIN_VALUE when the personality pass already put the same key.
     */
    public static HashMap<String, Integer> buildGateColorMap(Activity activity, ChakraCenter center, Planet[][] personalityDesign) {
        HashMap<String, Integer> colorMap = new HashMap<>();
        int primaryGateColor = ThemeUtils.primaryColor(activity);
        int secondaryGateColor = ThemeUtils.secondaryColor(activity);
        // The personality row must be processed first: the design pass below relies on containsKey
        // to tell a gate that appears in both rows from one that appears only in the design row.
        for (var planet : personalityDesign[0])
            if (Arrays.stream(center.channels).anyMatch(new BodyMatchPredicate(planet, (byte) 0)))
                colorMap.put(String.valueOf(planet.sign.index), primaryGateColor);
        // Same test with side marker 1 for the design row; a key already present from the
        // personality row gets the marker value instead of the secondary colour.
        for (var planet : personalityDesign[1])
            if (Arrays.stream(center.channels).anyMatch(new BodyMatchPredicate(planet, (byte) 1))) {
                String key = String.valueOf(planet.sign.index);
                // Gates, die in beiden Hälften vorkommen, bekommen einen Sonderwert
                colorMap.put(key, colorMap.containsKey(key) ? Integer.MIN_VALUE : secondaryGateColor);
            }
        return colorMap;
    }

    /**
     * Draws the view at its current laid-out size onto a white bitmap, then scales it to fit
     * inside an sz by sz square while keeping its aspect ratio. Example: a 600 by 300 view with sz
     * 300 gives scale min(0.5, 1.0) = 0.5 and a 300 by 150 result.
     */
    public static Bitmap captureView(ImageView svg, int sz) {
        Bitmap originalBitmap = Bitmap.createBitmap(svg.getWidth(), svg.getHeight(), Bitmap.Config.ARGB_8888);
        // Filling with white first means transparent parts of the view come out white on the page
        // rather than transparent.
        originalBitmap.eraseColor(Color.WHITE);
        svg.draw(new Canvas(originalBitmap));
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        if (width <= 0 || height <= 0) return null;

        // The smaller of the two ratios is used, so the longer side lands exactly on sz and the
        // shorter side stays within it.
        float scale = Math.min((float) sz / width, (float) sz / height);
        int newWidth = Math.round(width * scale);
        int newHeight = Math.round(height * scale);
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
    }

    /**
     * Draws the center page on a page the caller has already started, and finishes that page
     * itself. The name of the center from GatePair decides its title, subtitle, body, colour and
     * shape. The shape is rendered through the shared view by a UI task and then captured. The
     * lower part shows the definition text chosen from the first word of the definition name.
     */
    public static void drawCentersPage(Activity activity, ChartData cd, PdfDocument.PageInfo pageInfo, PdfDocument.Page page, ImageView svgShape, PdfDocument document, Channel[] sideChannels, Planet[][] personalityDesign) {
        Canvas canvas = page.getCanvas();

        String centerTitle = "", centerSub = "", centerBody = "", centerName = "";
        int centerColor = 0, svgId = 0;
        String definitionTitle;
        String definitionDetail = "";
        // Baseline for the definition block; only the "no" definition case moves it further down,
        // to 1500.
        int yOffset = 1300;

        GatePair gatePair = GatePair.fromChannels(sideChannels);
        ChakraCenter[] chakraCenter = ChakraCenter.collectCenters(sideChannels);
        String chakraName = (String) gatePair.second;
        // A name that matches no case leaves every string empty and svgId at 0, so the page gets
        // empty headings and no shape image.
        switch (chakraName) {
            case "Ego":
                // Colour lookup falls back in steps: the center's own setting, else the shared
                // motor setting, else the resource colour. The second getInt uses the first result
                // as its default, so a missing "color_center_heart" key yields the motor value.
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_motor", activity.getColor(R.color.center_motor));
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_heart", centerColor);
                centerSub = activity.getResources().getString(R.string.heartStringSub);
                centerBody = activity.getResources().getString(R.string.heartStringDetailFirst) + "\n\n";
                // The body's second half depends on the type label: the manifestor text when
                // cd.firstGateLabel equals "manifestor" ignoring case, the general text otherwise.
                centerBody += !cd.firstGateLabel.equalsIgnoreCase("manifestor") ? activity.getResources().getString(R.string.heartStringDetail) : activity.getResources().getString(R.string.heartStringDetailManifestor);
                centerTitle = activity.getResources().getString(R.string.heartString);
                svgId = R.drawable.ellipse;
                centerName = "heart";
                break;
            case "Emotional":
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_outer", activity.getColor(R.color.center_outer));
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_solar", centerColor);
                centerTitle = activity.getResources().getString(R.string.solar);
                centerSub = activity.getResources().getString(R.string.solar_sub);
                centerBody = activity.getResources().getString(R.string.solar_body);
                svgId = R.drawable.square_rounded_corners;
                centerName = "solar plexus";
                break;
            case "Sacral":
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_motor", activity.getColor(R.color.center_motor));
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_sacral", centerColor);
                centerTitle = activity.getResources().getString(R.string.sacral);
                centerSub = activity.getResources().getString(R.string.sacral_sub);
                centerBody = activity.getResources().getString(R.string.sacral_body);
                svgId = R.drawable.pentagon_star;
                centerName = "sacral";
                break;
            case "Lunar":
                // Unlike the motor and outer centers, this colour comes straight from resources
                // and ignores the settings.
                centerColor = activity.getColor(R.color.sun_earth);
                centerTitle = activity.getResources().getString(R.string.mooncenter);
                centerSub = activity.getResources().getString(R.string.mooncenter_sub);
                centerBody = activity.getResources().getString(R.string.mooncenter_body);
                svgId = R.drawable.lunar;
                centerName = "moon";
                break;
            case "Spleen":
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_outer", activity.getColor(R.color.center_outer));
                centerColor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("color_center_spleen", centerColor);
                centerSub = activity.getResources().getString(R.string.spleen_sub);
                centerTitle = activity.getResources().getString(R.string.spleen);
                centerBody = activity.getResources().getString(R.string.spleen_body);
                svgId = R.drawable.ellipse_2;
                centerName = "spleen";
                break;
            case "Self-Projected":
                // This case and the next take theme colours from ThemeUtils, so they follow the
                // theme and not the per-center settings.
                centerColor = ThemeUtils.primaryColor(activity);
                centerTitle = activity.getResources().getString(R.string.self_centered);
                centerSub = activity.getResources().getString(R.string.self_centered_sub);
                centerBody = activity.getResources().getString(R.string.self_centered_body);
                svgId = R.drawable.g_logo;
                centerName = "g";
                break;
            case "Environmental":
                centerColor = ThemeUtils.accentColor(activity);
                centerTitle = activity.getResources().getString(R.string.environmental);
                centerSub = activity.getResources().getString(R.string.environmental_sub);
                centerBody = activity.getResources().getString(R.string.environmental_body);
                svgId = R.drawable.triangle;
                centerName = "ajna";
                break;
        }
        //Background
        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
        if (background != null) ActivityUtils.drawBitmap(canvas, background, 0, 0);
        PdfPageHelper.drawHeading(centerTitle.toLowerCase(), activity, canvas, pageInfo);
        PdfPageHelper.drawTitle(centerSub.toLowerCase(), activity, canvas, pageInfo);
        // Handshake with the UI thread: the flag is raised before posting, and the wait releases
        // the view's monitor so the posted task can lock it. The loop only ends once the flag
        // reads false, so the task must clear it and notify on this same view, or this thread
        // blocks forever.
        if (svgId != 0) {
            rendering = true;
            activity.runOnUiThread(new CenterRenderTaskGate(svgShape, chakraCenter, centerName, activity, personalityDesign, svgId, centerColor));
            synchronized (svgShape) {
                while (rendering) {
                    try {
                        svgShape.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Captured at most 300 pixels square and centred across the page; a 300 pixel wide
            // capture starts at x = 595 - 150 = 445, with its top at y 300.
            Bitmap bitmap = captureView(svgShape, 300);
            if (bitmap != null) ActivityUtils.drawBitmap(canvas, bitmap, pageInfo.getPageWidth() / 2f - bitmap.getWidth() / 2f, 300);
        }
        // The body starts at y 650, below the shape, which occupies about y 300 to 600.
        PdfPageHelper.drawCenteredText(pageInfo, canvas, centerBody, 650);

        PdfPageHelper.drawFooter(canvas, pageInfo, activity);

        canvas = page.getCanvas();

        // Only the first word of the definition name counts, lower-cased: "Split Definition"
        // becomes "split". A name starting with "No" selects the undefined text.
        String definitionName = DefinitionSet.fromGroups(sideChannels).definitionName.split(" ")[0].toLowerCase();
        switch (definitionName) {
            case "no":
                definitionTitle = activity.getResources().getString(R.string.Undefined);
                definitionDetail = activity.getResources().getString(R.string.UndefinedDetail);
                yOffset = 1500;
                break;
            case "single":
                definitionTitle = activity.getResources().getString(R.string.SingleDefinition);
                definitionDetail = activity.getResources().getString(R.string.SingleDefinitionDetail);
                break;
            case "split":
                definitionTitle = activity.getResources().getString(R.string.SplitDefinition);
                definitionDetail = activity.getResources().getString(R.string.SplitDefinitionDetail);
                break;
            case "triple":
                definitionTitle = activity.getResources().getString(R.string.TripleDefinition);
                definitionDetail = activity.getResources().getString(R.string.TripleDefinitionDetail);
                break;
            case "quadruple":
                definitionTitle = activity.getResources().getString(R.string.QuadrupleDefinition);
                definitionDetail = activity.getResources().getString(R.string.QuadrupleDefinitionDetail);
                break;
            // Any other first word leaves both the title and the detail empty, so the block below
            // draws nothing visible.
            default:
                definitionTitle = "";
        }
        // The detail string goes into the heading 25 points above the title string; with the
        // default offset that is y 1275 for the heading and 1300 for the title.
        PdfPageHelper.drawHeading(definitionDetail.toLowerCase(), activity, canvas, pageInfo, yOffset - 25);
        PdfPageHelper.drawCenteredText(pageInfo, canvas, definitionTitle, yOffset);

        // Finishes the page that was passed in, so the caller must not finish it again.
        document.finishPage(page);
    }

    /**
     * Adds one page per channel, each showing the channel graphic, its description and its name,
     * plus one contents entry per channel under a shared "channels" section. With an empty array
     * it adds no entry and no page.
     */
    public static void drawChannelPages(Activity activity, PdfDocument document, Channel[] channels) {
        // The section entry is only added when at least one channel page follows, so the contents
        // never lists an empty section.
        if (channels.length > 0) addEntry(activity.getString(R.string.channels), document.getPages().size() + 1, 0);

        // Decoded once and reused for every channel page in the loop.
        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);

        for (var ch : channels) {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            if (background != null) ActivityUtils.drawBitmap(canvas, background, 0, 0);

            // Resource names come from the channel name with spaces turned into underscores: a
            // channel named "Foo Bar" reads the strings "Foo_Bar" and "Foo_BarName". getIdentifier
            // returns 0 for a missing name, and getString then throws.
            String rawName = ch.name.replace(" ", "_");
            String boxText = activity.getString(activity.getResources().getIdentifier(rawName, "string", activity.getPackageName()));
            int titleId = activity.getResources().getIdentifier(rawName + "Name", "string", activity.getPackageName());
            // Recorded after the page was started but before it is finished, with the same
            // page-count formula as the section entry.
            addEntry(activity.getString(titleId), document.getPages().size() + 1, 1);

            //Channel SVG
            int colorPrimary = activity.getResources().getColor(R.color.icon_color, null);
            // Both gates are keyed by index and both centers by name, so the template renderer can
            // colour the two gates and the two ends of this channel.
            HashMap<String, Integer> colorMap = new HashMap<>();
            colorMap.put(String.valueOf(ch.gateOne.index), colorPrimary);
            colorMap.put(String.valueOf(ch.gateTwo.index), colorPrimary);
            colorMap.put(ch.centerOne.name, ch.centerOne.colorRes);
            colorMap.put(ch.centerTwo.name, ch.centerTwo.colorRes);
            HashMap cache = CenterSvgRenderer.pathCache;
            // Fixed 311 by 600 white bitmap holding the rendered channel template; it is centred
            // across the page, so x = 595 - 155.5 = 439.5 with its top at y 280.
            Bitmap bm = Bitmap.createBitmap(311, 600, Bitmap.Config.ARGB_8888);
            bm.eraseColor(Color.WHITE);
            CenterSvgRenderer.renderSvg(activity, R.drawable.channel_templatenew, 311, 600, bm, null, 0, colorMap);
            ActivityUtils.drawBitmap(canvas, bm, pageInfo.getPageWidth() / 2f - bm.getWidth() / 2f, 280);

            // The description sits at y 980, just below the graphic, which ends at y 880.
            PdfPageHelper.drawCenteredText(pageInfo, canvas, boxText, 980);
            PdfPageHelper.drawHeading(activity.getString(R.string.channels), activity, canvas, pageInfo);
            PdfPageHelper.drawTitle(activity.getString(titleId), activity, canvas, pageInfo);
            PdfPageHelper.drawFooter(canvas, pageInfo, activity);

            document.finishPage(page);
        }
    }

    /**
     * Writes one block per center of the given channels, starting on the page the caller opened.
     * Each center gets a rendered image, a heading and a text block; solar plexus text is extended
     * by channel-specific paragraphs. Between centers the current page is finished and a fresh one
     * started, and the last page is finished at the end, so the caller must not finish the page it
     * passed in.
     */
    public static void drawTypeDetailPages(Activity activity, ImageView svgShape, PdfDocument.PageInfo pageInfo, PdfDocument.Page page, PdfDocument document, Channel[] channels, Planet[][] personalityDesign) {
        ArrayList<ChakraCenter> sideCenters = new ArrayList<>(Arrays.asList(ChakraCenter.collectCenters(channels)));

        Canvas canvas = page.getCanvas();

        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
        if (background != null) {
            ActivityUtils.drawBitmap(canvas, background, 0, 0);
        }
        // Declared outside the loop, so the three solar plexus paragraphs keep their values across
        // iterations; they are only read for the solar plexus center.
        String synt = "", adre = "", proj = "";
        int y = 0;
        for (var center : sideCenters) {

            String centerTitle = activity.getResources().getString(center.titleRes).toLowerCase();
            StringBuilder contentDetail = new StringBuilder(activity.getResources().getString(center.subtitleRes))
                    .append("\n\n")
                    .append(activity.getResources().getString(center.detailRes));

            // Only this center gets extra paragraphs: each one is set when any of its two channels
            // is present, and the fixed closing text is always appended. Missing paragraphs still
            // add their newline, so blank lines remain.
            if (center.name.equalsIgnoreCase("solar plexus")) {
                for (var ch : channels) {
                    if (ch.name.equalsIgnoreCase("Synthesis") || ch.name.equalsIgnoreCase("Community"))
                        synt = activity.getResources().getString(R.string.solar_synth);
                    if (ch.name.equalsIgnoreCase("Recognition") || ch.name.equalsIgnoreCase("Transitoriness"))
                        adre = activity.getResources().getString(R.string.solar_adrenal);
                    if (ch.name.equalsIgnoreCase("Openness") || ch.name.equalsIgnoreCase("Emoting"))
                        proj = activity.getResources().getString(R.string.solar_projection);
                }
                String sex = activity.getResources().getString(R.string.solar_sex);
                contentDetail.append("\n").append(synt).append("\n").append(adre)
                        .append("\n").append(proj).append("\n").append(sex);
            }

            // Same flag-and-wait handshake as on the center page; the byte passed to the task
            // selects its render mode.
            rendering = true;
            activity.runOnUiThread(new CenterRenderTaskType(svgShape, activity, center, personalityDesign, (byte) 2));

            synchronized (svgShape) {
                while (rendering) {
                    try {
                        svgShape.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Captured at most 400 pixels square and placed at (50, 270), to the left of where the
            // text block begins.
            Bitmap bitmap = captureView(svgShape, 400);
            if (bitmap != null) ActivityUtils.drawBitmap(canvas, bitmap, 50, 270);

            // Überschrift und Titel
            String documentHeader = activity.getResources().getString(R.string.cardDetails);

            PdfPageHelper.drawHeading(documentHeader, activity, canvas, pageInfo);
            PdfPageHelper.drawTitle(centerTitle, activity, canvas, pageInfo);

            // The returned page replaces the local one, so the finishPage calls below act on
            // whichever page the block ended on.
            page = PdfPageHelper.drawEntryBlock(
                    activity,
                    pageInfo,
                    canvas,
                    contentDetail.toString(),
                    document,
                    page,
                    bitmap,
                    background,
                    centerTitle,
                    documentHeader
            );
            // Every center except the last is followed by a finished page and a fresh one with the
            // background. The last page stays open for the single finish after the loop.
            y++;
            if (y < sideCenters.size()) {
                document.finishPage(page);
                pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
                if (background != null) {
                    ActivityUtils.drawBitmap(canvas, background, 0, 0);
                }
            }
        }
        // With no centers the loop never runs, and the caller's page is finished with only its
        // background on it.
        document.finishPage(page);

    }

    /**
     * Writes two pages for each planet of the personality row. The first has the planet icon, its
     * heading text and two columns with the gate text from the personality and design rows. The
     * second has the long detail text of both rows. Row 1 is read at the same index y as row 0, so
     * it must be at least as long.
     */
    public static void drawPlanetPages(Activity activity, PdfDocument document, Planet[][] personalityDesign) {
        // A single top-level entry covers the whole section; individual planets get no entries of
        // their own.
        addEntry(activity.getString(R.string.bodyDyeMatrix).toUpperCase(), document.getPages().size() + 1, 0);

        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        if (background != null) ActivityUtils.drawBitmap(canvas, background, 0, 0);

        String documentHeading = activity.getResources().getString(R.string.bodyDyeMatrix);
        int y = 0;
        // The loop variable supplies only the name; all gate data is read through index y, which
        // counts up with the loop.
        for (var planets : personalityDesign[0]) {
            PdfPageHelper.drawFooter(canvas, pageInfo, activity);
            PdfPageHelper.drawHeading(documentHeading, activity, canvas, pageInfo);
            String drawableName = planets.name.toLowerCase();
            String drawableHeader = activity.getString(activity.getResources().getIdentifier(drawableName.replace(" ", "_").toLowerCase(), "string", activity.getPackageName()));
            PdfPageHelper.drawTitle(drawableHeader, activity, canvas, pageInfo);
            int drawable = 0, heading = 0;
            // Names are matched lower-cased. An unmatched name leaves drawable and heading at 0,
            // and the resource lookups below throw.
            switch (drawableName) {
                case "sun":
                    drawable = R.drawable.sun_planet_ic;
                    heading = R.string.planetsun;
                    break;
                case "north node":
                    drawable = R.drawable.north_node;
                    heading = R.string.planetnorthnode;
                    break;
                case "south node":
                    drawable = R.drawable.south_node;
                    heading = R.string.planetsouthnode;
                    break;
                case "moon":
                    drawable = R.drawable.lunar;
                    heading = R.string.planetmoon;
                    break;
                case "mercury":
                    drawable = R.drawable.mercury_ic;
                    heading = R.string.planetmercury;
                    break;
                case "venus":
                    drawable = R.drawable.venus_planet_ic;
                    heading = R.string.planetvenus;
                    break;
                case "earth":
                    drawable = R.drawable.earth_ic;
                    heading = R.string.planetearth;
                    break;
                case "mars":
                    drawable = R.drawable.mars_planet_ic;
                    heading = R.string.planetmars;
                    break;
                case "jupiter":
                    drawable = R.drawable.jupiter_planet_ic;
                    heading = R.string.planetjupiter;
                    break;
                case "saturn":
                    drawable = R.drawable.saturn_ic;
                    heading = R.string.planetsaturn;
                    break;
                case "uranus":
                    drawable = R.drawable.uranus_ic;
                    heading = R.string.planeturanus;
                    break;
                case "neptune":
                    drawable = R.drawable.neptune_ic;
                    heading = R.string.planetneptune;
                    break;
                case "pluto":
                    drawable = R.drawable.pluto_ic;
                    heading = R.string.planetpluto;
                    break;
            }
            // Label lines take the form "index - signStart" from the same slot of each row; both
            // rows use the same planet index y.
            String line1 = personalityDesign[0][y].sign.index + " - " + personalityDesign[0][y].sign.signStart;
            String line2 = personalityDesign[1][y].sign.index + " - " + personalityDesign[1][y].sign.signStart;
            String gKey1 = activity.getResources().getString(personalityDesign[0][y].sign.descriptionRes);
            String gKey2 = activity.getResources().getString(personalityDesign[1][y].sign.descriptionRes);
            String planetHeading = activity.getString(heading);
            String planetBody = activity.getResources().getString(personalityDesign[0][y].sign.detailRes);
            String planetBody2 = activity.getResources().getString(personalityDesign[1][y].sign.detailRes);
            Drawable iconDrawable = activity.getDrawable(drawable);
            // Fails fast if the icon resource cannot be loaded, before it is tinted.
            Objects.requireNonNull(iconDrawable);

            // Icon einfärben
            int sunColor = activity.getColor(R.color.sun_earth);
            // mutate gives this drawable its own state, so the tint does not carry over to other
            // users of the same resource. SRC_IN keeps the icon's shape and replaces its colours.
            Drawable wrapped = iconDrawable.mutate();
            wrapped.setTint(sunColor);
            wrapped.setTintMode(PorterDuff.Mode.SRC_IN);

            Bitmap iconBitmap = null;
            // Only vector icons are rasterised; any other drawable leaves iconBitmap null, and the
            // page then has no icon while the text still starts at y 270.
            if (iconDrawable instanceof VectorDrawable vd) {
                iconBitmap = Bitmap.createBitmap(vd.getIntrinsicWidth(), vd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasTmp = new Canvas(iconBitmap);
                vd.setBounds(0, 0, canvasTmp.getWidth(), canvasTmp.getHeight());
                vd.draw(canvasTmp);
            }
            // Top of the current text line. The baseline is added per line from the paint's
            // ascent, so this value marks where the line starts.
            float localContentY = 270f;
            if (iconBitmap != null) {
                Bitmap bp = scaleBitmap(iconBitmap, 200, 200);
                if (bp != null) {
                    ActivityUtils.drawBitmap(canvas, bp, 50, 270);
                }
            }
            Paint paintText = PdfPageHelper.createTextPaint();
            float lineHeight = paintText.getFontSpacing();
            String[] paragraphs = planetHeading.split("\n");

            // Manual word wrap of the heading. Each newline-separated paragraph is split on
            // whitespace, and words are added to the line while it fits the width. When a word
            // does not fit, the line so far is drawn and the word starts the next line.
            for (String paragraph : paragraphs) {
                // Wörter herausfiltern
                String[] words = paragraph.split("\\s+");
                StringBuilder currentLine = new StringBuilder();

                for (String word : words) {
                    if (word.isEmpty()) continue;

                    // Text rechts neben dem Icon, unterhalb davon am linken Rand
                    int textX = (localContentY < 470f) ? 270 : 50;
                    int maxWidthText = pageInfo.getPageWidth() - textX - 50;

                    String testLine = currentLine.length() == 0
                            ? word
                            : ActivityUtils.concatParts(new StringBuilder(currentLine.toString()), " ", word);

                    // The candidate line with the new word is measured; if it fits, the word is
                    // appended with a separating space.
                    if (paintText.measureText(testLine) <= maxWidthText) {
                        if (currentLine.length() > 0) {
                            currentLine.append(" ");
                        }
                        currentLine.append(word);
                    } else {
                        // Passt nicht mehr: aktuelle Zeile zeichnen
                        if (currentLine.length() > 0) {
                            canvas.drawText(currentLine.toString(), textX, Math.abs(paintText.ascent()) + localContentY, paintText);
                            localContentY += lineHeight;
                        }
                        currentLine = new StringBuilder(word);
                    }
                }

                // Rest der Zeile zeichnen
                if (currentLine.length() > 0) {
                    int textX = (localContentY < 470f) ? 270 : 50;
                    canvas.drawText(currentLine.toString(), textX, Math.abs(paintText.ascent()) + localContentY, paintText);
                } else if (!paragraph.isEmpty()) {
                    continue;
                }
                localContentY += lineHeight;
            }

            // Columns start no higher than y 470, so they never overlap the icon even when the
            // heading is short.
            int hrY = (int) localContentY;
            if (hrY < 470) {
                hrY = 470;
            }
            int boxY = hrY + 30;

            TextPaint tp = PdfPageHelper.createTextPaint();
            // Each column is half the page minus 60: 1190 / 2 - 60 = 535 pixels wide.
            int twoColumnWidth = pageInfo.getPageWidth() / 2 - 60;
            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
            // Personality-Spalte
            int leftX = 50;
            Paint paddingPaint = new Paint();
            paddingPaint.setTextAlign(Paint.Align.LEFT);
            paddingPaint.setTextSize(30);
            paddingPaint.setColor(activity.getColor(R.color.sun_earth));
            // With the minimum hrY of 470, the labels sit on baseline 520 and the text blocks
            // start at 470 + 30 + 40 = 540.
            float labelY = hrY + 50;
            canvas.drawText(line1, leftX, labelY, paddingPaint);
            Layout layout1 = StaticLayout.Builder
                    .obtain(gKey1, 0, gKey1.length(), tp, twoColumnWidth)
                    .setAlignment(align)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .build();
            // Save and restore isolate the translation, so later drawing uses page coordinates
            // again.
            int save1 = canvas.save();
            float boxTop = boxY + 40f;
            canvas.translate(leftX, boxTop);
            layout1.draw(canvas);
            canvas.restoreToCount(save1);

            // Design-Spalte
            paddingPaint.setColor(activity.getColor(R.color.sun_earth_detail));
            // The design column begins 10 pixels right of the page centre, at x 605, on the same
            // label baseline as the personality column.
            canvas.drawText(line2, pageInfo.getPageWidth() / 2f + 10, labelY, paddingPaint);
            Layout layout2 = StaticLayout.Builder
                    .obtain(gKey2, 0, gKey2.length(), tp, twoColumnWidth)
                    .setAlignment(align)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .build();
            int save2 = canvas.save();
            canvas.translate(pageInfo.getPageWidth() / 2f + 10, boxTop);
            layout2.draw(canvas);
            canvas.restoreToCount(save2);

            // The first page of the planet is done; the second page carries the long texts of both
            // rows.
            document.finishPage(page);
            pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
            page = document.startPage(pageInfo);
            canvas = page.getCanvas();
            if (background != null) {
                ActivityUtils.drawBitmap(canvas, background, 0, 0);
            }
            PdfPageHelper.drawHeading(documentHeading, activity, canvas, pageInfo);

            // l1 is the design-row label and l2 the personality-row label; the personality text is
            // drawn first.
            String l1 = personalityDesign[1][y].sign.index + " - " + personalityDesign[1][y].sign.signStart;
            String l2 = personalityDesign[0][y].sign.index + " - " + personalityDesign[0][y].sign.signStart;
            TextPaint tp1 = PdfPageHelper.createTextPaint();
            int maxWidth = pageInfo.getPageWidth() - 100;
            Paint paint7 = new Paint();
            paint7.setTextAlign(Paint.Align.LEFT);
            paint7.setTextSize(30f);
            paint7.setColor(activity.getColor(R.color.sun_earth));
            // The personality label sits at y 300 and its text starts at y 320.
            canvas.drawText((l2).toUpperCase(), 50, 300, paint7);
            Layout layout5 = StaticLayout.Builder
                    .obtain(planetBody, 0, planetBody.length(), tp1, maxWidth)
                    .setAlignment(align)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .build();

            int save3 = canvas.save();
            canvas.translate(50, 320);
            layout5.draw(canvas);
            canvas.restoreToCount(save3);

            // The design label follows the first text's height: a 400 pixel block puts the label
            // at 770 and the second text at 790.
            int i = layout5.getHeight();
            paint7.setColor(activity.getColor(R.color.sun_earth_detail));
            canvas.drawText(l1.toUpperCase(), 50, i + 370, paint7);
            Layout layout6 = StaticLayout.Builder
                    .obtain(planetBody2, 0, planetBody2.length(), tp1, maxWidth)
                    .setAlignment(align)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .build();

            int save4 = canvas.save();
            canvas.translate(50, i + 390);
            layout6.draw(canvas);
            canvas.restoreToCount(save4);

            PdfPageHelper.drawFooter(canvas, pageInfo, activity);
            // A new page is opened only if another planet follows; the last second page is left
            // for the finish after the loop.
            y++;
            if (y < personalityDesign[0].length) {
                document.finishPage(page);
                pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
                if (background != null) {
                    ActivityUtils.drawBitmap(canvas, background, 0, 0);
                }
            }
        }
        // With an empty personality row, this finishes the one page opened before the loop, which
        // then has only its background.
        document.finishPage(page);
    }

    /**
     * Draws the gate page for the design row's first planet. It chooses one of three position
     * variants by comparing the signStart of both rows' first planets, loads the four matching
     * strings and renders the gate image through the shared view. Text that overflows is handled
     * by drawEntryBlock, and the last page is finished here.
     */
    public static void drawGatePage(Activity activity, PdfDocument document, Planet[][] personalityDesign, ImageView svgShape) {
        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
        int gate = personalityDesign[1][0].sign.index;
        int designStart = personalityDesign[1][0].signStart;
        int gStart = personalityDesign[0][0].signStart;
        String position;
        // Design below personality gives "right_angle"; design 4 with personality 1 gives
        // "juxtaposition"; anything else gives "left_angle". Example: 2 and 5 gives right_angle, 4
        // and 1 gives juxtaposition, 5 and 2 gives left_angle.
        if (designStart < gStart) position = "right_angle";
        else position = (designStart == 4 && gStart == 1)
                ? "juxtaposition"
                : "left_angle";

        // Resource names follow "gate_<index>_<position>_<suffix>", so gate 12 at right_angle
        // reads "gate_12_right_angle_text". A missing name resolves to 0 and getString throws
        // further down.
        String textKey = "gate_" + gate + "_" + position + "_text";
        String headlineKey = "gate_" + gate + "_" + position + "_name";
        String topicKey = "gate_" + gate + "_" + position + "_gates";
        String codingKey = "gate_" + gate + "_" + position + "_quarter";
        int textId = activity.getResources().getIdentifier(textKey, "string", activity.getPackageName());
        int headlineId = activity.getResources().getIdentifier(headlineKey, "string", activity.getPackageName());
        int coding = activity.getResources().getIdentifier(codingKey, "string", activity.getPackageName());
        int topicId = activity.getResources().getIdentifier(topicKey, "string", activity.getPackageName());

        // Top-level entry recorded before the page is started, with the page number it is about to
        // get.
        addEntry(activity.getString(R.string.oGate), document.getPages().size() + 1, 0);

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        if (background != null) ActivityUtils.drawBitmap(canvas, background, 0, 0);
        PdfPageHelper.drawHeading(activity.getString(R.string.oGate), activity, canvas, pageInfo);
        PdfPageHelper.drawTitle(activity.getString(headlineId), activity, canvas, pageInfo);

        // Same flag-and-wait handshake as the other render steps, with mode byte 4.
        rendering = true;
        activity.runOnUiThread(new TaskRunnable(svgShape, activity, personalityDesign, (byte) 4));

        synchronized (svgShape) {
            while (rendering) {
                try {
                    svgShape.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The capture is not null-checked here; it is passed on as the block's image.
        Bitmap bitmap = captureView(svgShape, 400);
        String quarter = activity.getString(coding);
        String topic = activity.getString(topicId);

        // Body text is the quarter line, then the topic line, then the long text, each separated
        // by a single newline.
        page = PdfPageHelper.drawEntryBlock(
                activity,
                pageInfo,
                canvas,
                quarter + "\n" + topic + "\n" + activity.getString(textId),
                document,
                page,
                bitmap,
                background,
                activity.getString(headlineId),
                activity.getString(R.string.oGate)
        );
        // Finishes whichever page the entry block ended on.
        document.finishPage(page);
    }

    /**
     * Sorts the first nine centers into two groups and writes one block per center for each. The
     * first group holds centers with an activated gate that lie on no channel; the second holds
     * centers with no activated gate at all. Every page is finished except the last one, which is
     * returned open for the caller to finish. The result is null only when both groups are empty.
     */
    public static PdfDocument.Page drawUndefinedCentersPages(Activity activity, ChartViewModel chart, ImageView svgShape, PdfDocument document, Planet[][] personalityDesign, Channel[] channels) {
        ChakraCenter[] centers = ChakraCenter.createCenters(activity, chart.gates);
        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);

        List<ChakraCenter> undefinedCenters = new ArrayList<>();
        List<ChakraCenter> definedAndShowCenters = new ArrayList<>();

        // Es werden nur die ersten neun Zentren ausgewertet
        for (int c = 0; c < 9; c++) {
            // At least nine centers must come back from createCenters, or this indexing throws.
            ChakraCenter center = centers[c];
            List<Gate> gates = Arrays.asList(center.channels);
            boolean defined = false;
            // A center counts as defined when either row's planet at the same index has a gate
            // among the center's gates; one hit is enough and stops the search.
            for (int i = 0; i < personalityDesign[0].length; i++) {
                if (gates.contains(personalityDesign[0][i].sign) || gates.contains(personalityDesign[1][i].sign)) {
                    defined = true;
                    definedAndShowCenters.add(center);
                    break;
                }
            }
            if (!defined) undefinedCenters.add(center);
        }
        List<ChakraCenter> undefinedAndShowCenter = new ArrayList<>();
        // Of the defined centers, those that appear as neither end of any given channel go to
        // undefinedAndShowCenter; a match on either end skips the center.
        outerLoop:
        for (ChakraCenter center : definedAndShowCenters) {
            for (var ch : channels) {
                if (center.name.equals(ch.centerOne.name) || center.name.equals(ch.centerTwo.name)) {
                    continue outerLoop;
                }
            }
            undefinedAndShowCenter.add(center);
        }

        // Stays null when neither group has centers, and the caller then finishes nothing.
        PdfDocument.Page page = null;
        // This section gets a sub-entry and an open page only when at least one such center
        // exists.
        if (undefinedAndShowCenter.size() > 0) {
            addEntry(activity.getString(R.string.showCenters), document.getPages().size() + 1, 1);

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
            page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            if (background != null) {
                ActivityUtils.drawBitmap(canvas, background, 0, 0);
            }

            for (int i = 0; i < undefinedAndShowCenter.size(); i++) {
                ChakraCenter chakra = undefinedAndShowCenter.get(i);
                String title = (activity.getResources().getString(chakra.titleRes)).toLowerCase();
                String description = activity.getResources().getString(chakra.subtitleRes)
                        + "\n\n" + activity.getResources().getString(chakra.definedTitleRes);
                activity.getDrawable(chakra.iconRes);

                // Mode byte 0 for this group; the handshake is the same as elsewhere.
                rendering = true;
                activity.runOnUiThread(new CenterRenderTaskType(svgShape, activity, chakra, personalityDesign, (byte) 0));
                synchronized (svgShape) {
                    while (rendering) {
                        try {
                            svgShape.wait();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                Bitmap combinedBitmap = captureView(svgShape, 400);
                if (combinedBitmap != null) {
                    ActivityUtils.drawBitmap(canvas, combinedBitmap, 50, 270);
                }

                String screenTitle = activity.getResources().getString(R.string.showCenters);
                PdfPageHelper.drawHeading(screenTitle, activity, canvas, pageInfo);
                PdfPageHelper.drawTitle(title, activity, canvas, pageInfo);
                page = PdfPageHelper.drawEntryBlock(
                        activity,
                        pageInfo,
                        canvas,
                        description,
                        document,
                        page,
                        combinedBitmap,
                        background,
                        title,
                        screenTitle
                );

                // Pages are finished only between centers; the last page remains open, either for
                // the next section or for the caller.
                if (i < undefinedAndShowCenter.size() - 1) {
                    document.finishPage(page);
                    pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                    page = document.startPage(pageInfo);
                    canvas = page.getCanvas();
                    if (background != null) {
                        ActivityUtils.drawBitmap(canvas, background, 0, 0);
                    }
                }

            }
        }
        // Text for this group adds the summary string after the defined-title text.
        if (undefinedCenters.size() > 0) {
            addEntry(activity.getString(R.string.undefinedChakras), document.getPages().size() + 1, 1);
            // The open page from the first group must be finished here, because startPage cannot
            // open a page while another is still open. Failures are logged, not rethrown.
            if (page != null) {
                try {
                    document.finishPage(page);
                } catch (Exception e) {
                    Log.e("TAG", "createUndefinedCentersPages: ", e);
                }
            }
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
            page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            if (background != null) {
                ActivityUtils.drawBitmap(canvas, background, 0, 0);
            }

            // Same layout as the first group, with mode byte 1 and its own heading.
            for (int i = 0; i < undefinedCenters.size(); i++) {
                ChakraCenter chakra = undefinedCenters.get(i);
                String title = (activity.getResources().getString(chakra.titleRes)).toLowerCase();
                String description = activity.getResources().getString(chakra.subtitleRes)
                        + "\n\n" + activity.getResources().getString(chakra.definedTitleRes) + "\n\n" + activity.getResources().getString(chakra.summaryRes);
                activity.getDrawable(chakra.iconRes);

                rendering = true;
                activity.runOnUiThread(new CenterRenderTaskType(svgShape, activity, chakra, personalityDesign, (byte) 1));
                synchronized (svgShape) {
                    while (rendering) {
                        try {
                            svgShape.wait();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                Bitmap combinedBitmap = captureView(svgShape, 400);
                if (combinedBitmap != null) {
                    ActivityUtils.drawBitmap(canvas, combinedBitmap, 50, 270);
                }
                String screenTitle = activity.getResources().getString(R.string.undefinedChakras);
                PdfPageHelper.drawHeading(screenTitle, activity, canvas, pageInfo);
                PdfPageHelper.drawTitle(title, activity, canvas, pageInfo);
                page = PdfPageHelper.drawEntryBlock(
                        activity,
                        pageInfo,
                        canvas,
                        description,
                        document,
                        page,
                        combinedBitmap,
                        background,
                        title,
                        screenTitle
                );

                // As above, the final page of this group is left open and returned.
                if (i < undefinedCenters.size() - 1) {
                    document.finishPage(page);
                    pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                    page = document.startPage(pageInfo);
                    canvas = page.getCanvas();
                    if (background != null) {
                        ActivityUtils.drawBitmap(canvas, background, 0, 0);
                    }
                }
            }
        }

        // Whichever page is still open, or null; the caller in buildChartPages finishes it when it
        // is not null.
        return page;
    }

    /**
     * Writes the summary section. The first page shows the personality and design columns, each
     * with two labelled rows, gate badges and planet icons. Four detail pages follow, one each for
     * the date, sun, motivation and perspective fields, then a conclusion page. Each detail page
     * gets a sub-entry recorded just before it.
     */
    public static void drawSummaryPage(Activity activity, PdfDocument document, Planet[][] personalityDesign) {
        Bitmap background = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);

        // Built once here for the detail pages; the overview page below uses a second instance
        // built the same way.
        PositionSummary cardSum = PositionSummary.fromGrid(activity, personalityDesign);
        String summaryTitle = activity.getString(R.string.summaryTitle);
        addEntry(summaryTitle, document.getPages().size() + 1, 0);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        if (background != null) ActivityUtils.drawBitmap(canvas, background, 0, 0);

        PositionSummary sum = PositionSummary.fromGrid(activity, personalityDesign);

        PdfPageHelper.drawHeading(activity.getString(R.string.summaryTitle), activity, canvas, pageInfo);
        PdfPageHelper.drawTitle(sum.summary, activity, canvas, pageInfo);

        // Half the page width, 595, is the axis for both columns and the icon stack.
        int centerX = pageInfo.getPageWidth() / 2;

        // Paint für Überschriften
        Paint headerPaint = new Paint();
        headerPaint.setColor(Color.BLACK);
        headerPaint.setTextSize(35);
        headerPaint.setTypeface(activity.getResources().getFont(R.font.ultra));
        headerPaint.setTextAlign(Paint.Align.CENTER);

        // Paint für Inhaltstext
        Paint detailPaint = new Paint(headerPaint);
        detailPaint.setTextSize(28);
        detailPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        // Column centres end up at 595 - 320 = 275 and 595 + 320 = 915; the text paints are
        // centre-aligned on them.
        int offsetX = 320; // horizontaler Abstand vom Mittelpunkt

        // Überschriften links und rechts
        String leftHeader = activity.getString(R.string.pers).toUpperCase();
        float leftX = centerX - offsetX;
        canvas.drawText(leftHeader, leftX, 350, headerPaint);
        String rightHeader = activity.getString(R.string.design).toUpperCase();
        float rightX = centerX + offsetX;
        canvas.drawText(rightHeader, rightX, 350, headerPaint);

        // Erste Zeile
        canvas.drawText(activity.getString(R.string.date) + ":", leftX, 430, headerPaint);
        // Each row draws a bold label at one baseline and its detail 40 points lower: 430 and 470
        // for the first row, 830 and 870 for the second.
        canvas.drawText(sum.topLeftDetail, leftX, 470, detailPaint);
        canvas.drawText(activity.getString(R.string.variable_motivation) + ":", rightX, 430, headerPaint);
        canvas.drawText(sum.bottomLeftDetail, rightX, 470, detailPaint);

        // Labels passed here pick the badge style: date gives the blue style for personality,
        // motivation the green style for design.
        Bitmap glyphP1 = buildGateSvg(activity, personalityDesign[0][0], activity.getString(R.string.date));
        Bitmap glyphD1 = buildGateSvg(activity, personalityDesign[1][0], activity.getString(R.string.variable_motivation));
        // 360 pixel badges at x 95 and 735 span 95..455 and 735..1095, leaving the middle free for
        // the icons.
        float glyphLeftX = centerX - 500;
        canvas.drawBitmap(glyphP1, glyphLeftX, 530, new Paint());
        float glyphRightX = centerX + 140;
        ActivityUtils.drawBitmap(canvas, glyphD1, glyphRightX, 530);

        Bitmap sunIcon = drawableToBitmap(activity, R.drawable.sun_planet_ic);
        Bitmap earthIcon = drawableToBitmap(activity, R.drawable.earth_ic);
        // Icons are stretched to 100 by 100 and centred at x 545; sun and earth are stacked at y
        // 530 and 640.
        if (sunIcon != null) {
            ActivityUtils.drawBitmap(canvas, scaleBitmap(sunIcon, 100, 100), centerX - 50, 530);
        }
        if (earthIcon != null) {
            ActivityUtils.drawBitmap(canvas, scaleBitmap(earthIcon, 100, 100), centerX - 50, 640);
        }

        // Zweite Zeile
        canvas.drawText(activity.getString(R.string.sun) + ":", leftX, 830, headerPaint);
        canvas.drawText(sum.topRightDetail, leftX, 870, detailPaint);
        canvas.drawText(activity.getString(R.string.variable_perspective) + ":", rightX, 830, headerPaint);
        canvas.drawText(sum.bottomRightDetail, rightX, 870, detailPaint);

        // Both rows use planet index 3 for the second badge pair, drawn 400 points below the
        // first.
        Bitmap glyphP3 = buildGateSvg(activity, personalityDesign[0][3], activity.getString(R.string.sun));
        Bitmap glyphD3 = buildGateSvg(activity, personalityDesign[1][3], activity.getString(R.string.variable_perspective));
        canvas.drawBitmap(glyphP3, glyphLeftX, 930, new Paint());
        canvas.drawBitmap(glyphD3, glyphRightX, 930, new Paint());

        // NorthNode und SouthNode als Bitmap
        Bitmap nodeIcon = drawableToBitmap(activity, R.drawable.north_node);
        Bitmap nodeIcon2 = drawableToBitmap(activity, R.drawable.south_node);
        // The node icons take the same centred column at y 930 and 1040, beside the second badge
        // row.
        if (nodeIcon != null) {
            ActivityUtils.drawBitmap(canvas, scaleBitmap(nodeIcon, 100, 100), centerX - 50, 930);
        }
        if (nodeIcon2 != null) {
            ActivityUtils.drawBitmap(canvas, scaleBitmap(nodeIcon2, 100, 100), centerX - 50, 1040);
        }

        PdfPageHelper.drawFooter(canvas, pageInfo, activity);
        document.finishPage(page);

        // Each sub-entry is recorded just before drawDetailPage starts its page, so the stored
        // number matches that page.
        addEntry(activity.getString(R.string.date), document.getPages().size() + 1, 1);
        activity.getString(R.string.date);
        // The section label doubles as the badge style selector in buildGateSvg, so the date and
        // sun pages get blue badges and the other two get green.
        drawDetailPage(
                activity,
                document,
                background,
                summaryTitle,
                activity.getString(R.string.date),
                cardSum.topLeftDetail,
                cardSum.topLeftTitle,
                cardSum.topLeftCaption,
                cardSum.topLeftLabelA,
                cardSum.topLeftLabelB,
                personalityDesign[0][0]
        );

        addEntry(activity.getString(R.string.sun), document.getPages().size() + 1, 1);
        activity.getString(R.string.sun);
        drawDetailPage(
                activity,
                document,
                background,
                summaryTitle,
                activity.getString(R.string.sun),
                cardSum.topRightDetail,
                cardSum.topRightTitle,
                cardSum.topRightCaption,
                cardSum.topRightLabelA,
                cardSum.topRightLabelB,
                personalityDesign[0][3]
        );

        addEntry(activity.getString(R.string.variable_motivation), document.getPages().size() + 1, 1);
        activity.getString(R.string.variable_motivation);
        drawDetailPage(
                activity,
                document,
                background,
                summaryTitle,
                activity.getString(R.string.variable_motivation),
                cardSum.bottomLeftDetail,
                cardSum.bottomLeftTitle,
                cardSum.bottomLeftCaption,
                cardSum.bottomLeftLabelA,
                cardSum.bottomLeftLabelB,
                personalityDesign[1][0]
        );

        addEntry(activity.getString(R.string.variable_perspective), document.getPages().size() + 1, 1);
        activity.getString(R.string.variable_perspective);
        drawDetailPage(
                activity,
                document,
                background,
                summaryTitle,
                activity.getString(R.string.variable_perspective),
                cardSum.bottomRightDetail,
                cardSum.bottomRightTitle,
                cardSum.bottomRightCaption,
                cardSum.bottomRightLabelA,
                cardSum.bottomRightLabelB,
                personalityDesign[1][3]
        );

        // The conclusion page holds only the full summary text, starting at y 300, with no image.
        addEntry(activity.getString(R.string.pdf_conclusion), document.getPages().size() + 1, 1);
        PdfDocument.PageInfo conclusionPageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page conclusionPage = document.startPage(conclusionPageInfo);
        Canvas conclusionCanvas = conclusionPage.getCanvas();
        if (background != null) ActivityUtils.drawBitmap(conclusionCanvas, background, 0, 0);
        PdfPageHelper.drawHeading(activity.getString(R.string.pdf_conclusion), activity, conclusionCanvas, conclusionPageInfo);
        PdfPageHelper.drawCenteredText(conclusionPageInfo, conclusionCanvas, cardSum.fullSummary, 300);
        PdfPageHelper.drawFooter(conclusionCanvas, conclusionPageInfo, activity);
        document.finishPage(conclusionPage);
    }

    /**
     * 360 × 210 badge showing the planet's colour (signEnd) and tone (level). A label equal, ignoring case, to
     * the date or sun string picks the blue badge and primary theme color. Every other label gets
     * the green badge and secondary color, so callers must pass exactly those strings to get the
     * first style.
     */
    public static Bitmap buildGateSvg(Activity activity, Planet planet, String zodiac) {

        // Badge-Bitmap in fester Größe
        Bitmap combined = Bitmap.createBitmap(360, 210, Bitmap.Config.ARGB_8888);
        // The badge is drawn at its fixed size first; the recolouring and the digits below then
        // work on that same bitmap.
        Canvas canvas = new Canvas(combined);

        boolean first = zodiac.equalsIgnoreCase(activity.getString(R.string.date)) || zodiac.equalsIgnoreCase(activity.getString(R.string.sun));

        // Badge-Drawable und Ziffernpositionen wählen
        int layoutRes;
        float firstX, secondX, y;
        // Levels above 3 use the "right" badge variants, with the two digits at x 90 and 205.2.
        // Levels of 3 and below use the plain variants, with the digits at x 144 and 270.
        if (planet.level > 3) {
            layoutRes = first ? R.drawable.line_badge_blue_right : R.drawable.line_badge_green_right;
            firstX = 90f;
            secondX = 205.2f;
        } else {
            layoutRes = first ? R.drawable.line_badge_blue : R.drawable.line_badge_green;
            firstX = 144f;
            secondX = 270f;
        }
        // Shared baseline for both digits, in a 210 pixel tall badge.
        y = 130f;

        // If the drawable is missing, the badge stays transparent and only the digits are drawn.
        Drawable layoutDraw = activity.getDrawable(layoutRes);
        if (layoutDraw != null) {
            layoutDraw.setBounds(0, 0, 360, 210);
            layoutDraw.draw(canvas);
        }

        // Originalfarbe des Badges durch die Themenfarbe ersetzen
        int sourceColor = first
                ? activity.getColor(R.color.badge_blue)
                : activity.getColor(R.color.badge_green);

        int targetColor = first
                ? ThemeUtils.primaryColor(activity)
                : ThemeUtils.secondaryColor(activity);

        // Recolours the badge pixel by pixel whenever the theme colour differs from the badge's
        // built-in colour. A pixel is replaced only if all four channels are within 8 of the
        // source colour. A channel off by 5 is replaced; one off by 9, such as a blended edge
        // pixel, keeps its colour.
        if (sourceColor != targetColor) {
            int srcA = (sourceColor >> 24) & 0xFF;
            int srcR = (sourceColor >> 16) & 0xFF;
            int srcG = (sourceColor >> 8) & 0xFF;
            int srcB = (sourceColor >> 0) & 0xFF;
            int threshold = 8;
            // Reads all 75,600 pixels (360 by 210) into an array in one call, so each pixel is not
            // fetched through the bitmap one at a time.
            int[] pixels = new int[combined.getWidth() * combined.getHeight()];
            combined.getPixels(pixels, 0, combined.getWidth(), 0, 0,
                    combined.getWidth(), combined.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int a = (c >> 24) & 0xFF;
                int r = (c >> 16) & 0xFF;
                int g = (c >> 8) & 0xFF;
                int b = (c >> 0) & 0xFF;
                if (Math.abs(a - srcA) <= threshold &&
                        Math.abs(r - srcR) <= threshold &&
                        Math.abs(g - srcG) <= threshold &&
                        Math.abs(b - srcB) <= threshold) {
                    // The whole pixel becomes the target colour, alpha included, so near-matching
                    // pixels take the target's opacity.
                    pixels[i] = targetColor;
                }
            }
            // Writes the edited array back over the full bitmap area before the digits are drawn
            // on top.
            combined.setPixels(pixels, 0, combined.getWidth(),
                    0, 0, combined.getWidth(), combined.getHeight());
        }

        // Beide Ziffern auf das Badge zeichnen
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(50f);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);

        // signEnd goes in the first slot and level in the second, in white, bold, centre-aligned
        // text.
        canvas.drawText(String.valueOf(planet.signEnd), firstX, y, paint);
        canvas.drawText(String.valueOf(planet.level), secondX, y, paint);
        return combined;
    }

    /**
     * Rasterises a drawable at its intrinsic size. The drawable needs a positive intrinsic width
     * and height, because createBitmap rejects sizes of zero or less. Returns null only when the
     * resource gives no drawable.
     */
    public static Bitmap drawableToBitmap(Activity activity, int drawableRes) {
        Drawable drawable = activity.getDrawable(drawableRes);
        if (drawable == null) return null;

        Bitmap bmp = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Builds the whole document in page order: the cover, the contents, three type pages and the
     * profile pages, then the center, gate, type-detail, undefined-center, channel, summary and
     * planet sections. With withoutChart set, it skips the cover drawing and the contents but
     * still adds every entry, which exportPdf uses for its counting pass.
     */
    public static void buildChartPages(Activity activity, PdfDocument document, ChartData cd, ChartViewModel chart, ImageView svgShape, ImageView svgShape1, boolean trop, boolean withoutChart, String charName) {
        // Page 1 is always started. In the counting pass it is finished empty, so page 1 is taken
        // in both passes, and the only difference between them is the contents pages.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, 1).create();
        // The trop flag selects which computation fills both rows: index 0 is the personality row
        // and index 1 the design row throughout.
        Planet[][] personalityDesign = trop ? ChartHelper.buildDesignChartWithLocation(cd.longitude, cd.latitude, cd.sunLongitude, chart.option, chart.gates) : Planet.computeSpanned(cd.longitude, chart.option, chart.gates);
        PdfDocument.Page page = document.startPage(pageInfo);
        // Only the second pass draws on the cover; the counting pass finishes page 1 untouched.
        if (!withoutChart) {
            Bitmap background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background3), 1190, 1684, true);
            Canvas canvas = page.getCanvas();
            Paint paint3 = new Paint();
            paint3.setAlpha(200);
            paint3.setColor(Color.BLACK);
            paint3.setTextSize(30f);
            Typeface ultra = activity.getResources().getFont(R.font.ultra);
            paint3.setTypeface(ultra);
            canvas.drawBitmap(background, 0, 0, paint3);
            //Date & Time
            paint3.setTextAlign(Paint.Align.CENTER);
            DateFormat fmt =
                    DateFormat.getDateTimeInstance(DateFormat.FULL,
                            DateFormat.SHORT);
            // cd.name is used as a time-zone id for both the formatter and the calendar.
            fmt.setTimeZone(TimeZone.getTimeZone(cd.name));
            Calendar calendar = AstroUtils.toCalendar(cd.longitude, TimeZone.getTimeZone(cd.name));
            // The fields are overwritten with the stored local date and time in cd.name. The
            // month becomes 0-based (3 becomes index 2), and seconds and milliseconds are cleared.
            // The formatter uses the same zone, so it prints that local time.
            calendar.set(cd.year, cd.month - 1, cd.day, cd.hour, cd.minute, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.setTimeZone(TimeZone.getTimeZone(cd.name));
            long m = calendar.getTimeInMillis();
            Date dt = new Date(m);
            String yourHeader = charName.toUpperCase() + "\n" + fmt.format(dt);
            // Extra header lines: the location plus "Topocentric" for trop, else the location when
            // latitude is non-zero, else the last part of the zone id. Example: "America/New_York"
            // prints "timezone: new_york".
            if (trop) {
                yourHeader = ActivityUtils.concatParts(new StringBuilder(yourHeader).append("\n "), cd.location, "\nTopocentric");
            } else if (cd.latitude != 0.0) {
                yourHeader = new StringBuilder(yourHeader).append("\n ").append(cd.location).toString();
            } else {
                String zoneId = cd.name;
                if (zoneId != null && !zoneId.isEmpty()) {
                    String[] parts = zoneId.split("/");
                    yourHeader = new StringBuilder(yourHeader).append("\ntimezone: ").append(parts[parts.length - 1].toLowerCase()).toString();
                }
            }
            // Lines are centred across the page from baseline 1400, 38 points apart; the location
            // line begins with a space after its newline.
            String[] lines = yourHeader.split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], pageInfo.getPageWidth() / 2f, i * 38 + 1400, paint3);
            }
            Paint paint1 = new Paint();
            paint1.setColor(Color.BLACK);
            paint1.setTextSize(20f);
            // The chart view is drawn as it is currently shown on screen, stretched to 400 by 800
            // and placed at x 595 - 200 = 395, with its top at y 842 - 350 = 492.
            Bitmap scaledBitmap1 = Bitmap.createBitmap(svgShape.getWidth(), svgShape.getHeight(), Bitmap.Config.ARGB_8888);
            svgShape.draw(new Canvas(scaledBitmap1));
            if (scaledBitmap1 != null) {
                Bitmap bp = scaleBitmap(scaledBitmap1, 400, 800);
                if (bp != null) canvas.drawBitmap(bp, pageInfo.getPageWidth() / 2f - 200f, pageInfo.getPageHeight() / 2f - 350f, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            // Badge positions from the 1190 by 1684 page: centerLeft is 515 and diaTop is 492. The
            // left column is at x 375 and the right at x 695; rows are at y 524.5 and 619.5.
            if (personalityDesign.length >= 2) {
                // Positionen der vier Badges links und rechts des Diagramms
                float centerLeft = pageInfo.getPageWidth() / 2f - 80f;
                float diaTop = pageInfo.getPageHeight() / 2f - 350f;
                float xLeftCol = centerLeft - 120f - 20f;
                float xRightCol = centerLeft + 160f + 20f;
                float yTop = 70f + diaTop - 37.5f;
                float yBot = diaTop + 165f - 37.5f;

                int svgW = 120;
                int svgH = 75;

                Bitmap bmpOG = buildGateSvg(activity, personalityDesign[0][0], activity.getString(R.string.date));
                Bitmap bmpOT = buildGateSvg(activity, personalityDesign[0][3], activity.getString(R.string.sun));
                Bitmap bmpDG = buildGateSvg(activity, personalityDesign[1][0], activity.getString(R.string.variable_motivation));
                Bitmap bmpDT = buildGateSvg(activity, personalityDesign[1][3], activity.getString(R.string.variable_perspective));

                // Each 360 by 210 badge is stretched to 120 by 75, so it shrinks by a third across
                // and by about 0.36 down.
                Bitmap scaledOG = scaleBitmap(bmpOG, svgW, svgH);
                Bitmap scaledOT = scaleBitmap(bmpOT, svgW, svgH);
                Bitmap scaledDG = scaleBitmap(bmpDG, svgW, svgH);
                Bitmap scaledDT = scaleBitmap(bmpDT, svgW, svgH);

                Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                if (scaledOG != null) canvas.drawBitmap(scaledOG, xLeftCol, yTop, bitmapPaint);
                if (scaledOT != null) canvas.drawBitmap(scaledOT, xLeftCol, yBot, bitmapPaint);
                if (scaledDG != null) canvas.drawBitmap(scaledDG, xRightCol, yTop, bitmapPaint);
                if (scaledDT != null) canvas.drawBitmap(scaledDT, xRightCol, yBot, bitmapPaint);
            }

            PdfPageHelper.drawFooter(canvas, pageInfo, activity);
            document.finishPage(page);
        } else document.finishPage(page);

        // Inhaltsverzeichnis
        if (!withoutChart) {
            // The contents page is always page 2, right after the cover; later pages take numbers
            // from nextPageNumber.
            PdfDocument.PageInfo pageInfo2 = new PdfDocument.PageInfo.Builder(1190, 1684, 2).create();

            PdfDocument.Page page2 = document.startPage(pageInfo2);
            Canvas canvas2 = page2.getCanvas();

            Bitmap backgroundForBodyPage = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
            if (backgroundForBodyPage != null) {
                ActivityUtils.drawBitmap(canvas2, backgroundForBodyPage, 0, 0);
            }

            String documentHeading = activity.getString(R.string.ind);
            PdfPageHelper.drawHeading(documentHeading, activity, canvas2, pageInfo2);
            Paint paint = new Paint();
            paint.setTextSize(30);
            Typeface ultra6 = activity.getResources().getFont(R.font.ultra);
            paint.setTypeface(ultra6);
            paint.setColor(Color.BLACK);

            Paint dotPaint = new Paint(paint);
            dotPaint.setColor(activity.getColor(R.color.sun_label));
            int pageWidth = pageInfo2.getPageWidth();
            int yPos = 280;

            // Lists entries as it stands now. In the second pass that is the first pass's list
            // with shifted page numbers; the addEntry calls below only append after it is drawn.
            // Lines are 45 apart from y 280, so one page holds 29 entries (280 to 1540).
            for (ChartEntry entry : entries) {
                // A line that would start below 1550 first closes this page with its footer and
                // continues on a fresh page with the same heading.
                if (yPos > 1550) {
                    PdfPageHelper.drawFooter(canvas2, pageInfo2, activity);
                    document.finishPage(page2);
                    pageInfo2 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                    page2 = document.startPage(pageInfo2);
                    canvas2 = page2.getCanvas();

                    if (backgroundForBodyPage != null) {
                        ActivityUtils.drawBitmap(canvas2, backgroundForBodyPage, 0, 0);
                    }
                    PdfPageHelper.drawHeading(documentHeading, activity, canvas2, pageInfo2);
                    yPos = 280;
                }
                // Indented entries start 40 pixels further right, at x 140 instead of 100.
                float entryStartXPos = (entry.indented ? 1 : 0) * 40 + 100;
                String entryText = new StringBuilder(entry.number).append(" ").append(entry.title).toString();
                float lineY = yPos;
                canvas2.drawText(entryText, entryStartXPos, lineY, paint);

                String pageNumberText = String.valueOf(entry.page);
                // Right-aligned by measuring the number, so its end sits 100 pixels from the right
                // page edge.
                float pageNumberX = pageWidth - 100 - paint.measureText(pageNumberText);
                canvas2.drawText(pageNumberText, pageNumberX, lineY, paint);

                // Dot-Leader bis vor die Seitenzahl
                float leaderStartX = paint.measureText(entryText) + entryStartXPos + 10;
                // Dots run from 10 pixels after the title to 20 before the number, spaced by the
                // dot width plus 5. A title long enough to reach the number gets no dots.
                float leaderEndX = pageNumberX - 20;
                if (leaderStartX < leaderEndX) {
                    float dotW = paint.measureText(".");
                    // Dots use their own paint, which copies the text paint but has a different
                    // colour, so only their colour differs.
                    for (float currentX = leaderStartX; currentX < leaderEndX; currentX += 5f + dotW) {
                        canvas2.drawText(".", currentX, lineY, dotPaint);
                    }
                }

                yPos += 45;
            }
            PdfPageHelper.drawFooter(canvas2, pageInfo2, activity);
            document.finishPage(page2);
        }
        // The type pages start here in both passes; the pages before them differ only in the
        // contents pages.
        PdfDocument.PageInfo pageInfo3 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page3 = document.startPage(pageInfo3);
        // Instance used only to hold the fifteen ids chosen by the switch below.
        ChartPdfExporter personaHeader = new ChartPdfExporter();
        String profil = cd.firstGateLabel;

        // cd.firstGateLabel (the type) must match one of these names exactly, case included. Otherwise every id stays
        // 0, and the first getString below throws.
        switch (profil) {
            case "Generator":
                personaHeader.titleId = R.string.name;
                personaHeader.nameId = R.string.generator;
                personaHeader.definitionId = R.string.generator_def;
                personaHeader.quoteId = R.string.generator_quote;
                personaHeader.authorityId = R.string.generator_authority;
                personaHeader.strategyId = R.string.generator_strategy;
                personaHeader.aspectId = R.string.certaintyName;
                personaHeader.influenceId = R.string.success_killerName;
                personaHeader.themeId = R.string.frustration_angerName;
                personaHeader.focusId = R.string.prolifworkpleasentdisappointName;
                personaHeader.traitId = R.string.differencesselectiondecisionName;
                personaHeader.habitId = R.string.fallasleeveryevenoccasionallyName;
                personaHeader.lifeId = R.string.socialfatigueName;
                personaHeader.dutyId = R.string.brincenseNameU;
                personaHeader.noteId = R.string.divorceName;
                break;

            case "Manifesting Generator":
                personaHeader.nameId = R.string.manifestor_title;
                personaHeader.titleId = R.string.name2;
                personaHeader.quoteId = R.string.generator2_quote;
                personaHeader.definitionId = R.string.generator2_def;
                personaHeader.authorityId = R.string.generator2_authority;
                personaHeader.strategyId = R.string.generator2_strategy;
                personaHeader.aspectId = R.string.certaintyName;
                personaHeader.influenceId = R.string.success_killerName;
                personaHeader.themeId = R.string.frustration_angerName;
                personaHeader.focusId = R.string.prolifworkpleasentdisappointName;
                personaHeader.traitId = R.string.differencesselectiondecisionName;
                personaHeader.habitId = R.string.fallasleeveryevenoccasionallyName;
                personaHeader.lifeId = R.string.socialfatigueName;
                personaHeader.dutyId = R.string.brincenseNameU;
                personaHeader.noteId = R.string.divorceName;
                break;

            case "Projector":
                personaHeader.nameId = R.string.projector;
                personaHeader.titleId = R.string.name3;
                personaHeader.quoteId = R.string.projector_quote;
                personaHeader.definitionId = R.string.projector_def;
                personaHeader.authorityId = R.string.projector_authority;
                personaHeader.strategyId = R.string.projector_strategy;
                personaHeader.aspectId = R.string.projector_aspect;
                personaHeader.influenceId = R.string.projector_influence;
                personaHeader.themeId = R.string.projector_theme;
                personaHeader.focusId = R.string.projector_focus;
                personaHeader.traitId = R.string.projector_trait;
                personaHeader.habitId = R.string.projector_habit;
                personaHeader.lifeId = R.string.projector_life;
                personaHeader.dutyId = R.string.projector_duty;
                personaHeader.noteId = R.string.projector_note;
                break;

            case "Manifestor":
                personaHeader.nameId = R.string.manifestor_title;
                personaHeader.titleId = R.string.name4;
                personaHeader.quoteId = R.string.projector1_quote;
                personaHeader.definitionId = R.string.projector1_def;
                personaHeader.authorityId = R.string.projector1_authority;
                personaHeader.strategyId = R.string.projector1_strategy;
                personaHeader.aspectId = R.string.manifestor_aspect;
                personaHeader.influenceId = R.string.manifestor_influence;
                personaHeader.themeId = R.string.manifestor_theme;
                personaHeader.focusId = R.string.manifestor_focus;
                personaHeader.traitId = R.string.manifestor_trait;
                personaHeader.habitId = R.string.manifestor_habit;
                personaHeader.lifeId = R.string.manifestor_life;
                personaHeader.dutyId = R.string.manifestor_duty;
                personaHeader.noteId = R.string.manifestor_note;
                break;

            case "Reflector":
                personaHeader.nameId = R.string.reflector;
                personaHeader.titleId = R.string.reflector_name;
                personaHeader.quoteId = R.string.reflector_quote;
                personaHeader.definitionId = R.string.reflector_def;
                personaHeader.authorityId = R.string.reflector_authority;
                personaHeader.strategyId = R.string.reflector_strategy;
                personaHeader.aspectId = R.string.reflector_aspect;
                personaHeader.influenceId = R.string.reflector_influence;
                personaHeader.themeId = R.string.reflector_theme;
                personaHeader.focusId = R.string.reflector_focus;
                personaHeader.traitId = R.string.reflector_trait;
                personaHeader.habitId = R.string.reflector_habit;
                personaHeader.lifeId = R.string.reflector_life;
                personaHeader.dutyId = R.string.reflector_duty;
                personaHeader.noteId = R.string.reflector_note;
                break;
        }

        //personapage
        addEntry(activity.getString(personaHeader.titleId).toUpperCase(), document.getPages().size() + 1, 0);
        // All fifteen strings are read eagerly; one missing id stops the whole build at this
        // point.
        String typeRaw = activity.getResources().getString(personaHeader.titleId),
                definition = activity.getResources().getString(personaHeader.definitionId),
                authorityRaw = activity.getResources().getString(personaHeader.authorityId),
                aspect = activity.getResources().getString(personaHeader.aspectId),
                strategy = activity.getResources().getString(personaHeader.strategyId),
                theme = activity.getResources().getString(personaHeader.themeId),
                quote = activity.getResources().getString(personaHeader.quoteId),
                habit = activity.getResources().getString(personaHeader.habitId),
                focus = activity.getResources().getString(personaHeader.focusId),
                traitRaw = activity.getResources().getString(personaHeader.traitId),
                influence = activity.getResources().getString(personaHeader.influenceId),
                note = activity.getResources().getString(personaHeader.noteId),
                life = activity.getResources().getString(personaHeader.lifeId),
                dutyRaw = activity.getResources().getString(personaHeader.dutyId),
                name = activity.getResources().getString(personaHeader.nameId);
        // List positions are fixed: 0 type, 1 definition, 2 authority, 3 aspect, 4 strategy, 5
        // theme, 6 quote, 7 habit, 8 focus, 9 trait, 10 influence, 11 note, 12 life, 13 duty, 14
        // name. The three pages below read them by index, so any change in this order moves text
        // between pages.
        List<String> personaEntriesDrawn = new ArrayList<>();
        personaEntriesDrawn.add(typeRaw);
        personaEntriesDrawn.add(definition);
        personaEntriesDrawn.add(authorityRaw);
        personaEntriesDrawn.add(aspect);
        personaEntriesDrawn.add(strategy);
        personaEntriesDrawn.add(theme);
        personaEntriesDrawn.add(quote);
        personaEntriesDrawn.add(habit);
        personaEntriesDrawn.add(focus);
        personaEntriesDrawn.add(traitRaw);
        personaEntriesDrawn.add(influence);
        personaEntriesDrawn.add(note);
        personaEntriesDrawn.add(life);
        personaEntriesDrawn.add(dutyRaw);
        personaEntriesDrawn.add(name);
        // Hintergrund
        Bitmap bg = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background2), 1190, 1684);
        // Page 1 of 3 of the type: title, quote and definition lines centred at y 170, 226 and
        // 270, then four text blocks in a two-by-two grid.
        Canvas canvas = page3.getCanvas();
        Paint paint = new Paint();
        if (bg != null) canvas.drawBitmap(bg, 0f, 0f, paint);
        // Titel
        Paint ptTitleHead = PdfPageHelper.createTitlePaint(activity);
        float centerXTitle = pageInfo3.getPageWidth() / 2f;
        canvas.drawText(personaEntriesDrawn.get(0), centerXTitle, 170, ptTitleHead);
        // Quote
        Paint ptQuoteHead = PdfPageHelper.createSubtitlePaint(activity);
        float centerXQuote = pageInfo3.getPageWidth() / 2f;
        canvas.drawText(personaEntriesDrawn.get(6), centerXQuote, 226, ptQuoteHead);
        // Definition
        int saveCount7 = canvas.save();
        Paint ptDefHead = PdfPageHelper.createTypePaint(activity);
        float centerXDefinition = pageInfo3.getPageWidth() / 2f;
        canvas.drawText(personaEntriesDrawn.get(1), centerXDefinition, 270, ptDefHead);
        // Überschriften der vier Felder
        Paint ptAuthorityHead = PdfPageHelper.createLabelPaint(activity);
        // Labels are at a quarter and three quarters of the page width, x 297 and 892, on
        // baselines 400 and 1000.
        int leftX8 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.strategy).toUpperCase(), leftX8, 400, ptAuthorityHead);
        Paint ptStrategyHead = PdfPageHelper.createRightLabelPaint(activity);
        int rightX8 = pageInfo3.getPageWidth() / 2 + leftX8;
        canvas.drawText(activity.getString(R.string.strategyInfo).toUpperCase(), rightX8, 400, ptStrategyHead);
        int bottomLeftX8 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.aura).toUpperCase(), bottomLeftX8, 1000, ptStrategyHead);
        Paint ptTypeHead = PdfPageHelper.createLabelPaint(activity);
        int bottomRightX8 = pageInfo3.getPageWidth() / 2 + bottomLeftX8;
        canvas.drawText(activity.getString(R.string.signature).toUpperCase(), bottomRightX8, 1000, ptTypeHead);
        // Texte der vier Felder, Verschiebungen addieren sich
        TextPaint tp = PdfPageHelper.createTextPaint();
        // Each block is 1190 / 2 - 150 = 445 pixels wide, centred within itself.
        int width = pageInfo3.getPageWidth() / 2 - 150;
        Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
        Layout layout = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(2), 0, personaEntriesDrawn.get(2).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        // Translations add up without resets: the blocks land at (75, 425), (670, 425), (75, 1025)
        // and (670, 1025), showing authority, strategy, aspect and influence.
        canvas.translate(75, 425);
        layout.draw(canvas);
        Layout layout2 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(4), 0, personaEntriesDrawn.get(4).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout2.draw(canvas);
        Layout layout3 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(3), 0, personaEntriesDrawn.get(3).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(-pageInfo3.getPageWidth() / 2f, 600);
        layout3.draw(canvas);
        Layout layout4 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(10), 0, personaEntriesDrawn.get(10).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout4.draw(canvas);
        // Drops all four translations at once, so the footer is drawn in page coordinates.
        canvas.restoreToCount(saveCount7);
        PdfPageHelper.drawFooter(canvas, pageInfo3, activity);
        document.finishPage(page3);
        //personapage2
        pageInfo3 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        // Page 2 of 3 repeats the header and uses the same grid, with theme, focus, duty and
        // habit.
        page3 = document.startPage(pageInfo3);

        canvas = page3.getCanvas();
        if (bg != null) canvas.drawBitmap(bg, 0f, 0f, ptTypeHead);
        // Titel
        ptTitleHead = PdfPageHelper.createTitlePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(0), pageInfo3.getPageWidth() / 2f, 170, ptTitleHead);
        // Quote
        ptQuoteHead = PdfPageHelper.createSubtitlePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(6), pageInfo3.getPageWidth() / 2f, 226, ptQuoteHead);
        // Definition
        int saveCount8 = canvas.save();
        ptDefHead = PdfPageHelper.createTypePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(1), pageInfo3.getPageWidth() / 2f, 270, ptDefHead);
        ptAuthorityHead = PdfPageHelper.createLabelPaint(activity);
        int leftX13 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.category).toUpperCase(), leftX13, 400, ptAuthorityHead);
        ptStrategyHead = PdfPageHelper.createRightLabelPaint(activity);
        int rightX13 = pageInfo3.getPageWidth() / 2 + leftX13;
        canvas.drawText(activity.getString(R.string.orientation).toUpperCase(), rightX13, 400, ptStrategyHead);
        int bottomLeftX13 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.proliferation).toUpperCase(), bottomLeftX13, 1000, ptStrategyHead);
        ptTypeHead = PdfPageHelper.createLabelPaint(activity);
        int bottomRightX13 = pageInfo3.getPageWidth() / 2 + bottomLeftX13;
        canvas.drawText(activity.getString(R.string.theme).toUpperCase(), bottomRightX13, 1000, ptTypeHead);
        // Paints and width are reused from the first page; only the text indices and the labels
        // change.
        layout = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(5), 0, personaEntriesDrawn.get(5).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        // Same running translations as page 1: (75, 425), then +595 across, then 600 down and
        // back, then across again.
        canvas.translate(75, 425);
        layout.draw(canvas);
        layout2 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(8), 0, personaEntriesDrawn.get(8).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout2.draw(canvas);
        layout3 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(13), 0, personaEntriesDrawn.get(13).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(-pageInfo3.getPageWidth() / 2f, 600);
        layout3.draw(canvas);
        layout4 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(7), 0, personaEntriesDrawn.get(7).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout4.draw(canvas);
        canvas.restoreToCount(saveCount8);
        PdfPageHelper.drawFooter(canvas, pageInfo3, activity);
        document.finishPage(page3);

        //personapage3
        pageInfo3 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        // Page 3 of 3 moves the grid 150 points lower: labels are at 550 and 1150, and blocks
        // start at y 575 and 1175.
        page3 = document.startPage(pageInfo3);
        canvas = page3.getCanvas();
        if (bg != null) canvas.drawBitmap(bg, 0f, 0f, ptTypeHead);
        // Titel
        ptTitleHead = PdfPageHelper.createTitlePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(0), pageInfo3.getPageWidth() / 2f, 170, ptTitleHead);
        // Quote
        ptQuoteHead = PdfPageHelper.createSubtitlePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(6), pageInfo3.getPageWidth() / 2f, 226, ptQuoteHead);
        // Definition
        int saveCount9 = canvas.save();
        ptDefHead = PdfPageHelper.createTypePaint(activity);
        canvas.drawText(personaEntriesDrawn.get(1), pageInfo3.getPageWidth() / 2f, 270, ptDefHead);
        ptAuthorityHead = PdfPageHelper.createLabelPaint(activity);
        int leftX18 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.focus).toUpperCase(), leftX18, 550, ptAuthorityHead);
        ptStrategyHead = PdfPageHelper.createRightLabelPaint(activity);
        int rightX18 = pageInfo3.getPageWidth() / 2 + leftX18;
        canvas.drawText(activity.getString(R.string.fear).toUpperCase(), rightX18, 550, ptStrategyHead);
        int bottomLeftX18 = pageInfo3.getPageWidth() / 4;
        canvas.drawText(activity.getString(R.string.life).toUpperCase(), bottomLeftX18, 1150, ptStrategyHead);
        ptTypeHead = PdfPageHelper.createLabelPaint(activity);
        int bottomRightX18 = pageInfo3.getPageWidth() / 2 + bottomLeftX18;
        canvas.drawText(activity.getString(R.string.apathy).toUpperCase(), bottomRightX18, 1150, ptTypeHead);
        // This page holds life, trait, note and name, at list positions 12, 9, 11 and 14.
        layout = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(12), 0, personaEntriesDrawn.get(12).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(75, 575);
        layout.draw(canvas);
        layout2 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(9), 0, personaEntriesDrawn.get(9).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout2.draw(canvas);
        layout3 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(11), 0, personaEntriesDrawn.get(11).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(-pageInfo3.getPageWidth() / 2f, 600);
        layout3.draw(canvas);
        layout4 = StaticLayout.Builder
                .obtain(personaEntriesDrawn.get(14), 0, personaEntriesDrawn.get(14).length(), tp, width)
                .setAlignment(align)
                .setLineSpacing(0, 1.0f)
                .setIncludePad(false)
                .build();
        canvas.translate(pageInfo3.getPageWidth() / 2f, 0);
        layout4.draw(canvas);
        canvas.restoreToCount(saveCount9);
        PdfPageHelper.drawFooter(canvas, pageInfo3, activity);
        document.finishPage(page3);

        // Profilseite
        PdfDocument.PageInfo pageInfo4 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        // Profile section: a graphic page, then a long-text page, when both line numbers and their
        // resources are found.
        PdfDocument.Page page4 = document.startPage(pageInfo4);
        // The channel set is computed once here and reused by the center, type-detail,
        // undefined-center and channel sections below.
        Channel[] visibleChannels = Channel.findChannelsForSides(personalityDesign[0], personalityDesign[1], true);

        // The entry is always added, before validation, so an invalid profile still has a contents
        // line pointing at a page with only its background.
        addEntry(activity.getString(R.string.chart) + " " + personalityDesign[1][0].signStart + "/" + personalityDesign[0][0].signStart, document.getPages().size() + 1, 0);
        Canvas canvas4 = page4.getCanvas();
        // Hintergrund
        Bitmap bg2 = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background3), 1190, 1684);
        // If the background fails to decode, the page is left blank behind the text.
        if (bg2 != null) ActivityUtils.drawBitmap(canvas4, bg2, 0, 0);

        // The "def" strings come from row 0 and the "pers" strings from row 1, used as they are
        // named.
        String defLine = "", persLine = "", defWord = "", persWord = "", defOrdinal = "", persOrdinal = "";

        // Design-Linie
        switch (personalityDesign[0][0].signStart) {
            // Only values 1 to 6 fill the three strings; anything else leaves them empty, which is
            // caught after both switches.
            case 1:
                defLine = "1";
                defWord = "one";
                defOrdinal = "first";
                break;
            case 2:
                defLine = "2";
                defWord = "two";
                defOrdinal = "second";
                break;
            case 3:
                defLine = "3";
                defWord = "three";
                defOrdinal = "third";
                break;
            case 4:
                defLine = "4";
                defWord = "four";
                defOrdinal = "fourth";
                break;
            case 5:
                defLine = "5";
                defWord = "five";
                defOrdinal = "fifth";
                break;
            case 6:
                defLine = "6";
                defWord = "six";
                defOrdinal = "sixth";
                break;
            // default bleibt leer
        }

        // Persönlichkeitslinie
        switch (personalityDesign[1][0].signStart) {
            // Same mapping for the other row; the word and ordinal forms go only to the render
            // task.
            case 1:
                persLine = "1";
                persWord = "one";
                persOrdinal = "first";
                break;
            case 2:
                persLine = "2";
                persWord = "two";
                persOrdinal = "second";
                break;
            case 3:
                persLine = "3";
                persWord = "three";
                persOrdinal = "third";
                break;
            case 4:
                persLine = "4";
                persWord = "four";
                persOrdinal = "fourth";
                break;
            case 5:
                persLine = "5";
                persWord = "five";
                persOrdinal = "fifth";
                break;
            case 6:
                persLine = "6";
                persWord = "six";
                persOrdinal = "sixth";
                break;
            // default bleibt leer
        }

        // Either value being empty logs and finishes page4 with only its background.
        if (persLine.isEmpty() || defLine.isEmpty()) {
            Log.e("PDFCreator", "Ungültige Profilzeilen: " + personalityDesign[1][0].signStart + "/" + personalityDesign[0][0].signStart);
            document.finishPage(page4);
        } else {
            // Resource names join both line digits, row 1 first: row 1 at 3 and row 0 at 5 read
            // "profile_3_5", "profile_3_5_short" and "profile_3_5_headline".
            String idShort = "profile_" + persLine + "_" + defLine + "_short";
            String idText = "profile_" + persLine + "_" + defLine;
            String idHeadline = "profile_" + persLine + "_" + defLine + "_headline";

            int shortId = activity.getResources().getIdentifier(
                    idShort, "string", activity.getPackageName());
            int textId = activity.getResources().getIdentifier(
                    idText, "string", activity.getPackageName());
            int headlineId = activity.getResources().getIdentifier(
                    idHeadline, "string", activity.getPackageName());

            // All three strings must exist; otherwise the page is closed with only its background
            // and the long-text page is skipped.
            if (shortId == 0 || textId == 0 || headlineId == 0) {
                Log.e("PDFCreator", "String-Ressource nicht gefunden für Profil " + persLine + "/" + defLine);
                document.finishPage(page4);
            } else {
                String text = activity.getResources().getString(textId);            // Langer Fließtext
                String sm = activity.getResources().getString(shortId);             // Kurzbeschreibung
                String headline = activity.getResources().getString(headlineId);    // Überschrift
                // The line labels and box texts below are looked up without a zero check, so a
                // missing "profile_line_N" or box string throws here.
                String persLabel = activity.getResources().getString(activity.getResources().getIdentifier("profile_line_" + persLine, "string", activity.getPackageName()));
                String defLabel = activity.getResources().getString(activity.getResources().getIdentifier("profile_line_" + defLine, "string", activity.getPackageName()));

                // Same handshake, on the second view; the render task gets the spelled-out words
                // and ordinals of both lines.
                rendering = true;
                activity.runOnUiThread(new PersonaRenderTask(svgShape1, activity, defWord, defOrdinal, persWord, persOrdinal));
                synchronized (svgShape1) {
                    while (rendering) {
                        try {
                            svgShape1.wait();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                // The view is captured at most 700 pixels square, with its left edge at x 595 -
                // 380 = 215 and its top at y 100.
                Bitmap bitmap = captureView(svgShape1, 700);
                if (bitmap != null) ActivityUtils.drawBitmap(canvas4, bitmap, pageInfo4.getPageWidth() / 2f - 380f, 100);
                Paint ptCTitleHead = PdfPageHelper.createTitlePaint(activity);
                // Same "chart row1/row0" text as the contents entry, reused as the heading of the
                // second profile page.
                String docProfileSub = activity.getString(R.string.chart) + " " +
                        personalityDesign[1][0].signStart + "/" +
                        personalityDesign[0][0].signStart;
                canvas4.drawText(docProfileSub, pageInfo4.getPageWidth() / 2f, 170, ptCTitleHead);
                Paint ptCSubHead = PdfPageHelper.createSubtitlePaint(activity);
                canvas4.drawText(sm.toLowerCase(), pageInfo4.getPageWidth() / 2f, 226, ptCSubHead);
                Paint ptElementLabelLeft = PdfPageHelper.createLabelPaint(activity);
                // The two line labels are centred on x 297.5 and 892.5, on baseline 1000.
                canvas4.drawText(persLabel.toUpperCase(), pageInfo4.getPageWidth() / 4f, 1000, ptElementLabelLeft);

                Paint ptElementLabelRight = PdfPageHelper.createRightLabelPaint(activity);
                canvas4.drawText(defLabel.toUpperCase(), pageInfo4.getPageWidth() / 4f * 3f, 1000, ptElementLabelRight);

                String personalityBox = activity.getResources().getString(activity.getResources().getIdentifier("personality_" + persLine + "_box", "string", activity.getPackageName()));
                String designBox = activity.getResources().getString(activity.getResources().getIdentifier("design_" + defLine + "_box", "string", activity.getPackageName()));

                TextPaint tp1 = PdfPageHelper.createTextPaint();
                // The boxes are 520 pixels wide each; the second translation puts them at x 25 and
                // x 620, both starting at y 1050.
                int width1 = pageInfo4.getPageWidth() / 2 - 75;
                Layout.Alignment align1 = Layout.Alignment.ALIGN_CENTER;
                Layout layout1 = StaticLayout.Builder
                        .obtain(personalityBox, 0, personalityBox.length(), tp1, width1)
                        .setAlignment(align1)
                        .setLineSpacing(0, 1.0f)
                        .setIncludePad(false)
                        .build();
                layout1.getHeight();
                int saveCount19 = canvas4.save();
                canvas4.translate(25, 1050);
                layout1.draw(canvas4);

                Layout layoutDesign = StaticLayout.Builder
                        .obtain(designBox, 0, designBox.length(), tp1, width1)
                        .setAlignment(align1)
                        .setLineSpacing(0, 1.0f)
                        .setIncludePad(false)
                        .build();
                canvas4.translate(pageInfo4.getPageWidth() / 2f, 0);
                layoutDesign.draw(canvas4);
                canvas4.restoreToCount(saveCount19);
                PdfPageHelper.drawFooter(canvas4, pageInfo4, activity);
                document.finishPage(page4);

                // The long text gets a page of its own, with the header repeated from the graphic
                // page.
                PdfDocument.PageInfo profilePageInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
                PdfDocument.Page profilePage = document.startPage(profilePageInfo);
                Canvas profileCanvas = profilePage.getCanvas();
                Bitmap bg3 = scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.paper_background1), 1190, 1684);
                if (bg3 != null) ActivityUtils.drawBitmap(profileCanvas, bg3, 0, 0);
                PdfPageHelper.drawHeading(docProfileSub, activity, profileCanvas, profilePageInfo);
                PdfPageHelper.drawTitle(sm.toLowerCase(), activity, profileCanvas, profilePageInfo);
                TextPaint tp2 = PdfPageHelper.createTextPaint();
                int width2 = profilePageInfo.getPageWidth() - 150;
                Layout layoutText = StaticLayout.Builder
                        .obtain(text, 0, text.length(), tp2, width2)
                        .setAlignment(align1)
                        .setLineSpacing(3, 1.0f)
                        .setIncludePad(false)
                        .build();
                // The text's top comes from 1884 minus the layout height, halved: an 800 pixel
                // layout starts at 542, and the headline sits 50 above, at 492.
                int startY = (1884 - layoutText.getHeight()) / 2;
                // Überschrift über dem Fließtext
                Paint analysisPaint = PdfPageHelper.createLabelPaint(activity);
                profileCanvas.drawText(headline, profilePageInfo.getPageWidth() / 2f, startY - 50, analysisPaint);
                // The translation is undone by hand before the footer, since no save was made on
                // this canvas.
                profileCanvas.translate(75, startY);
                layoutText.draw(profileCanvas);
                profileCanvas.translate(-75, -startY);
                PdfPageHelper.drawFooter(profileCanvas, profilePageInfo, activity);
                document.finishPage(profilePage);
            }
        }

        // drawCentersPage draws on this page and finishes it, so it is not finished here.
        PdfDocument.PageInfo pageInfo5 = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page5 = document.startPage(pageInfo5);
        addEntry(activity.getString(R.string.DialogDetails), document.getPages().size() + 1, 0);
        drawCentersPage(activity, cd, pageInfo5, page5, svgShape1, document, visibleChannels, personalityDesign);
        // — Gates-Page —
        drawGatePage(activity, document, personalityDesign, svgShape1);
        // Entry for the section the following calls fill; sub-entries within it come from the
        // calls themselves.
        addEntry(activity.getString(R.string.com), document.getPages().size() + 1, 0);
        // With no channels, the type-detail page is neither started nor listed; drawChannelPages
        // makes the same check.
        if (visibleChannels.length > 0) {
            PdfDocument.PageInfo typeInfo = new PdfDocument.PageInfo.Builder(1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
            PdfDocument.Page typePage = document.startPage(typeInfo);
            addEntry(activity.getString(R.string.cardDetails), document.getPages().size() + 1, 1);
            drawTypeDetailPages(activity, svgShape1, typeInfo, typePage, document, visibleChannels, personalityDesign);
        }
        // The open page this returns is finished here, before drawChannelPages starts its own
        // pages.
        PdfDocument.Page pageCenters = drawUndefinedCentersPages(activity, chart, svgShape1, document,
                personalityDesign, visibleChannels);
        if (pageCenters != null) document.finishPage(pageCenters);
        drawChannelPages(activity, document, visibleChannels);

        // — Profil-Summary Seite —
        drawSummaryPage(activity, document, personalityDesign);

        // The planet pages are always last, so their final page ends the document.
        drawPlanetPages(activity, document, personalityDesign);
    }

    /**
     * Resets the shared state, then runs a counting pass into a throwaway document. Every entry's
     * page number is then shifted by the number of contents pages, and the real document is built.
     * The result goes to a new PDF under the granted tree URI. The outcome goes to the UI thread,
     * with an empty message and a null URI when no file was created.
     */
    public static void exportPdf(Activity activity, Uri uri, ChartData cd, ChartViewModel chart,
                                 ImageView svgShape, ImageView svgShape1, boolean trop, int pdf, SharedPreferences prefs) {
        String message = "";
        // An empty label falls back to "Unsaved Chart", which also becomes the file's display
        // name.
        String chartName = cd.label.equals("") ? "Unsaved Chart" : cd.label;
        // Clearing these before each export keeps section numbers and entries from earlier exports
        // out of this one.
        entries.clear();
        pageNumber = 0;
        entrySubIndex = 0;

        // Erster Durchlauf nur zum Sammeln der Verzeichniseinträge
        PdfDocument document = new PdfDocument();
        // Counting pass: with withoutChart set, no cover drawing and no contents are made, but
        // every section still records its entry.
        buildChartPages(activity, document, cd, chart, svgShape, svgShape1, trop, true, chartName);
        document.close();
        // The shift covers the contents pages that the second pass inserts after the cover: 28 or
        // fewer entries move every page by 1, 29 or more by 2.
        int offset = entries.size() > 28 ? 2 : 1;
        for (var e : entries) e.page += offset;

        // Second pass, into the document that is written out; its contents page prints the shifted
        // entries.
        PdfDocument document1 = new PdfDocument();
        buildChartPages(activity, document1, cd, chart, svgShape, svgShape1, trop, false, chartName);

        // Snapshot of the chart view as currently shown, handed to the UI task together with the
        // result.
        Bitmap previewBitmap = Bitmap.createBitmap(svgShape.getWidth(), svgShape.getHeight(), Bitmap.Config.ARGB_8888);
        svgShape.draw(new Canvas(previewBitmap));
        if (previewBitmap == null) {
            activity.runOnUiThread(new ErrorToastTask(activity, (byte) 1));
            return;
        }
        // Scaling to its own size makes a stretched copy of the same dimensions, so the task
        // receives a separate bitmap.
        Bitmap bp = scaleBitmap(previewBitmap, previewBitmap.getWidth(), previewBitmap.getHeight());

        // Turns the picked tree URI into the URI of its root document, under which the new file is
        // created.
        Uri treeDocUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));

        Uri newFileUri = null;
        try {
            // Any failure here is swallowed and leaves the URI null, which skips the write.
            newFileUri = DocumentsContract.createDocument(activity.getContentResolver(), treeDocUri, "application/pdf", chartName);
        } catch (Exception ignored) {
        }
        DatabaseHolder df = null;
        // The wrapper's uri field is what is written to and later reported; it is cast back to Uri
        // in both places.
        if (newFileUri != null) {
            df = new DatabaseHolder(activity, newFileUri, (byte) 15);
        }
        if (df != null) {
            // PDF in das Dokument schreiben
            try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) df.uri)) {
                // Writes the whole second-pass document; an I/O failure aborts the export with a
                // runtime exception.
                document1.writeTo(out);
                message = df.getDisplayName();
                // The stored "pdf" count drops by one only after a successful write, and only
                // while it is positive.
                if (pdf > 0) {
                    prefs.edit().putInt("pdf", pdf - 1).apply();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Null when the file could not be created; the UI task receives it either way.
        Uri resultUri = df != null ? (Uri) df.uri : null;
        activity.runOnUiThread(new ExportResultTask(svgShape, bp, activity, message, resultUri, (byte) 2));
    }

    /**
     * Writes one summary detail page: the heading, a "SECTION: detail" title, the planet's badge
     * and a body built from the given strings and the planet's signEnd and level. drawEntryBlock
     * may carry the text onto further pages, and the page it ends on is finished here.
     */
    public static void drawDetailPage(
            Activity activity,
            PdfDocument document,
            Bitmap background,
            String detailPageTitle,
            String sectionHeaderText,
            String detail,
            String body,
            String caption,
            String labelA,
            String labelB,
            Planet planet
    ) {
        String bodyText = body;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                1190, 1684, ActivityUtils.nextPageNumber(document, 1)).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        if (background != null) {
            ActivityUtils.drawBitmap(canvas, background, 0, 0);
        }

        PdfPageHelper.drawHeading(detailPageTitle, activity, canvas, pageInfo);
        PdfPageHelper.drawTitle(sectionHeaderText.toUpperCase() + ": " + detail, activity, canvas, pageInfo);

        Bitmap combinedBitmap = buildGateSvg(activity, planet, sectionHeaderText);
        PdfPageHelper.createLabelPaint(activity);
        // Only the first blank line gets the marker, and the blank line itself is kept: "A\n\nB"
        // becomes "A\n\n[MOVE_UNDER_ICON]B". The marker is passed on to drawEntryBlock inside the
        // text.
        if (body != null && body.contains("\n\n")) {
            int idx = body.indexOf("\n\n");
            bodyText = new StringBuilder(body.substring(0, idx)).append("\n\n[MOVE_UNDER_ICON]")
                    .append(body.substring(idx + 2)).toString();
        }
        // Levels above 3 take the "right" tone name, matching the badge variant buildGateSvg picks
        // for the same level.
        String levelName = activity.getString(planet.level > 3 ? R.string.tone_right : R.string.tone_left);
        // The body reads: text, then the colour label with signEnd, a blank line, the caption,
        // another blank line, then the tone label with level and its name, labelA, and labelB
        // after a blank line.
        PdfDocument.Page lastPage = PdfPageHelper.drawEntryBlock(
                activity,
                pageInfo,
                canvas,
                bodyText + "\n" + activity.getString(R.string.color_label) + ": " + planet.signEnd + "\n\n" + caption + "\n\n"
                        + activity.getString(R.string.tone_label) + ": " + planet.level + " | " + levelName + "\n" + labelA + "\n\n" + labelB,
                document,
                page,
                combinedBitmap,
                background,
                sectionHeaderText.toUpperCase() + ": " + detail,
                detailPageTitle
        );
        // Only a non-null page is finished; a null result leaves nothing open to close.
        if (lastPage != null) {
            document.finishPage(lastPage);
        }
    }

}
