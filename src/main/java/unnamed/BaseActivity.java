/*
 * Shared parent of the app's screens; its only member gives the toolbar id, which is the container
 * view's id unless a screen overrides it.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * The app's base activity: AppCompatActivity with the few members its screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Id of the toolbar in this screen's layout that gets the drawer toggle; screens override it
     * to match their layout.
     */
    public int getToolbarId() {
        return R.id.container;
    }
}
