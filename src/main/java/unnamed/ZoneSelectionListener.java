/*
 * Both spinners share this class, told apart by kind, and it works on the activity's fields
 * directly. The region branch swaps the zone adapter only on a real region change. The zone branch
 * resolves the shown name to a full TimeZone id and has DateChangedListener kind 1 redraw the
 * chart.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.MoonCycle;

import java.util.TimeZone;

/**
 * MoonCycle's two zone spinners. Kind 0 (the region) puts that region's zones into the zone
 * spinner; kind 1 (the zone) makes the picked zone the screen's zone and redraws the chart for
 * the pickers' moment in it. The first selections, made while onCreate restores the zone, change
 * nothing.
 */
public final class ZoneSelectionListener implements AdapterView.OnItemSelectedListener {
    public final MoonCycle activity;
    public final byte kind;

    public ZoneSelectionListener(MoonCycle activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MoonCycle a = this.activity;
        if (this.kind == 0) {
            // selectedIndex starts at 99, i.e. no region handled yet.
            if (a.selectedIndex != 99 && a.selectedIndex != position) {
                a.zoneSpinner.setAdapter(a.zoneAdapters[position]);
            }
            a.selectedIndex = position;
            return;
        }
        // autoSelect swallows exactly one zone callback and is then cleared, so the user's next
        // pick goes through.
        if (MoonCycle.autoSelect) {
            MoonCycle.autoSelect = false;
            return;
        }
        // The spinners hold a region and the last part of an id, e.g. "America" and
        // "Buenos_Aires" for "America/Argentina/Buenos_Aires"; "Others" holds ids of any other
        // region and ids without one.
        String region = String.valueOf(a.countrySpinner.getSelectedItem());
        String zone = String.valueOf(parent.getItemAtPosition(position));
        // The first id in getAvailableIDs order that passes both tests wins; when none does,
        // timeZoneId keeps its old value and the chart is still redrawn.
        for (String candidate : TimeZone.getAvailableIDs()) {
            if ((candidate.equals(zone) || candidate.endsWith("/" + zone))
                    && (candidate.startsWith(region + "/") || region.equals("Others"))) {
                a.timeZoneId = candidate;
                break;
            }
        }
        new DateChangedListener(a, (byte) 1).update();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
