package de.TELVORIO.HumanDesignOffline;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.Planet;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.ArrowOverlayView;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartRecomputeObserver;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.DialogBuilder;
import unnamed.DialogItemData;
import unnamed.DrawerHintListener;
import unnamed.EulaDialogListener;
import unnamed.AstroUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.OptionScreenTask;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultCallback;
import unnamed.StartupTask;
import unnamed.StateObserver;
import unnamed.ThemeUtils;
import unnamed.TaskRunnable2;
import unnamed.TimeChangeReceiver;
import unnamed.ToggleClickListener;
import com.aghajari.zoomhelper.ZoomHelper;

/**
 * Main screen. Runs one-time chart migrations, shows the current chart and the
 * scrolling marquee, and shows the EULA dialog on first launch.
 */
public class OptionScreen extends NavigationDrawerActivity {
    public static final int DEFAULT_CODE = 0;
    /* ====================================================================
     * FELDER
     * ====================================================================
     */
    public TextView marqueeView;
    public boolean initialized = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, once per instance.
     */
    public final TimeChangeReceiver timeReceiver = new TimeChangeReceiver(this, (byte) 2);
    public ImageView imageView;
    public ArrayList itemList;
    public ListView listView;
    public SharedPreferences preferences;
    public String marqueeText;
    public double julianDay;
    /** Shared ViewModel. */
    public ChartViewModel viewModel;
    public Menu optionsMenu;

    /** Id of this screen's toolbar. */
    @Override
    public final int getToolbarId() {
        return 2131363228;
    }

