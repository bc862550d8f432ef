/*
 * Lists third-party licenses. onCreate reads a metadata resource and a license text resource
 * through the class loader, parses each metadata line into a LicenseEntry of name, offset and
 * length, drops repeated names, sorts the entries and shows them in a ListView. licenseBytes keeps
 * the whole text resource alongside the entries' offsets and lengths, and the ItemClickListener
 * receives this activity and the entry list. A back callback is registered with the back
 * dispatcher.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ChartAdapter;
import unnamed.Comparator2;
import unnamed.ItemClickListener;
import unnamed.LicenseEntry;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

public class LicensesActivity extends NavigationDrawerActivity {

    public static final int DEFAULT_INDEX = 0;
    public ActivityCallback backCallback;
    public ListView licenseList;
    public ScrollView scrollView;
    public TextView licenseText;
    /**
     * Empty until onCreate loads it, and stays empty if the resource is missing or unreadable.
     */
    public byte[] licenseBytes = new byte[0];


    /**
     * Reads a resource by path through the class loader in 16 KiB chunks until read returns -1. A
     * missing resource or an IOException is logged and yields an empty array, never null, and
     * try-with-resources closes the stream on every path.
     */
    public final byte[] readAsset(String assetName) {
        ClassLoader classLoader = this.getClass().getClassLoader();
        try (InputStream inputStream = classLoader.getResourceAsStream(assetName)) {
            if (inputStream == null) {
                Log.w("LicensesActivity", "Nicht im APK gefunden: " + assetName);
                return new byte[0];
            } else {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[16384];

                while (true) {
                    int bytesRead = inputStream.read(data);
                    if (bytesRead == -1) {
                        return buffer.toByteArray();
                    }
                    buffer.write(data, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            Log.w("LicensesActivity", "Konnte " + assetName + " nicht lesen", e);
            return new byte[0];
        }
    }

    @Override
    public final int getContainerId() {
        // The same toolbar id that onCreate looks up in this layout.
        return R.id.toolbar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.licenses);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ThemeUtils.textColor(this));
        setSupportActionBar(toolbar);
        this.setTitle(R.string.other_licenses);

        licenseList = findViewById(R.id.licenseList);
        scrollView = findViewById(R.id.licenseScrollView);
        licenseText = findViewById(R.id.licenseText);
        this.backCallback = new ActivityCallback(this, (byte) 2);
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);

        List<LicenseEntry> items = new ArrayList<>();
        byte[] metadata = this.readAsset("raw/third_party_license_metadata");
        licenseBytes = this.readAsset("raw/third_party_licenses");
        HashSet<String> seen = new HashSet<>();
        // Empty metadata splits into one empty line, which the index checks below skip.
        String[] lines = (new String(metadata, StandardCharsets.UTF_8)).split("\\r?\\n");

        // Each metadata line has the form "offset:length name"
        for (String line : lines) {
            // The first space ends the length field and starts the name.
            int secondSpaceIndex = line.indexOf(' ');
            int colonIndex = line.indexOf(':');
            // The colon must come before the first space; for example "120:45 Some Lib" gives
            // start 120, length 45 and name "Some Lib".
            if (secondSpaceIndex >= 0 && colonIndex >= 0 && colonIndex <= secondSpaceIndex) {

                try {
                    int start = Integer.parseInt(line.substring(0, colonIndex));
                    int length = Integer.parseInt(line.substring(colonIndex + 1, secondSpaceIndex));

                    String name = line.substring(secondSpaceIndex + 1).trim();
                    // seen.add returns false for a name already taken, so only the first entry for
                    // each name is kept.
                    if (!name.isEmpty() && seen.add(name)) {
                        items.add(new LicenseEntry(name, start, length));
                    }
                } catch (NumberFormatException e) {
                    // A bad number, including one outside int range that parseInt rejects, skips
                    // only that line.
                    Log.w("LicensesActivity", "Unlesbare Metadatenzeile: " + line);
                }
            }
        }
        // Sorted with comparator variant 2 before the adapter and the click listener receive the
        // same list.
        items.sort((new Comparator2((byte) 2)));
        int forground = ThemeUtils.textColor(this);
        ChartAdapter adapter = new ChartAdapter(this, items, forground);
        licenseList.setAdapter(adapter);
        licenseList.setOnItemClickListener(new ItemClickListener(this, items, (byte) 1));

    }
}
