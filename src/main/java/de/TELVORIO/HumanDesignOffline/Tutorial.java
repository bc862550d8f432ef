/*
 * Shows the tutorial screen: a FirstPage fragment, a tinted toolbar used as the action bar, the
 * tinted main menu, and pinch zoom through ZoomHelper, which sees each touch before normal
 * dispatch.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.FirstPage;
import unnamed.NavigationDrawerActivity;
import com.aghajari.zoomhelper.ZoomHelper;

/**
 * Screen that hosts a FirstPage fragment in fragment_container, under a tinted toolbar.
 */
public class Tutorial extends NavigationDrawerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        // Fragment nur beim ersten Erstellen einsetzen, nicht nach einer Neuerstellung
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace rather than add, so the container holds only this one fragment.
            transaction.replace(R.id.fragment_container, new FirstPage());
            // The transaction is queued; it is not added to the back stack.
            transaction.commit();
        }

        // Looked up after setContentView, since the toolbar lives in that layout.
        Toolbar toolbar_art = (Toolbar) findViewById(R.id.toolbar_art);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar_art);
        setSupportActionBar(toolbar_art);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        if (menu != null) {
            ChartHelper.tintMenu(getApplicationContext(), menu);
        }
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // If ZoomHelper consumes the event, normal dispatch is skipped; otherwise the views
        // receive it as usual.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // No item is handled here; every selection goes on to the base class.
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

}
