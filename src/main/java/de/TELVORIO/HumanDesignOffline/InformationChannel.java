package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aghajari.zoomhelper.ZoomHelper;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.CenterSvgRenderer;
import unnamed.Channel;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import kotlin.reflect.KClass;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;
import unnamed.ViewModelProvider;

/**
 * One channel of the knowledge base: its title and text, its two gates and centres drawn on the
 * channel template, and the chart when a Julian day is passed. Extras: "channel" (the channel's
 * name), "julDay" (0 or absent for no chart).
 */
public class InformationChannel extends NavigationDrawerActivity {

    public ChartViewModel viewModel;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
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
        setContentView(R.layout.information_channel);
        Toolbar toolbar = findViewById(R.id.toolbarInformation);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);

        TextView title = findViewById(R.id.informationTitle);
        TextView text = findViewById(R.id.informationText);
        ImageView channelImage = findViewById(R.id.informationImage);
        ImageView chartImage = findViewById(R.id.textLargeChartImage);
        Intent intent = getIntent();
        double julianDay = intent.getDoubleExtra("julDay", 0.0d);
        ViewModelProvider vmProvider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String key = modelClass.getQualifiedName();
        if (key == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = (ChartViewModel) vmProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
        if (julianDay != 0.0d) {
            ChartHelper.renderChart(this, julianDay, chartImage, viewModel);
        } else {
            findViewById(R.id.layoutTextLargeChartLayout).setVisibility(View.GONE);
        }

        String name = String.valueOf(intent.getStringExtra("channel"));
        // The texts are named after the channel, spaces as underscores, as the PDF pages read them:
        // "A_B" is the text and "A_BName" the title.
        String rawName = name.replace(" ", "_");
        int textId = getResources().getIdentifier(rawName, "string", getPackageName());
        int titleId = getResources().getIdentifier(rawName + "Name", "string", getPackageName());
        title.setText(titleId != 0 ? getString(titleId) : name);
        text.setText(textId != 0 ? getString(textId) : "");

        for (Channel channel : Channel.ALL) {
            if (channel != null && channel.name.equalsIgnoreCase(name)) {
                int gateColor = getResources().getColor(R.color.icon_color, null);
                HashMap<String, Integer> colorMap = new HashMap<>();
                colorMap.put(String.valueOf(channel.gateOne.index), gateColor);
                colorMap.put(String.valueOf(channel.gateTwo.index), gateColor);
                colorMap.put(channel.centerOne.name, channel.centerOne.colorRes);
                colorMap.put(channel.centerTwo.name, channel.centerTwo.colorRes);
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
