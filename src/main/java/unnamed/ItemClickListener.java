/*
 * One click-listener class is shared by three screens and keyed by kind, with data holding what
 * the screen passed in. Licence taps slice a UTF-8 text out of the activity's licence bytes and
 * swap the list for a scroll view. Channel taps match the row text against every known channel and
 * open InformationChannel with the screen's Julian day.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.InformationChannel;
import de.TELVORIO.HumanDesignOffline.LicensesActivity;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Row taps: kind 1 shows the text of the tapped licence; kinds 0 (compare screen) and 2 (transit
 * screen) open the channel a row names.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final Object data;
    public final byte kind;

    public ItemClickListener(Activity activity, Object data, byte kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.kind == 1) {
            LicensesActivity a = (LicensesActivity) this.activity;
            LicenseEntry entry = ((List<LicenseEntry>) this.data).get(position);
            // start and length are byte offsets into licenseBytes, decoded as UTF-8; an entry
            // reaching past the array's end throws IndexOutOfBoundsException.
            a.licenseText.setText(new String(a.licenseBytes, entry.start, entry.length, StandardCharsets.UTF_8));
            a.licenseList.setVisibility(View.GONE);
            a.scrollView.setVisibility(View.VISIBLE);
            // Back now returns to the list (ActivityCallback kind 2).
            a.backCallback.setEnabled(true);
            return;
        }
        String row = String.valueOf(parent.getItemAtPosition(position));
        // Kind 0 reads CompareCharts.referenceTime; any other kind casts the activity to
        // TransitActivity.
        double julDay = this.kind == 0 ? ((CompareCharts) this.activity).referenceTime : ((TransitActivity) this.activity).julDay;
        for (Channel channel : Channel.ALL) {
            // A row matches either the raw channel name or its localised form from
            // AppUtils.channelName. Null slots in Channel.ALL are skipped and the first match
            // wins. A row that matches nothing starts no screen.
            if (channel != null && (row.equals(channel.name) || row.equals(AppUtils.channelName(this.activity, channel.name)))) {
                Intent intent = new Intent(this.activity, InformationChannel.class);
                intent.putExtra("channel", channel.name);
                intent.putExtra("julDay", julDay);
                this.activity.startActivity(intent);
                return;
            }
        }
    }
}
