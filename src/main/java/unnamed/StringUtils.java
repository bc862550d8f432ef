/*
 * Gathers text helpers: reading streams and documents, four chart list formats, and the offline
 * licence calls. Every import brings its format into the seven fields that fields() produces on
 * export and passes them to save. One set of known names is shared through a whole import, so the
 * plan limit counts charts added earlier from the same file. The licence helpers keep their state
 * in the offline_license preferences and reach the server through postJson.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * String statics: text of streams and documents, the chart list formats (.txt, .hdo, .aaf,
 * .mmi), and the calls of the offline licence.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Lower-cases both strings for the case-insensitive search, so start and the result index into
     * the lower-cased copy; e.g. indexOf("ABab", "b", 2, true) returns 3.
     */
    public static int indexOf(String s, String part, int start, boolean ignoreCase) {
        return ignoreCase ? s.toLowerCase().indexOf(part.toLowerCase(), start) : s.indexOf(part, start);
    }

    /** The first 127 characters, the longest trace tag the system takes. */
    public static String truncate(String s) {
        return s.length() > 127 ? s.substring(0, 127) : s;
    }

    public static String readStream(InputStream in) throws IOException {
        return readStream(in, "UTF-8");
    }

    public static String readStream(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at the first read that returns 0 or less; -1 marks the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Bytes are gathered first and decoded once, so a multi-byte character split across two
        // 8192-byte reads still decodes correctly.
        return out.toString(charset);
    }

    public static String readText(Activity activity, Uri uri) throws IOException {
        // try-with-resources closes the document stream even when reading fails.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return readStream(in);
        }
    }

    public static String getFileName(Activity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Prefers the provider's display name. A missing cursor, no row or a null name falls
            // back to the URI's last path segment, and to an empty string when that is missing
            // too.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
    }

    public static List toStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // A null array yields an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    // ---- chart lists ------------------------------------------------------------------------

    /** Fields of a chart in the text formats: name, date, time, zone, place, latitude, longitude. */
    private static String[] fields(ChartData c) {
        return new String[]{c.label, String.format("%02d.%02d.%04d", c.day, c.month, c.year),
                String.format("%02d:%02d", c.hour, c.minute), c.name, c.comment == null ? "" : c.comment,
                String.valueOf(c.latitude), String.valueOf(c.sunLongitude)};
    }

    /** The names of the saved charts, as the chart list last delivered them. */
    private static Set<String> savedNames(ChartViewModel viewModel) {
        // Seeded from the chart list's current value, so charts saved in earlier imports count
        // against the limit; a null list starts an empty set.
        Set<String> names = new HashSet<>();
        if (viewModel.charts.getValue() != null) {
            for (ChartData chart : viewModel.charts.getValue()) {
                names.add(chart.label);
            }
        }
        return names;
    }

    /**
     * A chart from the fields of the text formats, computed and saved; names holds the names saved
     * so far. As in NewChartActivity, at the plan's chart limit only a chart that replaces the one
     * of its name is saved: any other shows NewChartActivity's message and returns false, which
     * ends the import.
     */
    private static boolean save(Activity activity, ChartViewModel viewModel, String[] f, Set<String> names) {
        int max = viewModel.purchases.maxItems;
        // A max of -1 means no limit. E.g. with max 10 and 10 known names, a new name stops the
        // import, while a known name is still saved as a replacement.
        if (max != -1 && names.size() >= max && !names.contains(f[0])) {
            Toast.makeText(activity, "Sorry, you can only save up to " + max + " per free version. Upgrade to save more Charts.", Toast.LENGTH_LONG).show();
            return false;
        }
        // Recorded before parsing, so a later line with the same name counts as a replacement.
        names.add(f[0]);
        ChartData chart = new ChartData();
        // Date and time are split back out of the dd.MM.yyyy and HH:mm forms that fields() writes.
        // A malformed number throws NumberFormatException and ends the import at that line.
        String[] date = f[1].split("\\."), time = f[2].split(":");
        chart.label = f[0];
        chart.day = Integer.parseInt(date[0].trim());
        chart.month = Integer.parseInt(date[1].trim());
        chart.year = Integer.parseInt(date[2].trim());
        chart.hour = Integer.parseInt(time[0].trim());
        chart.minute = Integer.parseInt(time[1].trim());
        chart.name = f[3];
        chart.comment = f[4];
        chart.latitude = Double.parseDouble(f[5]);
        chart.sunLongitude = Double.parseDouble(f[6]);
        // The Julian day is stored in longitude and passed to createChart. It is computed from the
        // local date and time together with the zone held in name.
        chart.longitude = AstroUtils.julianDayOf(chart.year, chart.month, chart.day, chart.hour, chart.minute, chart.name);
        viewModel.setChart(ChartData.createChart(activity, chart.longitude, viewModel, chart));
        return true;
    }

    /** One chart a line, fields separated by ";". */
    public static String exportText(List charts) {
        return exportLines(charts, ";");
    }

    public static void importText(Activity activity, String text, ChartViewModel viewModel) {
        importLines(activity, text, viewModel, ";");
    }

    /** One chart a line, fields separated by tabs. */
    public static String exportMmi(List charts) {
        return exportLines(charts, "\t");
    }

    public static void importMmi(Activity activity, String text, ChartViewModel viewModel) {
        importLines(activity, text, viewModel, "\t");
    }

    private static String exportLines(List charts, String separator) {
        StringBuilder text = new StringBuilder();
        for (Object chart : charts) {
            text.append(String.join(separator, fields((ChartData) chart))).append('\n');
        }
        return text.toString();
    }

    private static void importLines(Activity activity, String text, ChartViewModel viewModel, String separator) {
        Set<String> names = savedNames(viewModel);
        // Accepts both \n and \r\n line endings. Lines with fewer than seven fields, such as blank
        // ones, are skipped rather than ending the import.
        for (String line : text.split("\r?\n")) {
            if (line.split(separator).length >= 7 && !save(activity, viewModel, line.split(separator), names)) {
                return;
            }
        }
    }

    /**
     * JSON keys of the .hdo format, in the same order as the fields() array, so index i of one
     * names index i of the other.
     */
    private static final String[] KEYS = {"name", "date", "time", "timeZone", "cityOfBirth", "latitude", "longitude"};

    /** {"charts": [{name, date, time, timeZone, cityOfBirth, latitude, longitude}, ...]} */
    public static String exportHdoJson(List charts) {
        JSONArray array = new JSONArray();
        try {
            for (Object chart : charts) {
                JSONObject object = new JSONObject();
                String[] f = fields((ChartData) chart);
                for (int i = 0; i < KEYS.length; i++) {
                    object.put(KEYS[i], f[i]);
                }
                array.put(object);
            }
            return new JSONObject().put("charts", array).toString(2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A missing key or a wrong JSON shape throws JSONException, which is passed on as IOException;
     * charts saved before that point stay saved.
     */
    public static void importHdoJson(Activity activity, String text, ChartViewModel viewModel) throws IOException {
        try {
            JSONArray array = new JSONObject(text).getJSONArray("charts");
            Set<String> names = savedNames(viewModel);
            for (int i = 0; i < array.length(); i++) {
                String[] f = new String[KEYS.length];
                for (int k = 0; k < KEYS.length; k++) {
                    f[k] = array.getJSONObject(i).getString(KEYS[k]);
                }
                if (!save(activity, viewModel, f, names)) {
                    return;
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * AAF records, two lines a chart: "#A93:name,*,*,date,time,place,*" and
     * "#B93:*,latitude,longitude,zone,*" (coordinates as decimal degrees).
     */
    public static String exportAaf(List charts) {
        StringBuilder text = new StringBuilder();
        for (Object chart : charts) {
            String[] f = fields((ChartData) chart);
            // Commas inside the name and the place become spaces, because commas separate AAF
            // fields; "*" fills the fields this app does not use.
            text.append("#A93:").append(f[0].replace(",", " ")).append(",*,*,").append(f[1]).append(',').append(f[2])
                    .append(',').append(f[4].replace(",", " ")).append(",*\n");
            // In the B record, field 1 is latitude, field 2 longitude and field 3 zone, which is
            // where importAaf reads them back.
            text.append("#B93:*,").append(f[5]).append(',').append(f[6]).append(',').append(f[3]).append(",*\n");
        }
        return text.toString();
    }

    /** Reads the records from the document, which is UTF-16LE as exportAaf's caller writes it. */
    public static void importAaf(Activity activity, Uri uri, ChartViewModel viewModel) throws IOException {
        String text;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            text = readStream(in, "UTF-16LE");
        }
        String[] a = null;
        Set<String> names = savedNames(viewModel);
        for (String line : text.split("\r?\n")) {
            if (line.startsWith("#A93:")) {
                // A limit of -1 keeps empty trailing fields, so the indexes stay fixed. A second A
                // line before any B line replaces the first.
                a = line.substring(5).split(",", -1);
            } else if (line.startsWith("#B93:") && a != null && a.length >= 6) {
                String[] b = line.substring(5).split(",", -1);
                // The mapping is name a[0], date a[3], time a[4], zone b[3], place a[5], latitude
                // b[1] and longitude b[2].
                if (!save(activity, viewModel, new String[]{a[0], a[3], a[4], b[3], a[5], b[1], b[2]}, names)) {
                    return;
                }
                // Cleared so that a B line without a fresh A line is ignored.
                a = null;
            }
        }
    }

    // ---- offline licence --------------------------------------------------------------------

    public static SharedPreferences license(Context context) {
        // Uses the application context, so every activity reaches the same preferences file; mode
        // 0 is private.
        return context.getApplicationContext().getSharedPreferences("offline_license", 0);
    }

    /** The licence server of the app, the string update_server_base; null when it is empty. */
    public static String getServerBase(Context context) {
        String base = context.getString(de.TELVORIO.HumanDesignOffline.R.string.update_server_base);
        return base.isEmpty() ? null : base;
    }

    /** A random number drawn once and kept, which names this installation to the server. */
    public static long getDeviceId(Context context) {
        SharedPreferences prefs = license(context);
        if (!prefs.contains("device_id")) {
            // The sign bit is masked off, so the id is never negative. apply writes in the
            // background, but the in-memory preferences already hold the value for the read below.
            prefs.edit().putLong("device_id", new SecureRandom().nextLong() & Long.MAX_VALUE).apply();
        }
        return prefs.getLong("device_id", 0L);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** POSTs body as JSON to the licence server's path and returns status and JSON answer. */
    public static JsonResponse postJson(Context context, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getServerBase(context) + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, so the server's error body
            // is still returned; a missing stream gives an empty answer.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : readStream(in);
            JSONObject data;
            try {
                data = new JSONObject(answer);
            } catch (JSONException e) {
                data = new JSONObject();
            }
            return new JsonResponse(code, data);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The licence code a token from the licence server stands for, or null when the token does
     * not verify. Tokens are signed by the app's publisher and this build holds no key to check
     * them, so no token verifies.
     */
    public static String verifyToken(Context context, String token) {
        return null;
    }

    /** Whether a verified licence is stored and the server has not ended it. */
    public static boolean isUnlocked(Activity activity) {
        // Both conditions are needed: a stored licence whose ended flag the server has set no
        // longer unlocks.
        return LicenseUtils.hasLicense(activity) && !license(activity).getBoolean("ended", false);
    }
}
