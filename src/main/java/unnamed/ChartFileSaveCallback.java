/*
 * Writes the loaded charts to a document the user picked, or reads charts from one, once a system
 * picker returns. One callback is created per mode, and the mode byte fixes whether an export
 * formatter or the import path runs. Exports take their text from the activity's chart adapter,
 * encode it and write it through the content resolver. The import path reads the picked file and
 * passes its content to a parser chosen by file name and content, which fills the activity's view
 * model. Each outcome is reported by a long toast.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Handles picker results. Modes 0 to 3 export the current chart as plain text, HDO JSON, AAF or
 * MMI, and any other mode imports. Each branch does nothing unless the result is RESULT_OK with
 * non-null data and a non-null Uri.
 */
public final class ChartFileSaveCallback implements ActivityResultCallback {

    /**
     * Fixed at construction and read by the switch on every result, so one instance always serves
     * the same format.
     */
    public final byte mode;
    /**
     * Supplies the content resolver, the chart adapter and loaded chart list for exports, the view
     * model for imports, and the strings for the toasts.
     */
    public final LoadChartActivity activity;

    public ChartFileSaveCallback(final LoadChartActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(final Object o) {
        // The result arrives as Object; a value that is not an ActivityResult fails this cast with
        // ClassCastException.
        final ActivityResult result = (ActivityResult) o;
        switch (this.mode) {
            case 0 -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        if (uri != null) {
                            try {
                                String string = StringUtils.exportText(this.activity.chartAdapter.charts);
                                // Mode "w" opens the document for writing; if the resolver returns
                                // null nothing is written and the toast below still runs.
                                OutputStream os = this.activity.getContentResolver().openOutputStream(uri, "w");
                                if (os != null) {
                                    // If write throws, the stream is closed, any close failure is
                                    // attached as suppressed to the first error, and the first
                                    // error is rethrown so its cause is kept.
                                    try {
                                        os.write(string.getBytes(StandardCharsets.UTF_8));
                                    } catch (Throwable t) {
                                        try {
                                            os.close();
                                        } catch (Throwable e) {
                                            t.addSuppressed(e);
                                        }
                                        // An IOException from here reaches the catch below; other
                                        // throwables leave the callback uncaught.
                                        throw t;
                                    }
                                    os.close();
                                }
                                // The message is the localised prefix followed by the count and "
                                // Charts", e.g. three entries in loadedCharts give prefix + "3
                                // Charts".
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_text) + this.activity.loadedCharts.size() + " Charts", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                // Opening and writing failures both end here; nothing is rethrown,
                                // so the picker flow finishes normally.
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_failure), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            case 1 -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        if (uri != null) {
                            try {
                                // Same flow as mode 0, but with the HDO JSON formatter; the bytes
                                // are UTF-8.
                                String string = StringUtils.exportHdoJson(this.activity.chartAdapter.charts);
                                OutputStream os = this.activity.getContentResolver().openOutputStream(uri, "w");
                                if (os != null) {
                                    try {
                                        os.write(string.getBytes(StandardCharsets.UTF_8));
                                    } catch (Throwable t) {
                                        try {
                                            os.close();
                                        } catch (Throwable e) {
                                            t.addSuppressed(e);
                                        }
                                        throw t;
                                    }
                                    os.close();
                                }
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_text) + this.activity.loadedCharts.size() + " Charts", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_failure), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            case 2 -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        if (uri != null) {
                            try {
                                // AAF text is encoded as UTF-16 little endian with no byte order
                                // mark, two bytes per char, so "AB" becomes 41 00 42 00.
                                byte[] utf16 = StringUtils.exportAaf(this.activity.chartAdapter.charts).getBytes(StandardCharsets.UTF_16LE);
                                OutputStream os = this.activity.getContentResolver().openOutputStream(uri, "w");
                                if (os != null) {
                                    try {
                                        os.write(utf16);
                                    } catch (Throwable t) {
                                        try {
                                            os.close();
                                        } catch (Throwable e) {
                                            t.addSuppressed(e);
                                        }
                                        throw t;
                                    }
                                    os.close();
                                }
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_text) + this.activity.loadedCharts.size() + " Charts", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_failure), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            case 3 -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        if (uri != null) {
                            try {
                                // Mode 3 uses the MMI formatter and UTF-8 and is otherwise
                                // identical to mode 0.
                                String string = StringUtils.exportMmi(this.activity.chartAdapter.charts);
                                OutputStream os = this.activity.getContentResolver().openOutputStream(uri, "w");
                                if (os != null) {
                                    try {
                                        os.write(string.getBytes(StandardCharsets.UTF_8));
                                    } catch (Throwable t) {
                                        try {
                                            os.close();
                                        } catch (Throwable e) {
                                            t.addSuppressed(e);
                                        }
                                        throw t;
                                    }
                                    os.close();
                                }
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_text) + this.activity.loadedCharts.size() + " Charts", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_export_failure), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            default -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    if (resultData != null) {
                        final Uri uri = resultData.getData();
                        if (uri != null) {
                            try {
                                // The name is lowercased so the extension tests below ignore case:
                                // "Chart.AAF" becomes "chart.aaf" and takes the AAF branch.
                                String fileName = StringUtils.getFileName(this.activity, uri).toLowerCase();
                                if (fileName.endsWith(".aaf")) {
                                    // AAF import receives the Uri itself rather than text, so
                                    // readText is skipped and the file is read inside importAaf.
                                    StringUtils.importAaf(this.activity, uri, this.activity.viewModel);
                                } else {
                                    // Read once and shared by the MMI, JSON and text parsers and
                                    // by the leading-brace test.
                                    String fileContent = StringUtils.readText(this.activity, uri);
                                    // Extension checks come first: a ".mmi" file goes to the MMI
                                    // parser even when its content starts with a brace.
                                    if (fileName.endsWith(".mmi")) {
                                        StringUtils.importMmi(this.activity, fileContent, this.activity.viewModel);
                                    } else if (fileName.endsWith(".hdo") || fileName.endsWith(".json") || fileContent.trim().startsWith("{")) {
                                        // JSON content is recognised by its extension or by its leading brace
                                        StringUtils.importHdoJson(this.activity, fileContent, this.activity.viewModel);
                                    } else {
                                        // Fallback for everything else, e.g. "notes.txt" whose
                                        // trimmed content starts with a letter.
                                        StringUtils.importText(this.activity, fileContent, this.activity.viewModel);
                                    }
                                }
                                // Shown after whichever parser ran returns without an IOException.
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_import_hint), Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.chart_import_error), Toast.LENGTH_LONG).show();
                                // Besides the toast, the stack trace is printed to standard error.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
