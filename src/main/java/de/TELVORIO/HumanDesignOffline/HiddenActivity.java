/*
 * Screen with its own layout, a tinted toolbar installed as action bar, and a separate hidden
 * menu.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import unnamed.ChartHelper;
import unnamed.NavigationDrawerActivity;

public class HiddenActivity extends NavigationDrawerActivity {

    @Override
    public final int getContainerId() {
        return R.id.toolbar_hidden;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);
        Toolbar toolbar = findViewById(R.id.toolbar_hidden);
        
        // The toolbar is tinted before it becomes the action bar.
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        
        setSupportActionBar(toolbar);

        getIntent().getData();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_hidden rather than the shared main menu.
        getMenuInflater().inflate(R.menu.menu_hidden, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    } 
}
