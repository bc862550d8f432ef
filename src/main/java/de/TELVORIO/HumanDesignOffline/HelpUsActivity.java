/*
 * Help screen: it inflates its layout, tints and installs its toolbar, shows the shared main menu,
 * and lets ZoomHelper see touch events before normal dispatch.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ChartHelper;
import unnamed.NavigationDrawerActivity;

public class HelpUsActivity extends NavigationDrawerActivity {

    @Override
    public final int getContainerId() {
        return R.id.toolbar_help_us;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs only when ZoomHelper does not consume the event.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this)
            || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_us);
        Toolbar toolbar = findViewById(R.id.toolbar_help_us);
        
        // The toolbar is tinted before it becomes the action bar.
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        
        setSupportActionBar(toolbar);

    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same main menu as the other drawer screens; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every item is handed to the base class.
        return super.onOptionsItemSelected(item);
    }
}
