/*
 * Drives the chart screen's two exports under Robolectric with native graphics: sharing the chart
 * as a PNG through a send chooser, and writing a PDF into a folder chosen with the document-tree
 * picker. Both tests begin with savedChart, which stores a chart and opens it from the home list,
 * so the chart screen shows real data. For the PDF test, PickedFolder is registered as a content
 * provider that maps every document of the picked tree onto a file in the test's temporary folder.
 * The written PDF can then be loaded back with PDFBox and its pages checked.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Sharing the chart image and the chart PDF from the chart screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = ShadowPdfDocument.class)
public class ChartShareJobsTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards; the PDF test points
     * PickedFolder.dir at it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The system folder picker's side: the picked tree is a folder of this machine, its documents files. */
    public static class PickedFolder extends ContentProvider {
        /**
         * setupContentProvider registers the provider under this authority, and the tree URI
         * returned as the picker result uses it, so the app's document calls reach this class.
         */
        static final String AUTHORITY = "test.picked.folder";
        /**
         * Static because Robolectric creates the provider instance itself; it must be set before
         * the app opens any document, since openFile resolves every document id against it.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** DocumentsContract.createDocument: a new document named as a documents provider names it. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // createDocument passes the parent URI in the extras under "uri" and reads the new
            // document's URI back under the same key.
            Uri parent = extras.getParcelable("uri");
            Bundle out = new Bundle();
            // Appends ".pdf" to the requested display name: a chart labelled "Ada Lovelace"
            // becomes document id "Ada Lovelace.pdf", the file the test loads later.
            String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME) + ".pdf";
            // The new URI keeps the parent's tree and uses the file name as its document id, which
            // is exactly what openFile resolves under dir.
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, name));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers with one display-name row whatever the projection asks for, and reports the
            // document id as the name, so any document's name is its file name.
            MatrixCursor cursor = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            cursor.addRow(new Object[]{DocumentsContract.getDocumentId(uri)});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens dir/documentId with the mode the app requested, parsed by parseMode (for
            // example "w"); opening a missing file for reading throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(dir, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A saved chart opened from the home screen's list. */
    private static ChartActivity savedChart() throws Exception {
        // The home list loads saved charts in the background, so the code waits for the row before
        // tapping it.
        JobSteps.saveChart("Ada Lovelace", 1990, 5, 17, 14, 30, "Europe/Berlin");
        OptionScreen home = (OptionScreen) JobSteps.home().get();
        JobSteps.until(() -> home.listView.getCount() == 1);
        JobSteps.pick(home.listView, 0);
        // Tapping the row starts the chart screen; next takes that intent and open builds the
        // activity from it.
        return (ChartActivity) JobSteps.open(JobSteps.next()).get();
    }

    @Test
    public void shareSendsTheChartPngThroughTheFileProvider() throws Exception {
        ChartActivity chart = savedChart();
        shadowOf(chart).clickMenuItem(R.id.action_share);
        // The started activity is a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = JobSteps.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Without this grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://de.TELVORIO.HumanDesignOffline.fileprovider/shared/human_design_chart.png", png.toString());
        // Reading through the content resolver proves the FileProvider actually serves the file,
        // not only that the URI is well formed.
        try (InputStream in = JobSteps.app().getContentResolver().openInputStream(png)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image, so a bad stream fails here;
            // the size check also rules out an empty bitmap.
            assertTrue(image.getWidth() > 100 && image.getHeight() > 100);
        }
    }

    @Test
    public void pdfGoesIntoThePickedFolderAndUsesUpTheFreePdfs() throws Exception {
        // dir is set before registration so the provider never resolves files against an unset
        // folder.
        PickedFolder.dir = folder.getRoot();
        Robolectric.setupContentProvider(PickedFolder.class, PickedFolder.AUTHORITY);
        // one free PDF left (a quota that the app never grants by itself); the toolbar hint was seen
        HomeJobsTest.settings().edit().putInt("pdf", 1).putBoolean("pdf_toolbar_hint_shown", true).commit();

        ChartActivity chart = savedChart();
        shadowOf(chart).clickMenuItem(R.id.action_create_pdf);
        // Confirms the PDF dialog, which leads on to the folder picker.
        HomeJobsTest.tap(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult picker = shadowOf(chart).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(PickedFolder.AUTHORITY, "picked");
        // Delivers the tree as the user's choice; the app then writes the PDF in the background.
        shadowOf(chart).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));

        // Waits until the screen's pdfCount drops to 0. The stored quota must then have gone from
        // 1 to 0, and the tree must be remembered under fileStorageUri.
        JobSteps.until(() -> chart.pdfCount == 0);
        assertEquals(0, HomeJobsTest.settings().getInt("pdf", -1));
        assertEquals(tree.toString(), HomeJobsTest.settings().getString("fileStorageUri", null));
        List<String> pages = new ArrayList<>();
        try (PDDocument pdf = Loader.loadPDF(new File(folder.getRoot(), "Ada Lovelace.pdf"))) {
            PDFTextStripper reader = new PDFTextStripper();
            // PDFBox page numbers start at 1 while the list starts at 0, so the text of page n
            // ends up at pages.get(n - 1).
            for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
                reader.setStartPage(page);
                reader.setEndPage(page);
                pages.add(reader.getText(pdf));
            }
        }
        assertTrue(pages.get(0).contains("ADA LOVELACE") && pages.get(0).contains("May 17, 1990, 2:30 PM"));
        // each page carries its own number; the contents (page 2) leads to each section's first page
        for (int page = 1; page <= pages.size(); page++) {
            // Requires a line ending in "·" and then the page's own number; for page 3, a line
            // ending in "· 3".
            assertTrue("page " + page, Pattern.compile("·\\s+" + page + "\\s*$", Pattern.MULTILINE).matcher(pages.get(page - 1)).find());
        }
        for (String section : new String[]{"INCARNATION CROSS", "CHANNELS", "SUMMARY", "PLANETS"}) {
            // Contents lines look like "2. CHANNELS 7", and group 1 captures the page number.
            Matcher entry = Pattern.compile("\\d\\. " + section + " (\\d+)").matcher(pages.get(1));
            assertTrue(section, entry.find());
            // For the entry "2. CHANNELS 7" this is pages.get(6), which must hold a line that is
            // exactly "CHANNELS".
            String first = pages.get(Integer.parseInt(entry.group(1)) - 1);
            assertTrue(section, Pattern.compile("^" + section + "$", Pattern.MULTILINE).matcher(first).find());
        }

        // no free PDF left: the PDF item leads to the purchases screen
        shadowOf(chart).clickMenuItem(R.id.action_create_pdf);
        HomeJobsTest.tap(DialogInterface.BUTTON_POSITIVE);
        // With the quota at 0, the same menu path starts PurchasesActivity instead of the picker.
        assertEquals(PurchasesActivity.class.getName(), JobSteps.next().getComponent().getClassName());
    }
}
