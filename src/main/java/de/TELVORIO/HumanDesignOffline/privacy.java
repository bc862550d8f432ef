/*
 * Shows the privacy screen in immersive mode: the system bars are hidden and come back briefly on
 * a swipe, and the toolbar title and two text lines take the theme's text color.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.ChartHelper;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

public class privacy extends NavigationDrawerActivity {

    /**
     * Returns the toolbar's id as the container id the base class asks for.
     */
    @Override
    public final int getContainerId() {
        return R.id.toolbar_privacy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        // Passende Fenster-Steuerung je nach Android-Version: the controller picks its
        // implementation by API level (35 and up, 30 to 34, or older).
        WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(window, decorView);

        windowController.hide(WindowInsetsCompat.Type.systemBars());
        // A swipe from an edge shows the bars for a short time without leaving this mode.
        windowController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        setContentView(R.layout.activity_privacy);
        Toolbar toolbar_privacy = (Toolbar) findViewById(R.id.toolbar_privacy);
        toolbar_privacy.setTitleTextColor(ThemeUtils.textColor(this));
        setSupportActionBar(toolbar_privacy);

        // Read once and applied to both text lines.
        int contentColor = ThemeUtils.textColor(this);
        TextView wifi_line1 = (TextView) findViewById(R.id.wifi_line1);
        wifi_line1.setTextColor(contentColor);

        TextView wifi_line2 = (TextView) findViewById(R.id.wifi_line2);
        wifi_line2.setTextColor(contentColor);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_privacy, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Nothing is handled here; every item goes on to the base class.
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }
}
