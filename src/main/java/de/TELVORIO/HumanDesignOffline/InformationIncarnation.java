/*
 * Shows the incarnation-cross text for one gate. onCreate reads either a two-row Planet array
 * extra or plain "gate" and "type" extras, derives a gate number and an angle type, draws the
 * chart image, and fills four text views from string resources whose names are built from those
 * two values. The shared ChartViewModel comes from a ViewModelProvider keyed by its qualified
 * class name, and its plan store is observed for the activity's lifetime. Touch events go to
 * ZoomHelper first so the chart image can be pinch-zoomed.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.LayoutUtils;
import unnamed.AppUtils;
import unnamed.ChartHelpers;
import unnamed.ExtrasKey;
import unnamed.ChartHelper;
import unnamed.ChartRenderer;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import kotlin.reflect.KClass;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultDispatcher2;
import unnamed.ModeRunnable;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ViewModelProvider;

public class InformationIncarnation extends NavigationDrawerActivity {
    public static final int DEFAULT_INDEX = 0;
    public boolean darkMode;
    public ChartViewModel viewModel;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When ZoomHelper consumes the event, the activity's own view hierarchy never sees it;
        // otherwise normal dispatch continues.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this)) return true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getContainerId() {
        // The same toolbar id that onCreate looks up in this layout, handed to
        // NavigationDrawerActivity.
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_incarnation);
        Toolbar toolbar = findViewById(R.id.toolbarInformation);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // Null when the intent carries no "planets" extra, which selects the fallback branch
        // below.
        Planet[][] sp = ThemeUtils.getExtra(intent, "planets", Planet[][].class);
        TextView gateTitleView = findViewById(R.id.gateTitle);
        TextView gateNameView = findViewById(R.id.gateName);
        TextView gateTypeView = findViewById(R.id.textGatetype);
        TextView gateQuarterView = findViewById(R.id.textQuarter);
        ImageView gateCircleView = findViewById(R.id.gateImage);

        ViewModelProvider vmProvider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String key = modelClass.getQualifiedName();
        // A null name stops onCreate here, so no view below is filled even if the throw helper returned.
        if (key == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the default-key prefix plus the qualified class name, built the same way in
        // the other activities of this package.
        viewModel = (ChartViewModel) vmProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);

        getSharedPreferences("settings", MODE_PRIVATE);
        final ExtrasKey billingHelper = new ExtrasKey((byte) 1);
        new Thread(new ModeRunnable(this, billingHelper, (byte) 11)).start();
        // Read once at creation, so a theme change while the activity lives is not reflected in
        // this field.
        darkMode = LayoutUtils.isDarkMode(this);
        // Passing this activity as lifecycle owner ties the observer to the activity's lifecycle.
        viewModel.purchases.planStore.observe(this, new ResultDispatcher2(this, (byte) 5));

        int gate = 0;
        String type = "";
        if (sp != null) {
            // Row 1, column 0 supplies the gate; rows 1 and 0 are then compared by signStart to
            // pick the angle.
            gate = sp[1][0].sign.index;
            int incarnationCross = sp[1][0].signStart;
            int personalityCross = sp[0][0].signStart;
            // Example: incarnation 2 and personality 5 gives right_angle, 4 and 1 gives
            // juxtaposition, 5 and 3 gives left_angle; the juxtaposition test only runs when
            // incarnation is not below personality.
            type = incarnationCross < personalityCross ? "right_angle" :
                    (incarnationCross == 4 && personalityCross == 1 ? "juxtaposition" : "left_angle");
            ChartRenderer.renderChart(this, sp, gateCircleView);
        } else {
            // Falls back to 0 when no "gate" extra is present, which skips every text lookup
            // below.
            gate = intent.getIntExtra("gate", gate);
            // May be null; the guard below tests both null and empty.
            type = intent.getStringExtra("type");
            gateCircleView.setImageResource(R.drawable.gate_incarnation);
            ChartRenderer.renderChart(this, sp, gateCircleView);
        }
        // Gate 0 or a missing or empty type leaves all four text views as the layout defined them.
        if (gate != 0 && type != null && !type.isEmpty()) {
            // Example: gate 12 with type left_angle looks up gate_12_left_angle_text,
            // gate_12_left_angle_name, gate_12_left_angle_gates and gate_12_left_angle_quarter.
            String textResName = "gate_" + gate + "_" + type + "_text";
            String nameResName = "gate_" + gate + "_" + type + "_name";
            String gateResName = "gate_" + gate + "_" + type + "_gates";
            String quarterResName = "gate_" + gate + "_" + type + "_quarter";
            // getIdentifier returns 0 when no such string exists, so each view is set only when
            // its own resource is found.
            int textResId = getResources().getIdentifier(textResName, "string", getPackageName());
            if (textResId != 0) {
                // getText keeps any styling in the resource, while the three views below get plain
                // strings from getString.
                ChartUtils.setTruncatedText(this, gateTitleView, getText(textResId));
            }
            int nameResId = getResources().getIdentifier(nameResName, "string", getPackageName());
            if (nameResId != 0) {
                gateNameView.setText(getString(nameResId));
            }
            int quarterResId = getResources().getIdentifier(quarterResName, "string", getPackageName());
            if (quarterResId != 0) {
                gateQuarterView.setText(getString(quarterResId));
            }
            int gateResId = getResources().getIdentifier(gateResName, "string", getPackageName());
            if (gateResId != 0) {
                gateTypeView.setText(getString(gateResId));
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
        return this.onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }

}
