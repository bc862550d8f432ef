/*
 * Displays a chart as fragments in separate containers: date/time, info, design or personality
 * depending on orientation, and an extra block. onCreate fills each empty container in one
 * transaction, hides the extra container, tints the toolbar and settings button, and wires up the
 * bottom navigation and the two toggle buttons. Every touch event goes first to the ZoomHelper
 * singleton, which can consume it before normal dispatch.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ChartHelper;
import unnamed.ClickActionListener;
import unnamed.ClickHandler2;
import unnamed.DateTimeFragment;
import unnamed.DesignFragment;
import unnamed.ExtraFragment;
import unnamed.InfoFragment;
import unnamed.NavigationDrawerActivity;
import unnamed.PersonalityFragment;
import unnamed.ToggleClickListener;
import com.aghajari.zoomhelper.ZoomHelper;

public class ChartViewActivity extends NavigationDrawerActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set true right after commit in onCreate; commit only schedules the transaction, so the
     * fragments may not be attached yet when the flag reads true.
     */
    public boolean fragmentsLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_view);
        int orientation = getResources().getConfiguration().orientation;

        Toolbar toolbar = findViewById(R.id.toolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar); // dynamisch einfärben
        setSupportActionBar(toolbar);

        // New fragment objects are created on every onCreate, but each is added only when its
        // container holds no fragment.
        Fragment dateTimeSection = new DateTimeFragment();
        InfoFragment infoSection = new InfoFragment();
        DesignFragment designSection = new DesignFragment();
        PersonalityFragment personalitySection = new PersonalityFragment();
        ExtraFragment extraSection = new ExtraFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        // Only the date/time fragment gets arguments, and the Bundle is empty.
        dateTimeSection.setArguments(bundle);

        // 1) Standard Layout mit Design + Persönlichkeit
        int currentOrientation = getResources().getConfiguration().orientation;
        // After recreation the FragmentManager restores fragments that were added earlier, so each
        // container is checked before adding to avoid stacking duplicates.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Querformat: Persönlichkeits-Fragment hinzufügen
            Fragment existingPersonality = fragmentManager.findFragmentById(R.id.personality_container);
            // Landscape adds no design fragment; a personality fragment that already exists, for
            // example one hidden earlier in portrait, is shown again.
            if (existingPersonality == null) {
                transaction.add(R.id.personality_container, personalitySection);
            } else {
                transaction.show(existingPersonality);
            }
        } else {
            // Nur Design-Fragment hinzufügen, Persönlichkeit ausblenden
            if (fragmentManager.findFragmentById(R.id.design_container) == null) {
                transaction.add(R.id.design_container, designSection);
            }
            // In portrait, a personality fragment restored from landscape stays attached and is
            // hidden, not removed.
            Fragment p = fragmentManager.findFragmentById(R.id.personality_container);
            if (p != null) {
                transaction.hide(p);
            }
        }
        // 2) Oberer Info-Block und unterer Extra-Block
        if (fragmentManager.findFragmentById(R.id.datetime_container) == null) {
            transaction.add(R.id.datetime_container, dateTimeSection);
        }
        // These three are added in both orientations when their container is still empty.
        if (fragmentManager.findFragmentById(R.id.info_container) == null) {
            transaction.add(R.id.info_container, infoSection);
        }
        if (fragmentManager.findFragmentById(R.id.container_extra) == null) {
            transaction.add(R.id.container_extra, extraSection);
        }

        // A single commit applies all the adds, shows and hides together.
        transaction.commit();


        // The extra block starts invisible even though its fragment is still added above.
        findViewById(R.id.container_extra).setVisibility(View.INVISIBLE);
        fragmentsLoaded = true;

        FloatingActionButton settingsBtn = findViewById(R.id.fab_chart_settings);

        ChartHelper.tintFab(getApplicationContext(), settingsBtn);

        // Besides the activity, the listener also receives the button itself, with code 0.
        settingsBtn.setOnClickListener(new ClickActionListener(this, settingsBtn, (byte) 0));

        // Bottom Navigation Bar
        View bottomnav1 = findViewById(R.id.bottom_nav_date_time);
        View bottomnav2 = findViewById(R.id.bottom_nav_info);
        View bottomnav3 = findViewById(R.id.bottom_nav_design);
        View bottomnav4 = findViewById(R.id.bottom_nav_personality);

        // One ClickHandler2 with code 4 serves all four navigation items; only the clicked view
        // passed to onClick differs between them.
        ClickHandler2 action = new ClickHandler2(this, (byte) 4);

        bottomnav1.setOnClickListener(action);
        bottomnav2.setOnClickListener(action);
        bottomnav3.setOnClickListener(action);
        bottomnav4.setOnClickListener(action);

        // Buttons-Navigation (1)
        ImageView btnDatimesec = findViewById(R.id.btn_unten_datimesec);
        ImageView btnExtra = findViewById(R.id.btn_unten_extra);

        View designContainer = findViewById(R.id.design_container);
        View personalityContainer = findViewById(R.id.personality_container);

        // Both toggles receive the same four views and differ only in their code: 1 for the
        // date/time button and 0 for the extra button.
        btnDatimesec.setOnClickListener(new ToggleClickListener(this, personalityContainer, designContainer, btnExtra, btnDatimesec, (byte) 1));

        btnExtra.setOnClickListener(new ToggleClickListener(this, personalityContainer, designContainer, btnExtra, btnDatimesec, (byte) 0));

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        boolean activity = ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this);

        // Because of ||, super.dispatchTouchEvent runs only when ZoomHelper did not consume the
        // event, so a consumed gesture never reaches the views below.
        return activity || super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu items into the ActionBar
        getMenuInflater().inflate(R.menu.menu_chart_view, menu);

        // Tint all menu icons dynamically
        if (menu != null) {
            ChartHelper.tintMenu(getApplicationContext(), menu);
        }

        // Returning true shows the chart-view menu.
        return true;
    }

}
