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

import unnamed.Api30WindowController;
import unnamed.Api35WindowController;
import unnamed.ChartHelper;
import unnamed.ChartTheme;
import unnamed.LegacyWindowController;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;
import unnamed.WindowController;

/**
 * Screen with the system bars hidden, a toolbar in the theme title color, and two text lines in
 * the content color.
 */
public class privacy extends NavigationDrawerActivity {

    @Override
    public final int getContainerId() {
        return R.id.toolbar_privacy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        ChartTheme decorHelper = new ChartTheme(decorView);

        // Passende Fenster-Steuerung je nach Android-Version
        WindowController windowController;
        // The newest check comes first, because API 35 also meets the API 30 condition. Devices on
        // API 30 to 34 get the middle controller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowController = new Api35WindowController(window, decorHelper);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowController = new Api30WindowController(window, decorHelper);
        } else {
            windowController = new LegacyWindowController(window, decorHelper);
        }

        windowController.hideSystemBars();
        windowController.applySystemBarsBehavior();

        setContentView(2131558460);
        Toolbar toolbar_privacy = (Toolbar) findViewById(R.id.toolbar_privacy);
        toolbar_privacy.setTitleTextColor(ThemeUtils.toolbarTitleColor(this));
        setSupportActionBar(toolbar_privacy);

        int contentColor = ThemeUtils.contentTextColor(this);
        TextView wifi_line1 = (TextView) findViewById(R.id.wifi_line1);
        wifi_line1.setTextColor(contentColor);

        TextView wifi_line2 = (TextView) findViewById(R.id.wifi_line2);
        wifi_line2.setTextColor(contentColor);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689474, menu);
        // Unlike the other screens, there is no null check on the menu here.
        ChartHelper.tintMenuIcons(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The item ID is not used. Every item goes to the superclass.
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }
}
