/*
 * Shows a channel page. After openPage, the "channel" extra names both string resources and picks
 * the matching Channel from Channel.ALL. CenterSvgRenderer then colours that channel's two gates
 * and two centres on the channel template. Touches go through ZoomHelper first, so the drawing can
 * be zoomed.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.aghajari.zoomhelper.ZoomHelper;

import java.util.HashMap;

import unnamed.CenterSvgRenderer;
import unnamed.Channel;
import unnamed.ChartViewModel;
import unnamed.NavigationDrawerActivity;

/**
 * One channel of the knowledge base: its title and text, its two gates and centres drawn on the
 * channel template, and the chart when a Julian day is passed. Extras: "channel" (the channel's
 * name), "julDay" (0 or absent for no chart).
 */
public class InformationChannel extends NavigationDrawerActivity {

    public ChartViewModel viewModel;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When ZoomHelper consumes the event, normal dispatch is skipped; otherwise the view
        // hierarchy gets it.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this)) return true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getContainerId() {
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = InformationCenter.openPage(this, R.layout.information_channel);

        TextView title = findViewById(R.id.informationTitle);
        TextView text = findViewById(R.id.informationText);
        ImageView channelImage = findViewById(R.id.informationImage);
        Intent intent = getIntent();

        String name = String.valueOf(intent.getStringExtra("channel"));
        // The texts are named after the channel, spaces as underscores, as the PDF pages read them:
        // "A_B" is the text and "A_BName" the title.
        String rawName = name.replace(" ", "_");
        // getIdentifier returns 0 for a missing name; then the title falls back to the extra and
        // the text to empty.
        int textId = getResources().getIdentifier(rawName, "string", getPackageName());
        int titleId = getResources().getIdentifier(rawName + "Name", "string", getPackageName());
        title.setText(titleId != 0 ? getString(titleId) : name);
        text.setText(textId != 0 ? getString(textId) : "");

        for (Channel channel : Channel.ALL) {
            // Entries of Channel.ALL can be null and are skipped; names are compared ignoring
            // case.
            if (channel != null && channel.name.equalsIgnoreCase(name)) {
                int gateColor = getResources().getColor(R.color.icon_color, null);
                HashMap<String, Integer> colorMap = new HashMap<>();
                // Gates are keyed by their index as text, so gate index 34 becomes "34", and both
                // are drawn in R.color.icon_color; centres are keyed by name with their colorRes.
                colorMap.put(String.valueOf(channel.gateOne.index), gateColor);
                colorMap.put(String.valueOf(channel.gateTwo.index), gateColor);
                colorMap.put(channel.centerOne.name, channel.centerOne.colorRes);
                colorMap.put(channel.centerTwo.name, channel.centerTwo.colorRes);
                // Only the first match is drawn; with no match, the image keeps the layout's
                // content.
                CenterSvgRenderer.renderToView(this, R.drawable.channel_templatenew, channelImage, null, 0, colorMap);
                break;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }
}
