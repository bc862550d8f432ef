/*
 * Shows the description of one profile such as "1/3". onCreate takes the "profile" extra for the
 * title, maps it through getProfileStringIds to three string resources and joins them into one
 * text block. When the intent also carries a non-zero "julDay", the chart for that day is drawn
 * into the image with the shared ChartViewModel; otherwise the chart block is hidden. Touch events
 * pass through ZoomHelper first so the chart can be zoomed.
 */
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

import unnamed.AppUtils;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.Gate;
import kotlin.reflect.KClass;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ViewModelProvider;

public class InformationProfile extends NavigationDrawerActivity {

    public ChartViewModel viewModel;


    /**
     * Returns three ids in the order with-name, normal, plain. Only the twelve listed line pairs
     * match, so any other string such as "3/4" yields three copies of R.string.exception; a null
     * value throws NullPointerException, as a switch on a null String does.
     */
    public static int[] getProfileStringIds(String value) {
        switch (value) {
            case "1/3": {
                return new int[]{R.string.profile_1_3_with_name, R.string.profile_1_3_normal, R.string.profile_1_3};
            }
            case "1/4": {
                return new int[]{R.string.profile_1_4_with_name, R.string.profile_1_4_normal, R.string.profile_1_4};
            }
            case "2/4": {
                return new int[]{R.string.profile_2_4_with_name, R.string.profile_2_4_normal, R.string.profile_2_4};
            }
            case "2/5": {
                return new int[]{R.string.profile_2_5_with_name, R.string.profile_2_5_normal, R.string.profile_2_5};
            }
            case "3/5": {
                return new int[]{R.string.profile_3_5_with_name, R.string.profile_3_5_normal, R.string.profile_3_5};
            }
            case "3/6": {
                return new int[]{R.string.profile_3_6_with_name, R.string.profile_3_6_normal, R.string.profile_3_6};
            }
            case "4/1": {
                return new int[]{R.string.profile_4_1_with_name, R.string.profile_4_1_normal, R.string.profile_4_1};
            }
            case "4/6": {
                return new int[]{R.string.profile_4_6_with_name, R.string.profile_4_6_normal, R.string.profile_4_6};
            }
            case "5/1": {
                return new int[]{R.string.profile_5_1_with_name, R.string.profile_5_1_normal, R.string.profile_5_1};
            }
            case "5/2": {
                return new int[]{R.string.profile_5_2_with_name, R.string.profile_5_2_normal, R.string.profile_5_2};
            }
            case "6/2": {
                return new int[]{R.string.profile_6_2_with_name, R.string.profile_6_2_normal, R.string.profile_6_2};
            }
            case "6/3": {
                return new int[]{R.string.profile_6_3_with_name, R.string.profile_6_3_normal, R.string.profile_6_3};
            }
        }

        // The fallback keeps the three-element shape, so callers can index 0 to 2 without checks.
        return new int[]{R.string.exception, R.string.exception, R.string.exception};
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When ZoomHelper consumes the event, normal dispatch is skipped.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this)) return true;

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getContainerId() {
        // The same toolbar id that onCreate looks up in this layout.
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_profile);
        Toolbar toolbar = findViewById(R.id.toolbarInformation);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);

        TextView title = findViewById(R.id.profileTitle);
        TextView profileText = findViewById(R.id.textProfile);
        Intent intent = getIntent();
        ImageView image = findViewById(R.id.textLargeChartImage);
        // 0.0 is the default for a missing extra and is treated below as no chart.
        double julianDay = intent.getDoubleExtra("julDay", 0.0d);
        ViewModelProvider vmProvider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String key = modelClass.getQualifiedName();
        if (key == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Key is the default-key prefix plus the qualified class name, matching the other
        // activities of this package.
        this.viewModel = (ChartViewModel) vmProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);

        getSharedPreferences("settings", MODE_PRIVATE);
        ChartViewModel viewModel = this.viewModel;
        Gate[] planets = viewModel.gates;
        // Exact comparison with 0.0 works because that is the value getDoubleExtra returns when
        // the extra is absent.
        if (julianDay != 0.0d) {
            ChartHelper.renderChart(this, julianDay, image, viewModel);
        } else {
            // GONE removes the chart block from layout instead of only hiding it.
            findViewById(R.id.layoutTextLargeChartLayout).setVisibility(View.GONE);
        }

        String profile = intent.getStringExtra("profile");
        // The raw profile string fills the format argument of profil_title, and the title is set
        // before the lookup below.
        title.setText(getString(R.string.profil_title, new Object[]{profile}));
        int[] parts = getProfileStringIds(profile);
        // Text order is normal, then plain, then with-name, separated by blank lines, which
        // differs from the array order; for "2/4" this joins profile_2_4_normal, profile_2_4 and
        // profile_2_4_with_name.
        profileText.setText(getApplicationContext().getText(parts[1]) + "\n\n" + getApplicationContext().getText(parts[2]) + "\n\n" + getApplicationContext().getText(parts[0]));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Menu setup is left to the base class; returning true shows the menu.
        setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The upgrade handler sees the item first, and only when it returns false does the base
        // class handle it.
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }


}
