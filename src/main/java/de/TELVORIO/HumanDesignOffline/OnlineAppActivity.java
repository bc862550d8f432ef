package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.ClickHandler2;
import unnamed.ChartHelper;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

/**
 * Screen with a single button, tinted together with the options menu.
 */
public class OnlineAppActivity extends NavigationDrawerActivity {
    public Menu optionsMenu;

    /**
     * Buttons handed to ChartHelper.tintButtons. onCreate adds the one button.
     */
    public final ArrayList buttonList = new ArrayList();

    /** Id of this screen's toolbar. */
    @Override
    public final int getToolbarId() {
        // Must match the id used for the toolbar in onCreate.
        return 2131363227;
    }

    /**
     * Sets up the toolbar and the button, and applies the theme colors to the button.
     *
     * @param savedInstanceState previous instance state bundle, or {@code null}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_online_url);
        Toolbar tb = (Toolbar) this.findViewById(2131363227);
        tb.setTitleTextColor(ThemeUtils.textColor(this));
        this.setSupportActionBar(tb);
        // The same id is looked up again in onResume.
        Button home = (Button) this.findViewById(2131361954);
        this.buttonList.add(home);
        ChartHelper.tintButtons(this.getApplicationContext(), this.buttonList);
        home.setOnClickListener(new ClickHandler2(this, (byte) 9));
    }

    /**
     * Inflates the options menu.
     *
     * @param menu the options menu to inflate
     * @return true
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater mi = this.getMenuInflater();
        mi.inflate(R.menu.menu_basic, menu);
        // Kept so onResume can re-tint the menu. It is null until the menu is first created.
        this.optionsMenu = menu;
        ChartHelper.tintMenu(this.getApplicationContext(), menu);
        return true;
    }

    /**
     * Handles options menu item selection.
     *
     * @param item the menu item that was selected
     * @return result of the superclass handler
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-tints on every resume, so colors are reapplied after returning from other screens.
        if (this.optionsMenu != null) {
            ChartHelper.tintMenu(this.getApplicationContext(), this.optionsMenu);
        }
        Button home = (Button) this.findViewById(2131361954);
        if (home != null) {
            ChartHelper.tintButtons(this.getApplicationContext(), this.buttonList);
        }
    }
}
