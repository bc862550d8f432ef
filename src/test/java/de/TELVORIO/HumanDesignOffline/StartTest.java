/*
 * Launches the app as the Android launcher would and checks the first screen: the Application
 * class, the home activity, today's chart computed and drawn, and the EULA dialog of a first
 * start. launch reads the launcher activity from the manifest, so it follows whatever the manifest
 * declares. The home window is then drawn with native graphics into target/start.png, where the
 * result can be viewed.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AstroUtils;
import unnamed.ChartHelper;

/** Starts the program as Android does: the manifest's launcher activity, through the Application. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest declared no launcher activity, this would be null and the next line
        // would throw NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by the name in the intent's component, so the casts are
        // unchecked.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup drives the activity through create, start, resume and becoming visible, so its
        // views exist on return.
        return (ActivityController<Activity>) Robolectric.buildActivity(main, launcher).setup();
    }

    @Test
    public void startShowsHomeScreenWithTodaysChart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HumanDesignApp);
        try (ActivityController<Activity> c = launch()) {
            Activity home = c.get();
            assertEquals(OptionScreen.class, home.getClass());
            // Runs the work the activity posted during startup before the views are checked.
            ShadowLooper.idleMainLooper();
            assertNotNull(home.findViewById(R.id.drawerlayout));
            // today's chart: computed for this minute and drawn into the home image
            assertEquals(AstroUtils.currentJulianDay(), ((OptionScreen) home).julianDay, 2.0 / 1440);
            assertEquals(13, ChartHelper.primaryChart[1].length);
            ImageView chart = home.findViewById(R.id.hdchart);
            assertTrue(chart.getDrawable() instanceof BitmapDrawable);
            // first start: the EULA dialog is up
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            View root = home.getWindow().getDecorView();
            // The decor view has the screen size from @Config, 411 × 891 dp at xxhdpi (3×), about
            // 1233 × 2673 pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // With GraphicsMode NATIVE the drawing makes real pixels, so the PNG shows the screen.
            root.draw(new Canvas(shot));
            File out = new File("target/start.png");
            // target is created if missing; the path is relative to the working directory.
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value 100 is ignored.
                shot.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        }
    }
}
