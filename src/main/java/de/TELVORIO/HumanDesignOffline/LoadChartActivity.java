/*
 * Builds a screen that lists saved charts under filter controls, and handles menu actions that
 * open, delete or export the selected chart. onCreate registers five document-result launchers and
 * fetches the shared ChartViewModel. It then fills several ChartAdapter lists (channel names with
 * their gate pairs, fixed ratio strings, three names per gate) and attaches observers to the view
 * model's plan store and chart list. It also colours the options bar with a lightness-shifted
 * variant of the theme's primary colour. The static selectedIndex, chartCount and loadedCharts
 * together decide which chart the show and delete actions use. The export and pick methods depend
 * on launchers that exist only once onCreate has run.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LicenseUtils;
import unnamed.ObjectUtils;
import unnamed.StringUtils;
import unnamed.ReflectionFactoryHolder;
import unnamed.ChartDialogClickListener;
import unnamed.ClickHandler;
import unnamed.Channel;
import unnamed.ChartFileSaveCallback;
import unnamed.ChartDataHandler;
import unnamed.TaskRunnable2;
import unnamed.UiRunnable2;
import unnamed.ChartListAdapter;
import unnamed.ChartAdapter;
import unnamed.ButtonClickListener;
import unnamed.ChartData;
import unnamed.Comparator2;
import unnamed.ChartViewModel;
import unnamed.AppUtils;
import unnamed.ThemeUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.ColorUtils2;
import unnamed.ChartHelpers;
import unnamed.ChartHelper;
import unnamed.ViewModelProvider;
import unnamed.Gate;
import androidx.activity.result.contract.ActivityResultContracts;

public class LoadChartActivity extends NavigationDrawerActivity {
    /**
     * Static, so the value is shared by every instance of this screen and survives a new instance;
     * -1 means no selection, and the show action clamps larger values down before indexing.
     */
    public static int selectedIndex = -1;
    public TextView headerText;
    /**
     * Read as a list of ChartData by the show action, and sized by both export prompts to fill
     * their message.
     */
    public List loadedCharts;
    public List chartNames;
    /**
     * A value of zero blocks both the show and delete actions, whatever selectedIndex holds.
     */
    public int chartCount;
    public RecyclerView chartList;
    public ChartListAdapter chartAdapter;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public ChartViewModel viewModel;
    public Gate[] gates;
    public ChartAdapter tone1Items;
    public ChartAdapter planetItems;
    public ArrayList chartBuffer;
    /**
     * Stored by onCreateOptionsMenu so that updateCountTitle can retitle the export item later; it
     * stays null until a menu has been created.
     */
    public Menu optionsMenu;
    public ChartAdapter gateItems;
    public ChartAdapter centerItems;
    public ChartAdapter motivationItems;
    public ChartAdapter variableItems;
    public ChartAdapter ratioItems;
    public ChartAdapter profileItems;
    public ChartAdapter rulerLabels;
    public ChartAdapter typeItems;
    public ChartAdapter channelItems;
    public ChartAdapter bodyItems;
    public ChartAdapter lineItems;
    public ChartAdapter ringItems;
    public ChartAdapter optionItems;
    public ActivityResultLauncher exportTextLauncher;
    public ActivityResultLauncher exportChartLauncher;
    public ActivityResultLauncher importTextLauncher;
    public ActivityResultLauncher importChartLauncher;
    public ActivityResultLauncher openDocumentLauncher;
    public ChartAdapter chartNameItems;
    public ChartAdapter filterOptions;
    /**
     * Holds the view model's channels, or the static Channel.ALL when the view model has none.
     */
    public Channel[] charts;
    public float brightness;
    /**
     * One instance serves both the positive and the neutral button of the single-chart delete
     * dialog.
     */
    public ChartDialogClickListener confirmListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_load_chart);

        // Each launcher hands its result to a ChartFileSaveCallback tagged with its own byte code,
        // 0 to 4. They must be registered here, before the activity starts, because the Activity
        // Result API rejects registration after that point.
        exportTextLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ChartFileSaveCallback(this, (byte) 0));

        // Tag 1 receives the result of createChartExport's create-document request.
        exportChartLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ChartFileSaveCallback(this, (byte) 1));

        importTextLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ChartFileSaveCallback(this, (byte) 2));

        importChartLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ChartFileSaveCallback(this, (byte) 3));

        // Tag 4 receives the document chosen through pickDocument.
        openDocumentLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ChartFileSaveCallback(this, (byte) 4));

        final Toolbar toolbar = findViewById(R.id.toolbar_top);
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);

        headerText = findViewById(R.id.input_txt_header2);
        // Picks white text when the primary colour's luminance is below 0.35 and black text
        // otherwise. createColorArray repeats this test, so headers and filter rows share one text
        // colour.
        int headerTextColor = ColorUtils2.calculateLuminance(ThemeUtils.primaryColor(this)) < 0.35 ? Color.WHITE : Color.BLACK;
        headerText.setTextColor(headerTextColor);
        firstSpinner = findViewById(R.id.load_charts_spinner_one);
        secondSpinner = findViewById(R.id.load_charts_spinner_two);
        // The filter rows take createColorArray's text colour, picked for the primary colour, so
        // they sit on it, shown and dropped down, with the arrow in that text colour.
        int rowColor = ThemeUtils.primaryColor(this);
        ((View) firstSpinner.getParent()).setBackgroundColor(rowColor);
        for (Spinner spinner : new Spinner[]{firstSpinner, secondSpinner}) {
            spinner.setPopupBackgroundDrawable(new ColorDrawable(rowColor));
            spinner.setBackgroundTintList(ColorStateList.valueOf(headerTextColor));
        }

        setSupportActionBar(toolbar);
        // Resolves the view model the same way the Kotlin viewModels() helper does. It keys the
        // view model by the fixed prefix plus the class's qualified name, so any caller using this
        // store and key gets the same instance back.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass viewModelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String viewModelName = viewModelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key could be built;
        // throwArgument reports this and the return stops setup.
        if (viewModelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (ChartViewModel) provider.get(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelName));
        chartNameItems = this.createColorArray();
        Gate[] localGates = viewModel.gates;
        gates = localGates;
        Channel[] charts = viewModel.channels;
        this.charts = charts;

        // When the view model carries no channels, they are built from its gates and the static
        // Channel.ALL is used in their place.
        if (charts == null) {
            Channel.buildAll(localGates);
            charts = Channel.ALL;
            this.charts = charts;
        }

        for (Channel s : charts) {
            // Turns the channel name into a string-resource key. For example, "Ab-Cd Ef" becomes
            // "Ab_Cd_EfName" after the first letter is upper-cased. An unknown key makes
            // getIdentifier return 0, and getString(0) then throws Resources.NotFoundException.
            String channelNameId = s.name.replace(" ", "_").replace("-", "_");
            String channelNameKey = channelNameId + "Name";
            String capitalizedKey = channelNameKey.substring(0, 1).toUpperCase() + channelNameKey.substring(1);
            int resourceId = this.getResources().getIdentifier(capitalizedKey, "string", this.getPackageName());
            String name = this.getString(resourceId);
            // Each entry takes the form "Name (a-b)", with the indices of the channel's two gates.
            chartNameItems.add(name + " (" + s.gateOne.index + "-" + s.gateTwo.index + ")");
        }
        chartNameItems.sort(new Comparator2((byte) 4));

        updateCountTitle(loadedCharts, optionsMenu);

        // Twelve fixed strings in a set order; readers of this adapter depend on that order for
        // position-based lookups.
        ratioItems = this.createColorArray();
        ratioItems.add("1/3");
        ratioItems.add("1/4");
        ratioItems.add("2/4");
        ratioItems.add("2/5");
        ratioItems.add("3/5");
        ratioItems.add("3/6");
        ratioItems.add("4/6");
        ratioItems.add("4/1");
        ratioItems.add("5/1");
        ratioItems.add("5/2");
        ratioItems.add("6/2");
        ratioItems.add("6/3");

        // Adds three entries per gate for gates 1 to 64, making 192 in all. Gate i's right-angle
        // entry sits at position 3*(i-1), followed by its left-angle and juxtaposition entries;
        // gate 2, for example, fills positions 3, 4 and 5.
        gateItems = this.createColorArray();
        final Resources resources = this.getResources();
        for (int i = 1; i <= 64; i++) {
            String name2 = "gate_" + i + "_right_angle_name";
            int nameId2 = resources.getIdentifier(name2, "string", this.getPackageName());
            String gateTitle = this.getString(R.string.filter_gate) + " " + i + ":\n";
            // The bold and underline spans cover only the "Gate i:" title and its line break, so
            // the right-angle name that follows keeps plain styling.
            SpannableString gateSpannable = new SpannableString(gateTitle + this.getString(nameId2));
            gateSpannable.setSpan(new UnderlineSpan(), 0, gateTitle.length(), 0);
            gateSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, gateTitle.length(), 0);
            gateItems.add(gateSpannable);

            String name3 = "gate_" + i + "_left_angle_name";
            final int nameId3 = resources.getIdentifier(name3, "string",
                    this.getPackageName());
            gateItems.add(this.getString(nameId3));

            String name4 = "gate_" + i + "_juxtaposition_name";
            final int nameId4 = resources.getIdentifier(name4, "string",
                    this.getPackageName());
            gateItems.add(this.getString(nameId4));
        }

        chartAdapter = new ChartListAdapter(this);
        chartList = findViewById(R.id.chart_list);
        // On the main thread the purchase state is applied at once, and premium users also get a
        // background task (code 14). Any other thread posts a UiRunnable2 instead, which passes a
        // flag true only when a license is present and StringUtils.isUnlocked also holds.
        boolean premium = LicenseUtils.hasLicense(this);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            viewModel.applyPurchase(premium ? "premium_pack" : "free");
            if (premium) {
                new Thread(new TaskRunnable2(this, viewModel, (byte) 14)).start();
            }
        } else {
            boolean isM = premium && StringUtils.isUnlocked(this);
            this.runOnUiThread(new UiRunnable2((byte) 1, viewModel, isM));
        }
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.purchases.planStore.observe(this, new ChartDataHandler(this, (byte) 0));
        chartList.setAdapter(chartAdapter);
        chartList.setLayoutManager(new LinearLayoutManager(this));

        // The chart list observer is attached only when the view model exposes a LiveData for it.
        LiveData loadedChartsLiveData = viewModel.charts;
        if (loadedChartsLiveData != null) {
            loadedChartsLiveData.observe(this, new ChartDataHandler(this, (byte) 1));
        }

        this.confirmListener = new ChartDialogClickListener(this, (byte) 1);
        // The 26 filter views share one ClickHandler (code 1), while the options button gets its
        // own handler (code 0).
        final TextView[] gateViews = {
                findViewById(R.id.filter_gate_1),
                findViewById(R.id.filter_gate_2),
                findViewById(R.id.filter_gate_3),
                findViewById(R.id.filter_gate_4),
                findViewById(R.id.filter_gate_5),
                findViewById(R.id.filter_gate_6),
                findViewById(R.id.filter_gate_7),
                findViewById(R.id.filter_gate_8),
                findViewById(R.id.filter_gate_9),
                findViewById(R.id.filter_gate_10),
                findViewById(R.id.filter_gate_11),
                findViewById(R.id.filter_gate_12),
                findViewById(R.id.filter_gate_13),
                findViewById(R.id.filter_gate_14),
                findViewById(R.id.filter_gate_15),
                findViewById(R.id.filter_gate_16),
                findViewById(R.id.filter_gate_17),
                findViewById(R.id.filter_gate_18),
                findViewById(R.id.filter_gate_19),
                findViewById(R.id.filter_gate_20),
                findViewById(R.id.filter_gate_21),
                findViewById(R.id.filter_gate_22),
                findViewById(R.id.filter_gate_23),
                findViewById(R.id.filter_gate_24),
                findViewById(R.id.filter_gate_25),
                findViewById(R.id.filter_gate_26)};
        TextView optionsButton = findViewById(R.id.options_button);
        final ClickHandler optionsButtonHandler = new ClickHandler(this, (byte) 0);
        optionsButton.setOnClickListener(optionsButtonHandler);

        final ClickHandler gateClickHandler = new ClickHandler(this, (byte) 1);
        for (TextView textView : gateViews) {
            textView.setOnClickListener(gateClickHandler);
        }

        // theme color to HSL
        int color = ThemeUtils.primaryColor(this);
        // Converts the primary colour to HSL. For pure red (255,0,0), max is 1 and min is 0, so
        // lightness is 0.5, hue is 0 and saturation is 1.
        float[] hsl = new float[3];
        ThreadLocal tempArray = ColorUtils2.TEMP_ARRAY;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float redPart = red / 255.0F;
        float greenPart = green / 255.0F;
        float bluePart = blue / 255.0F;
        float max = Math.max(redPart, Math.max(greenPart, bluePart));
        float min = Math.min(redPart, Math.min(greenPart, bluePart));
        float delta = max - min;
        float lightness = (max + min) / 2.0F;
        float saturation;
        float hue;
        if (max == min) {
            saturation = 0.0F;
            hue = 0.0F;
        } else {
            // For the red sector, % 6 leaves a negative value when blue exceeds green, and the 360
            // correction below turns that into a positive angle.
            hue = max == redPart ? (greenPart - bluePart) / delta % 6.0F
                    : max == greenPart ? (bluePart - redPart) / delta + 2.0F
                    : (redPart - greenPart) / delta + 4.0F;
            // The denominator cannot be zero here, because max != min keeps lightness strictly
            // between 0 and 1.
            saturation = delta / (1.0F - Math.abs(lightness * 2.0F - 1.0F));
        }
        float hueDegrees = hue * 60.0F % 360.0F;
        if (hueDegrees < 0.0F) {
            hueDegrees += 360.0F;
        }
        hsl[0] = hueDegrees < 0.0F ? 0.0F : Math.min(hueDegrees, 360.0F);
        hsl[1] = saturation < 0.0F ? 0.0F : Math.min(saturation, 1.0F);
        float clampedLightness;
        if (lightness < 0.0F) {
            clampedLightness = 0.0F;
        } else {
            clampedLightness = Math.min(lightness, 1.0F);
        }
        hsl[2] = clampedLightness;

        // shift the lightness away from the theme color
        float shiftedLightness;
        // Darkens colours lighter than 0.5 by 0.18 and lightens all others by 0.18, so the options
        // bar stands apart from the primary colour. Red's 0.5 becomes 0.68.
        if (clampedLightness > 0.5F) {
            shiftedLightness = Math.max(0.0F, clampedLightness - 0.18F);
        } else {
            shiftedLightness = Math.min(1.0F, clampedLightness + 0.18F);
        }
        hsl[2] = shiftedLightness;

        // HSL back to RGB
        float newHue = hsl[0];
        float newSaturation = hsl[1];
        // Standard HSL-to-RGB step. For red at lightness 0.68: chroma = (1-|1.36-1|)*1 = 0.64,
        // offset = 0.68-0.32 = 0.36, and secondary = 0.
        float chroma = (1.0F - Math.abs(shiftedLightness * 2.0F - 1.0F)) * newSaturation;
        float offset = shiftedLightness - 0.5F * chroma;
        float secondary = (1.0F - Math.abs(newHue / 60.0F % 2.0F - 1.0F)) * chroma;
        int newBlue;
        int newRed;
        int newGreen;
        // The sector index is hue/60; case 6 catches a hue of exactly 360, which the clamp above
        // allows. For red, case 0 gives R = round(1.0*255) = 255 and G = B = round(0.36*255) = 92.
        switch ((int) newHue / 60) {
            case 0:
                newRed = Math.round((chroma + offset) * 255.0F);
                newGreen = Math.round((secondary + offset) * 255.0F);
                newBlue = Math.round(offset * 255.0F);
                break;
            case 1:
                newRed = Math.round((secondary + offset) * 255.0F);
                newGreen = Math.round((chroma + offset) * 255.0F);
                newBlue = Math.round(offset * 255.0F);
                break;
            case 2:
                newRed = Math.round(offset * 255.0F);
                newGreen = Math.round((chroma + offset) * 255.0F);
                newBlue = Math.round((secondary + offset) * 255.0F);
                break;
            case 3:
                newRed = Math.round(offset * 255.0F);
                newGreen = Math.round((secondary + offset) * 255.0F);
                newBlue = Math.round((chroma + offset) * 255.0F);
                break;
            case 4:
                newRed = Math.round((secondary + offset) * 255.0F);
                newGreen = Math.round(offset * 255.0F);
                newBlue = Math.round((chroma + offset) * 255.0F);
                break;
            case 5:
            case 6:
                newRed = Math.round((chroma + offset) * 255.0F);
                newGreen = Math.round(offset * 255.0F);
                newBlue = Math.round((secondary + offset) * 255.0F);
                break;
            default:
                newBlue = 0;
                newRed = 0;
                newGreen = 0;
                break;
        }
        int newColor = Color.rgb(ColorUtils2.clampComponent(newRed), ColorUtils2.clampComponent(newGreen),
                ColorUtils2.clampComponent(newBlue));
        // Uses the same 0.35 luminance threshold as the header, but applies it to the shifted
        // colour, because the options bar text sits on that colour.
        int textColor = ColorUtils2.calculateLuminance(newColor) < 0.35 ? Color.WHITE : Color.BLACK;
        View optionsView = findViewById(R.id.options_view);
        optionsView.setBackgroundColor(newColor);

        // Repeats the options button and the 26 filter views; the null check skips any id that the
        // inflated layout does not contain.
        final TextView[] coloredViews = {
                findViewById(R.id.options_button),
                findViewById(R.id.filter_gate_1),
                findViewById(R.id.filter_gate_2),
                findViewById(R.id.filter_gate_3),
                findViewById(R.id.filter_gate_4),
                findViewById(R.id.filter_gate_5),
                findViewById(R.id.filter_gate_6),
                findViewById(R.id.filter_gate_7),
                findViewById(R.id.filter_gate_8),
                findViewById(R.id.filter_gate_9),
                findViewById(R.id.filter_gate_10),
                findViewById(R.id.filter_gate_11),
                findViewById(R.id.filter_gate_12),
                findViewById(R.id.filter_gate_13),
                findViewById(R.id.filter_gate_14),
                findViewById(R.id.filter_gate_15),
                findViewById(R.id.filter_gate_16),
                findViewById(R.id.filter_gate_17),
                findViewById(R.id.filter_gate_18),
                findViewById(R.id.filter_gate_19),
                findViewById(R.id.filter_gate_20),
                findViewById(R.id.filter_gate_21),
                findViewById(R.id.filter_gate_22),
                findViewById(R.id.filter_gate_23),
                findViewById(R.id.filter_gate_24),
                findViewById(R.id.filter_gate_25),
                findViewById(R.id.filter_gate_26)};
        for (TextView textView : coloredViews) {
            if (textView != null) {
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * Shared by the delete-all action and both export prompts: only the positive button runs the
     * caller's listener, while the neutral button uses ButtonClickListener with code 2.
     */
    public final void showConfirmDialog(String message, String title, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setPositiveButton(this.getString(R.string.confirm), positiveListener)
                .setNeutralButton(this.getString(R.string.cancel), new ButtonClickListener((byte) 2))
                .setTitle(title)
                .setIcon(R.drawable.ic_menu_alert)
                .setMessage(message)
                .show();
    }

    /**
     * Chooses the premium or the plain menu from the purchase state at the moment the menu is
     * built, then keeps the menu for updateCountTitle. Returning true lets the menu show.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        if (viewModel.purchases.premium) {
            menuInflater.inflate(R.menu.load_menu_premium, menu);
        } else {
            menuInflater.inflate(R.menu.load_menu, menu);
        }

        optionsMenu = menu;
        ChartHelper.tintMenu(this.getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens ChartActivity only when a selection exists, chartCount is non-zero and
        // loadedCharts is non-empty. selectedIndex is first clamped to chartCount-1 and then to
        // loadedCharts.size()-1; for example, 7 with chartCount 5 and 3 loaded charts becomes 4
        // and then 2. The action returns true even when nothing opens.
        if (id == R.id.show_charts_button) {
            Intent intent = new Intent(this, ChartActivity.class);
            if (selectedIndex != -1 && chartCount != 0) {
                if (selectedIndex > chartCount - 1) {
                    selectedIndex = chartCount - 1;
                }

                if (loadedCharts.size() != 0) {
                    if (selectedIndex > loadedCharts.size() - 1) {
                        selectedIndex = loadedCharts.size() - 1;
                    }

                    ChartData chart = (ChartData) loadedCharts.get(selectedIndex);
                    intent.putExtra("chart", chart);
                    intent.putExtra("julDay", chart.julianDay);
                    // -1 is Activity.RESULT_OK, so a caller waiting for a result receives the
                    // chart; ChartActivity is also started directly.
                    this.setResult(-1, intent);
                    this.startActivity(intent);
                }
            }
            return true;
        } else {
            if (id == R.id.delete_button) {
                // The chart to delete comes from the adapter's own selectedPosition,
                // bounds-checked against its list, while selectedIndex only gates whether the
                // dialog appears.
                ChartData chart = null;
                // safely get selected chart from adapter
                if (chartAdapter.charts != null && chartAdapter.selectedPosition >= 0 && chartAdapter.selectedPosition < chartAdapter.charts.size()) {
                    chart = (ChartData) chartAdapter.charts.get(chartAdapter.selectedPosition);
                }
                int sel = selectedIndex;
                if (sel != -1 && chartCount != 0 && chart != null) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.delete_chart) + chart.label + "?\n")
                            .setPositiveButton(getString(R.string.yes), confirmListener)
                            .setNeutralButton(getString(R.string.cancel), confirmListener)
                            .show();
                    // The dialog does not block, so confirmListener runs later; selectedIndex is
                    // set back to the value read before the dialog was shown.
                    selectedIndex = sel;
                }
                return true;
            } else {
                if (id == R.id.delete_items_button) {
                    ChartDialogClickListener listener = new ChartDialogClickListener(this, (byte) 0);
                    showConfirmDialog(this.getString(R.string.delete_all_charts),
                            this.getString(R.string.action_delete_all), listener);
                    return true;
                } else {
                    if (id == R.id.export_txt_button) {
                        ChartDialogClickListener listener = new ChartDialogClickListener(this, (byte) 3);
                        // confirm_export is formatted with the number of loaded charts; the export
                        // itself starts only from the positive button's listener (code 3 for text,
                        // code 4 for the chart file).
                        showConfirmDialog(this.getString(R.string.confirm_export, loadedCharts.size()),
                                this.getString(R.string.export_txt_button_text), listener);
                        return true;
                    } else if (id == R.id.export_hdo_button) {
                        ChartDialogClickListener listener = new ChartDialogClickListener(this, (byte) 4);
                        showConfirmDialog(this.getString(R.string.confirm_export, loadedCharts.size()),
                                this.getString(R.string.export_list_button_text), listener);
                        return true;
                    } else {
                        // Items not handled here, such as navigation ones, go to
                        // NavigationDrawerActivity.
                        return super.onOptionsItemSelected(item);
                    }
                }
            }
        }
    }

    /**
     * Retitles the export-text item with chart_count formatted from c.size(), then re-tints the
     * menu because the title changed. Nothing happens when the menu is not yet built or lacks that
     * item.
     */
    public final void updateCountTitle(List c, Menu menu) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.export_txt_button);
            if (item != null) {
                item.setTitle(this.getString(R.string.chart_count, c.size()));
                ChartHelper.tintMenu(this, menu);
            }
        }
    }

    @Override
    public final int getContainerId() {
        return R.id.toolbar_top;
    }

    /**
     * Asks the system to create a plain-text document, suggesting the name myCharts.txt; the
     * chosen location reaches the callback tagged 0.
     */
    public final void createTextExport() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "myCharts.txt");
        this.exportTextLauncher.launch(intent);
    }

    /**
     * Same flow as createTextExport, but for a binary .hdo file whose result goes to the callback
     * tagged 1.
     */
    public final void createChartExport() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, "myCharts.hdo");
        this.exportChartLauncher.launch(intent);
    }

    /**
     * Each call returns a new adapter whose text colour follows the primary colour's luminance,
     * white below 0.35 and black otherwise, matching the header text.
     */
    public final ChartAdapter createColorArray() {
        int themeColor = ThemeUtils.primaryColor(this);
        int textColor = ColorUtils2.calculateLuminance(themeColor) < 0.35 ? Color.WHITE : Color.BLACK;
        return new ChartAdapter(this, textColor);
    }

    /**
     * Opens the system picker for documents of any MIME type; the initial URI is only a starting
     * location, and the result goes to the callback tagged 4.
     */
    public final void pickDocument(Uri initialUri) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);
        this.openDocumentLauncher.launch(intent);
    }
}
