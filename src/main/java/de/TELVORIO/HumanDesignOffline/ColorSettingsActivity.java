/*
 * Lists each entry of OPTIONS as a tappable row whose swatch shows the colour from getColorForKey,
 * which is the stored value or the theme fallback. A tap hands the row's ColorOption to
 * ClickActionListener kind 1, and a chosen colour comes back through saveColor, which writes it
 * and rebuilds every row. The restore button is wired to ClickHandler2 kind 6. Leaving the screen
 * runs onPause, which rebuilds the app's centre resources and channels from app.dataSets so the
 * other screens draw the new colours. The static updateColorControls brings the picker's bars, hex
 * label and preview in line with one colour.
 */
package de.TELVORIO.HumanDesignOffline;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.ChakraCenter;
import unnamed.Channel;
import unnamed.ChartHelper;
import unnamed.ClickActionListener;
import unnamed.ClickHandler2;
import unnamed.ColorOption;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

/**
 * The app's colours, one row each: a tap opens the colour picker (ClickActionListener kind 1),
 * whose choice is stored under the row's "color_" settings key. Restore removes them all.
 */
public class ColorSettingsActivity extends NavigationDrawerActivity {

    /** The swatches of the colour picker; it shows the first 25. */
    public static final int[] PRESET_COLORS = {
            0xFF000000, 0xFF424242, 0xFF9E9E9E, 0xFFE0E0E0, 0xFFFFFFFF,
            0xFFB71C1C, 0xFFF44336, 0xFFFF8A80, 0xFF880E4F, 0xFFE91E63,
            0xFF4A148C, 0xFF9C27B0, 0xFF1A237E, 0xFF3F51B5, 0xFF0D47A1,
            0xFF2196F3, 0xFF006064, 0xFF00BCD4, 0xFF1B5E20, 0xFF4CAF50,
            0xFF827717, 0xFFCDDC39, 0xFFF57F17, 0xFFFFEB3B, 0xFFE65100};

    /** The colours the app reads from the settings. */
    public static final ColorOption[] OPTIONS = {
            new ColorOption("color_background", "Background"),
            new ColorOption("color_text", "Text"),
            new ColorOption("color_accent", "Accent"),
            new ColorOption("color_primary", "Primary"),
            new ColorOption("color_secondary", "Secondary"),
            new ColorOption("color_center_outer", "Centres"),
            new ColorOption("color_center_motor", "Motor centres"),
            new ColorOption("color_center_heart", "Heart centre"),
            new ColorOption("color_center_solar", "Solar plexus centre"),
            new ColorOption("color_center_sacral", "Sacral centre"),
            new ColorOption("color_center_spleen", "Spleen centre")};

    /**
     * Container the rows are added to; onCreate sets it before showOptions first runs, and
     * showOptions dereferences it straight away.
     */
    public LinearLayout optionList;

    /** WCAG relative luminance of a colour, 0 for black to 1 for white. */
    public static double relativeLuminance(int color) {
        // Delegates to ColorUtils.calculateLuminance, so 0xFFFFFFFF gives 1.0 and 0xFF000000 gives
        // 0.0.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    /** Sets the picker's red, green, blue and alpha bars, hex label and preview to color. */
    public static void updateColorControls(int color, SeekBar red, SeekBar green, SeekBar blue, SeekBar alpha,
                                           TextView hexLabel, View preview) {
        // Each channel is taken out as a value from 0 to 255, so the four bars are set on that
        // scale; alpha comes from the top byte.
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        alpha.setProgress(Color.alpha(color));
        // %08X prints all eight hex digits, alpha first, padded with zeros: 0xFF2196F3 becomes
        // "#FF2196F3", and 0x0000FF00 keeps its leading zeros as "#0000FF00".
        hexLabel.setText(String.format("#%08X", color));
        preview.setBackgroundColor(color);
    }

    @Override
    public final int getContainerId() {
        return R.id.colorSettingsToolbar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_settings);
        Toolbar toolbar = findViewById(R.id.colorSettingsToolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);
        this.optionList = findViewById(R.id.colorOptions);
        // The restore button's action is ClickHandler2 kind 6, which receives this activity.
        findViewById(R.id.colorRestoreButton).setOnClickListener(new ClickHandler2(this, (byte) 6));
        showOptions();
    }

    /**
     * The wheels take the centres' colours from the gates' centres and the channels' centres, so
     * both are rebuilt, as at the app's start, for the screens behind.
     */
    @Override
    public final void onPause() {
        super.onPause();
        HumanDesignApp app = (HumanDesignApp) getApplication();
        // Runs on every pause, whether or not a colour changed; the new centre set replaces
        // app.resourceSets, and Channel.buildAll then rebuilds the channels from the same data
        // sets.
        app.resourceSets = ChakraCenter.createCenters(this, app.dataSets);
        Channel.buildAll(app.dataSets);
    }

    /** The stored colour of key, or the colour the app uses while none is stored. */
    public final int getColorForKey(String key) {
        // The first five keys come from ThemeUtils' getters. The centre keys read the setting
        // directly: motor, heart and sacral fall back to R.color.center_motor, while outer, solar
        // plexus, spleen and any unknown key fall back to R.color.center_outer.
        switch (key) {
            case "color_background":
                return ThemeUtils.backgroundColor(this);
            case "color_text":
                return ThemeUtils.textColor(this);
            case "color_accent":
                return ThemeUtils.accentColor(this);
            case "color_primary":
                return ThemeUtils.primaryColor(this);
            case "color_secondary":
                return ThemeUtils.secondaryColor(this);
            case "color_center_outer":
                return ThemeUtils.settings(this).getInt(key, getColor(R.color.center_outer));
            case "color_center_motor":
            case "color_center_heart":
            case "color_center_sacral":
                return ThemeUtils.settings(this).getInt(key, getColor(R.color.center_motor));
            default:
                return ThemeUtils.settings(this).getInt(key, getColor(R.color.center_outer));
        }
    }

    public final void saveColor(int color, ColorOption option) {
        // The key comes from the option, so only keys listed in OPTIONS are written; showOptions
        // then rebuilds all rows, and the tapped row's swatch reads the value back through
        // getColorForKey.
        ThemeUtils.settings(this).edit().putInt(option.key, color).apply();
        showOptions();
    }

    /** One row per colour: its title beside a swatch of its current colour. */
    public final void showOptions() {
        // Clearing first lets showOptions run again after each save without adding duplicate rows.
        this.optionList.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels: at density 2.0 the 24 dp swatch is 48 px and the 12
        // dp padding is 24 px.
        int swatchSize = Math.round(24 * density);
        for (ColorOption option : OPTIONS) {
            TextView row = new TextView(this);
            row.setText(option.title);
            row.setTextSize(16f);
            row.setTextColor(ThemeUtils.textColor(this));
            row.setPadding(0, Math.round(12 * density), 0, Math.round(12 * density));
            row.setCompoundDrawablePadding(Math.round(16 * density));
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(getColorForKey(option.key));
            // The outline is 1 px, not scaled by density.
            swatch.setStroke(1, Color.GRAY);
            swatch.setSize(swatchSize, swatchSize);
            // The relative start slot puts the swatch on the text's leading side, in right-to-left
            // layouts too; intrinsic bounds take the square set by setSize.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(swatch, null, null, null);
            // Each row gets its own listener carrying its ColorOption, so the picker's result can
            // be stored under that row's key.
            row.setOnClickListener(new ClickActionListener(this, option, (byte) 1));
            this.optionList.addView(row);
        }
    }
}