    /**
     * Lets the touch handler consume the event before the default dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // When the handler returns true, the event is consumed and super.dispatchTouchEvent is not
        // called.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(e, this) || super.dispatchTouchEvent(e);
    }

    /**
     * Sets up the toolbar, the chart view, the view model observers, the EULA dialog
     * on first launch, the time-change receiver and the marquee.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen (its API 31 form on S and up) is installed before super.onCreate and
        // setContentView.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.preferences = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // false until the user accepts the EULA, so the dialog shows on every launch until then.
        boolean eulaAccepted = this.preferences.getBoolean("eula_v2", false);
        this.setContentView(R.layout.activity_option_screen);
        this.imageView = this.findViewById(R.id.hdchart);
        ZoomHelper.Companion.addZoomableView(this.imageView);
        Toolbar tb = this.findViewById(R.id.toolbar);
        tb.setTitleTextColor(ThemeUtils.textColor(this));
        this.setSupportActionBar(tb);

        // background task
        ChartHelpers task = new ChartHelpers((byte) 17);
        (new Thread(new TaskRunnable2(this, task, (byte) 1))).start();

        new StartupTask(this.getApplicationContext(), (byte) 0).start();

        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        // Both flags are read before the write below sets them.
        final boolean needsRecompute = !this.preferences.getBoolean("charts_recomputed_v16", false);
        final boolean needsSecondsRemoval = !this.preferences.getBoolean("charts_seconds_removed_v17", false);
        // One-time migrations: the observer handles the stored charts once they are delivered
        if (needsRecompute || needsSecondsRemoval) {
            // Both flags are stored at once, even if only one migration was pending. Each
            // migration therefore runs at most once, whether or not the observer finishes.
            this.preferences.edit()
                    .putBoolean("charts_recomputed_v16", true)
                    .putBoolean("charts_seconds_removed_v17", true)
                    .apply();
            // The holder gives the observer a reference to itself. It is filled only after
            // construction.
            ResultCallback[] observerHolder = new ResultCallback[1];
            // Argument order is seconds removal first, then recompute.
            ChartRecomputeObserver recomputeObserver = new ChartRecomputeObserver(this,
                    observerHolder, needsSecondsRemoval, needsRecompute);
            observerHolder[0] = recomputeObserver;
            viewModel.charts.observe(this, recomputeObserver);
        }
        // "free" is the default. Any other stored value is passed to the view model.
        String savedState = this.preferences.getString("purchase", "free");
        if (!savedState.equals("free")) {
            viewModel.applyPurchase(savedState);
        }
        // Registered after the migration observer on the same charts data.
        viewModel.charts.observe(this, new StateObserver(this, (byte) 0));
        viewModel.purchases.planStore.observe(this, new StateObserver(this, (byte) 1));

        if (!eulaAccepted) {
            // First launch: show the EULA with full legal text + action buttons
            ScrollView eulaScroll = new ScrollView(this);
            TextView eulaContent = new TextView(this);
            eulaContent.setText(R.string.disclaimer);
            int p = 40;
            // Padding values are raw pixels.
            eulaContent.setPadding(p, 24, p, 24);
            eulaContent.setTextSize(13f);
            eulaScroll.addView(eulaContent);
            DialogBuilder eulaDialog = new DialogBuilder(this);
            String title = this.getString(R.string.dialog_eula_title);
            DialogItemData params = (DialogItemData) eulaDialog.params;
            params.title = title;
            params.view = eulaScroll;
            // Not cancelable, so back or an outside tap cannot dismiss it. Only accept or decline
            // closes it.
            params.cancelable = false;
            String acceptText = this.getString(R.string.dialog_eula_accept);
            EulaDialogListener acceptListener = new EulaDialogListener(this, (byte) 3);
            params.positiveButtonText = acceptText;
            params.positiveButtonListener = acceptListener;
            String declineText = this.getString(R.string.dialog_eula_decline);
            EulaDialogListener declineListener = new EulaDialogListener(this, (byte) 2);
            params.negativeButtonText = declineText;
            params.negativeButtonListener = declineListener;
            eulaDialog.show();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Only system broadcasts are listed. ACTION_TIME_TICK arrives once a minute and only to
        // receivers registered at runtime.
        this.registerReceiver(this.timeReceiver, filter);

        final View wrapper = this.findViewById(R.id.wrap_animation);
        this.listView = this.findViewById(R.id.list_view_item_list);
        Button show = this.findViewById(R.id.text_right);
        show.setTextColor(ThemeUtils.accentColor(this));
        ImageView arrow = this.findViewById(R.id.image_view);
        arrow.setColorFilter(Color.WHITE);
        show.setOnClickListener(new ToggleClickListener(this, arrow, wrapper, show));

        this.marqueeView = this.findViewById(R.id.marqueeBar);
        // The fallback text is used while no "marqueeText" is stored.
        this.setMarqueeText(this.preferences.getString("marqueeText"
                , "Please rate us on google play store. We could really need some 5 stars!"));
        (new Thread(new OptionScreenTask(this, (byte) 2))).start();
        this.marqueeView.setOnClickListener(new ClickHandler2(this, (byte) 10));
        // A TextView marquee scrolls only while the view is selected.
        this.marqueeView.setSelected(true);

    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_options_screen, menu);
        this.optionsMenu = menu;
        ChartHelper.tintMenu(this.getApplicationContext(), menu);
        return true;
    }

    /**
     * Unregisters the time-change receiver when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(this.timeReceiver);
    }

    /**
     * Handles options menu taps for the purchases screen and the share action.
     * Passes {@code "focus=premium"} to PurchasesActivity.
     *
     * @param item the menu item that was selected
     * @return {@code true} if handled; otherwise delegates to the superclass
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_purchases) {
            Intent in = new Intent(this, PurchasesActivity.class);
            // PurchasesActivity receives "focus" = "premium".
            in.putExtra("focus", "premium");
            startActivity(in);
            return true;
        }
        if (itemId == R.id.menuShare) {
            this.shareApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the drawer hint overlay as long as the hint has not been shown yet.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The overlay is added on every create until "drawer_hint_shown_v2" is true. This method
        // does not set that key.
        if (!this.preferences.getBoolean("drawer_hint_shown_v2", false)) {
            final ViewGroup root = this.drawerLayout;
            final ArrowOverlayView hint = new ArrowOverlayView(this, this);
            hint.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            hint.setOnClickListener(new DrawerHintListener(this, root, hint, (byte) 0));
            root.addView(hint);
        }
    }

    /**
     * Restores the ready flag and last computed Julian day from the saved instance state.
     *
     * @param savedInstanceState bundle containing the saved state
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((HumanDesignApp) this.getApplication()).ready = savedInstanceState.getBoolean("pause");
        this.julianDay = savedInstanceState.getDouble("julday");
    }

    /**
     * Reloads the settings, refreshes the toolbar, menu, marquee text and button color,
     * and recomputes the chart whenever the user returns to this screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Reassigns preferences so settings changed on other screens are read.
        this.preferences = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        (new Thread(new OptionScreenTask(this, (byte) 1))).start();
        Toolbar tb = this.findViewById(R.id.toolbar);
        ChartHelper.tintToolbar(this.getApplicationContext(), tb);
        if (this.optionsMenu != null) {
            ChartHelper.tintMenu(this.getApplicationContext(), this.optionsMenu);
        }
        this.setMarqueeText(this.preferences.getString("marqueeText"
                , "Please rate us on google play store. We could really need some 5 stars!"));
        (new Thread(new OptionScreenTask(this, (byte) 2))).start();
        Button button = this.findViewById(R.id.text_right);
        if (button != null) {
            button.setTextColor(ThemeUtils.accentColor(this));
        }
        // Recomputes for the current time on every resume, so a restored julianDay is overwritten.
        this.recomputeCharts();
    }

    /**
     * Saves the ready flag and current Julian day so they can be restored after
     * the activity is killed and recreated.
     *
     * @param outState the bundle in which to store the state
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super so they are part of the saved bundle.
        outState.putBoolean("pause", ((HumanDesignApp) this.getApplication()).ready);
        outState.putDouble("julday", this.julianDay);
        super.onSaveInstanceState(outState);
    }

    /**
     * Recomputes the chart for the current Julian day and shows it.
     */
    public final void recomputeCharts() {
        // Uses the current time, not the stored julianDay.
        this.julianDay = AstroUtils.toJulianDay(Calendar.getInstance());
        Planet[][] mainChartView = ChartHelper.showChartSimple(this, this.julianDay, this.imageView, viewModel);
        ChartUtils.populateTransitViews(this, mainChartView, false, this.viewModel.gates);
    }

    public final void setMarqueeText(String text) {
        this.marqueeText = text;
        // A literal backslash-n in the text becomes a line break. Then the text is trimmed, and
        // each break with its surrounding spaces becomes a separator. Example: "One\\n Two " gives
        // "One   ·   Two".
        this.marqueeView.setText(text.replace("\\n", "\n").trim().replaceAll("\\s*\\n\\s*", "   ·   "));
    }

}
