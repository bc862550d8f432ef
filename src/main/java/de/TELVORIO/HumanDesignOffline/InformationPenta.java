/*
 * Static information screen: onCreate inflates information_penta and installs its tinted toolbar
 * as the action bar, and the options menu is inflated from R.menu.menu and tinted.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.Toolbar;

import unnamed.ChartHelper;
import unnamed.NavigationDrawerActivity;

public class InformationPenta extends NavigationDrawerActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.information_penta);

        Toolbar toolbar = this.findViewById(R.id.toolbarInformationPenta);
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
        this.setSupportActionBar(toolbar);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Tinting is skipped for a null menu; the method still returns true so the menu is shown.
        if (menu != null) {
            ChartHelper.tintMenu(this.getApplicationContext(), menu);
        }
        return true;
    }
}
