/*
 * Shows the variables of a chart. From a day value, it computes two rows of planet positions. It
 * fills four summary texts and five info texts with titles, colors, tones and captions from a
 * PositionSummary, and wires a detail button to each. onCreate gets the shared ChartViewModel,
 * which supplies the calculation option, the gates and the chart list for the spinner. It then
 * calls showChart when the intent carries a chart or a non-zero julday.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.ClickActionListener;
import unnamed.InfoButtonListener;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ChartUtils;
import unnamed.LayoutUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.PositionSummary;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultDispatcher2;
import unnamed.ThemeUtils;

public class VariablesActivity extends NavigationDrawerActivity {

    /**
     * Six info text views; showChart looks them up and writes text into the second to sixth.
     */
    public TextView infoView1, infoView2, infoView3, infoView4,
            infoView5, infoView6;
    /**
     * Detail buttons; the first gets a ClickActionListener, the other five an InfoButtonListener
     * each.
     */
    public Button detailButton1, detailButton2, detailButton3, detailButton4,
            detailButton5, detailButton6;
    /**
     * Chart passed in the chart extra, or null when none was sent.
     */
    public ChartData chart;
    /**
     * Must be set before showChart runs, since it supplies the option and the gates.
     */
    public ChartViewModel viewModel;
    public Spinner spinner;
    /**
     * Starts with the pick-chart prompt as its first entry.
     */
    public ArrayAdapter spinnerAdapter;
    /**
     * Two rows from Planet.computeSpanned; showChart reads entries 1 and 3 of each row.
     */
    public Planet[][] planetStates;
    /**
     * Summary texts derived from planetStates for the last day shown.
     */
    public PositionSummary typeInfo;
    public static final int DEFAULT_VALUE;

    /**
     * Returns the toolbar's id as the container id the base class asks for.
     */
    @Override
    public final int getContainerId() {
        return R.id.home_toolbar;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Uppercases the first character in the default locale and keeps the rest; the string must not
     * be empty, since substring(0, 1) throws on it. Example: "motivation" becomes "Motivation".
     */
    public static String capitalize(String line) {
        return line.substring(0, 1).toUpperCase() + line.substring(1);
    }

    /**
     * Recomputes positions for the given day and rewrites every text on the screen; listeners are
     * set again on each call and replace the earlier ones.
     */
    public final void showChart(double JulDay) {
        ChartViewModel chartViewModel =
                viewModel;
        // Positionen für beide Zeitpunkte berechnen
        planetStates = Planet.computeSpanned(JulDay, chartViewModel.option,
                chartViewModel.gates);

        ChartUtils.populateChartGroups(this, planetStates);
        PositionSummary typeInfo = PositionSummary.fromGrid(this, planetStates);
        this.typeInfo = typeInfo;

        ((TextView) findViewById(R.id.type)).setText(
                new StringBuilder(capitalize(getString(R.string.variable_determination)))
                        .append(":\n").append(typeInfo.topLeftDetail)
                        .toString()
        );
        ((TextView) findViewById(R.id.strategy)).setText(
                new StringBuilder(capitalize(getString(R.string.variable_motivation)))
                        .append(":\n").append(typeInfo.bottomLeftDetail)
                        .toString()
        );
        ((TextView) findViewById(R.id.authority)).setText(
                new StringBuilder(capitalize(getString(R.string.variable_environment)))
                        .append(":\n").append(typeInfo.topRightDetail)
                        .toString()
        );
        ((TextView) findViewById(R.id.self)).setText(
                new StringBuilder(capitalize(getString(R.string.variable_perspective)))
                        .append(":\n").append(typeInfo.bottomRightDetail)
                        .toString()
        );

        TextView shortView = (TextView) findViewById(R.id.tvShort);
        TextView button2View = (TextView) findViewById(R.id.tvButton2);
        TextView button3View = (TextView) findViewById(R.id.tvButton3);
        TextView button4View = (TextView) findViewById(R.id.tvButton4);
        PositionSummary typeInfo2 = this.typeInfo;

        this.detailButton1 = (Button) findViewById(R.id.detailButton1);
        this.detailButton2 = (Button) findViewById(R.id.detailButton2);
        this.detailButton3 = (Button) findViewById(R.id.detailButton3);
        this.detailButton4 = (Button) findViewById(R.id.detailButton4);
        this.detailButton5 = (Button) findViewById(R.id.detailButton5);
        this.detailButton6 = (Button) findViewById(R.id.detailButton6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.detailButton1);
        arrayList.add(this.detailButton2);
        arrayList.add(this.detailButton3);
        arrayList.add(this.detailButton4);
        arrayList.add(this.detailButton5);
        this.infoView1 = (TextView) findViewById(R.id.infoText1);
        this.infoView2 = (TextView) findViewById(R.id.infoText2);
        this.infoView3 = (TextView) findViewById(R.id.infoText3);
        this.infoView4 = (TextView) findViewById(R.id.infoText4);
        this.infoView5 = (TextView) findViewById(R.id.infoText5);
        this.infoView6 = (TextView) findViewById(R.id.infoText6);

        // The first button's listener receives the summary itself; buttons 2 to 6 get the values 0
        // to 4 instead.
        Button internalButton = this.detailButton1;
        internalButton.setOnClickListener(new ClickActionListener(this, typeInfo2, (byte) 5));
        // Werte über 3 wählen den zweiten Text
        String str = planetStates[0][1].level > 3 ? getString(R.string.tone_right) : getString(R.string.tone_left);
        // Each block pairs one summary corner with the color (signEnd) and tone (level) of one
        // planet: top left uses row 0 entry 1, bottom left row 1 entry 1, top right row 0 entry 3,
        // bottom right row 1 entry 3.
        this.infoView2.setText(
                typeInfo2.topLeftTitle + "\n\n" +
                        getString(R.string.color_label) + ": " +
                        planetStates[0][1].signEnd + "\n\n" +
                        typeInfo2.topLeftCaption + "\n\n" +
                        getString(R.string.tone_label) + ": " +
                        planetStates[0][1].level + "\n" +
                        str + "\n\n" +
                        typeInfo2.topLeftLabelA + "\n\n" +
                        typeInfo2.topLeftLabelB);
        this.detailButton2.setOnClickListener(new InfoButtonListener(this, (byte) 0));
        // Example: level 2 gives tone_left, level 5 gives tone_right.
        str = planetStates[1][1].level > 3 ? getString(R.string.tone_right) : getString(R.string.tone_left);
        this.infoView3.setText(
                typeInfo2.bottomLeftTitle + "\n\n" +
                        getString(R.string.color_label) + ": " +
                        planetStates[1][1].signEnd + "\n\n" +
                        typeInfo2.bottomLeftCaption + "\n\n" +
                        getString(R.string.tone_label) + ": " +
                        planetStates[1][1].level + "\n" +
                        str + "\n\n" +
                        typeInfo2.bottomLeftLabelA + "\n\n" +
                        typeInfo2.bottomLeftLabelB
        );
        this.detailButton3.setOnClickListener(new InfoButtonListener(this, (byte) 1));
        str = planetStates[0][3].level > 3 ? getString(R.string.tone_right) : getString(R.string.tone_left);
        this.infoView4.setText(
                typeInfo2.topRightTitle + "\n\n" +
                        getString(R.string.color_label) + ": " +
                        planetStates[0][3].signEnd + "\n\n" +
                        typeInfo2.topRightCaption + "\n\n" +
                        getString(R.string.tone_label) + ": " +
                        planetStates[0][3].level + "\n" +
                        str + "\n\n" +
                        typeInfo2.topRightLabelA + "\n\n" +
                        typeInfo2.topRightLabelB);
        this.detailButton4.setOnClickListener(new InfoButtonListener(this, (byte) 2));
        str = planetStates[1][3].level > 3 ? getString(R.string.tone_right) : getString(R.string.tone_left);
        this.infoView5.setText(
                typeInfo2.bottomRightTitle + "\n\n" +
                        getString(R.string.color_label) + ": " +
                        planetStates[1][3].signEnd + "\n" +
                        typeInfo2.bottomRightCaption + "\n\n" +
                        getString(R.string.tone_label) + ": " +
                        planetStates[1][3].level + "\n" +
                        str + "\n\n" +
                        typeInfo2.bottomRightLabelA + "\n\n" +
                        typeInfo2.bottomRightLabelB
        );

        this.detailButton5.setOnClickListener(new InfoButtonListener(this, (byte) 3));
        // The sixth text shows only the summary's topLeftLevel.
        this.infoView6.setText(typeInfo2.topLeftLevel);
        this.detailButton6.setOnClickListener(new InfoButtonListener(this, (byte) 4));

    }

    /**
     * Toolbar, view model, spinner and chart observer are set up before any chart is drawn, since
     * showChart needs the view model.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_variables);
        Toolbar toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);

        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(),
                AppUtils.getFactory(this),
                AppUtils.getCreationExtras(this));
        KClass viewModelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        if (qualifiedName != null) {
            // Default key, so this is the instance other default lookups in this activity's store
            // receive.
            this.viewModel = (ChartViewModel) provider.get(viewModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            this.spinner = (Spinner) findViewById(R.id.f_group);
            this.spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item_variables);
            ArrayAdapter adapter = this.spinnerAdapter;
            String string = getString(R.string.variables_pick_chart);
            adapter.add(string);
            // Observation is bound to this activity as lifecycle owner.
            this.viewModel.charts.observe(this, new ResultDispatcher2(this, (byte) 12));

            this.chart = (ChartData) ThemeUtils.getExtra(getIntent(), "chart", ChartData.class);

            // 0.0 stands for no day given, and a chart extra overrides the julday extra; example:
            // a chart whose longitude is 2451545.0 is shown with that value whatever julday holds.
            double JulDay = getIntent().getDoubleExtra("julday", 0.0);
            if (this.chart != null) {
                JulDay = this.chart.longitude;
            }
            // When neither extra gives a day, no positions are computed here.
            if (JulDay != 0.0) {
                showChart(JulDay);
            }
            return;
        }
        // Reached only when the view model class has no qualified name.
        ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu and tints it to match the theme.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        if (menu != null) {
            ChartHelper.tintMenu(getApplicationContext(), menu);
        }
        return true;
    }
}
