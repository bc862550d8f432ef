package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.TELVORIO.HumanDesignOffline.ChangeLanguage;
import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.GeneKeys;
import de.TELVORIO.HumanDesignOffline.HumanDesignApp;
import de.TELVORIO.HumanDesignOffline.InformationViewActivity;
import de.TELVORIO.HumanDesignOffline.NotificationActivity;
import de.TELVORIO.HumanDesignOffline.OnlineAppActivity;
import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.PentaActivity;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.Returns;
import de.TELVORIO.HumanDesignOffline.SleepActivity;
import de.TELVORIO.HumanDesignOffline.Transit;
import de.TELVORIO.HumanDesignOffline.TransitActivity;
import de.TELVORIO.HumanDesignOffline.VariablesActivity;
import de.TELVORIO.HumanDesignOffline.BookingActivity;
import de.TELVORIO.HumanDesignOffline.ChartViewActivity;
import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;
import de.TELVORIO.HumanDesignOffline.EulaActivity;
import de.TELVORIO.HumanDesignOffline.HelpUsActivity;
import de.TELVORIO.HumanDesignOffline.InformationIncarnation;
import de.TELVORIO.HumanDesignOffline.LicensesActivity;
import de.TELVORIO.HumanDesignOffline.privacy;
import de.TELVORIO.HumanDesignOffline.ResqueCharts;
import de.TELVORIO.HumanDesignOffline.Tutorial;
import de.TELVORIO.HumanDesignOffline.TypeCalculationPerYear;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

/**
 * Base activity that provides a navigation drawer.
 */
public abstract class NavigationDrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle toggle;
    public Toolbar toolbar;
    public boolean infoCounted;

    /**
     * Returns black or white, whichever contrasts more with bgColor, judged by sRGB relative
     * luminance.
     */
    public static int contrastingTextColor(int bgColor) {
        double r = Color.red(bgColor) / 255.0;
        double g = Color.green(bgColor) / 255.0;
        double b = Color.blue(bgColor) / 255.0;

        // Each channel is linearized: values up to 0.04045 are scaled linearly and brighter ones
        // follow the 2.4 power curve. For example, 128/255 = 0.502 becomes about 0.216.
        r = (r <= 0.04045) ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
        g = (g <= 0.04045) ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
        b = (b <= 0.04045) ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);


        double luminance = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        // 0.179 is where contrast against black, (L + 0.05) / 0.05, equals contrast against white,
        // 1.05 / (L + 0.05). Mid grey 128,128,128 gives L of about 0.216, so it gets black.
        return luminance > 0.179 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Recursively sets the background tint of every Button in the tree, and a text colour that
     * reads on it; radio buttons and check boxes keep theirs, as their labels sit on the page. A view
     * tagged "keepButtonColor" is skipped together with all its descendants. A null view is ignored.
     */
    public static void tintButtons(View current, int tintColor) {
        if (current == null) return;
        if ("keepButtonColor".equals(current.getTag())) {
            return;
        }

        if (current instanceof Button) {
            Button button = (Button) current;
            button.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            if (!(button instanceof CompoundButton)) {
                button.setTextColor(contrastingTextColor(tintColor));
            }
        }

        if (current instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) current;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                tintButtons(child, tintColor);
            }
        }
    }

    public static void tintTexts(View current, int textColor) {
        // Button is tested first because it is itself a TextView, so button text is never
        // recoloured by this method.
        if (current == null || current instanceof Button) return;

        // A "keepTextColor" tag stops the walk, so that view's whole subtree is also left alone.
        if ("keepTextColor".equals(current.getTag())) {
            return;
        }

        if (current instanceof TextView) {
            TextView textView = (TextView) current;
            textView.setTextColor(textColor);
        }

        if (current instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) current;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                tintTexts(child, textColor);
            }
        }
    }

    /**
     * Checks whether the user currently has access to the requested feature tier.
     *
     * @param feature access level constant
     * @return {@code true} if the purchase state permits the feature, {@code false} otherwise
     */
    public final boolean hasAccess(int feature) {
        var purchaseManager = ((HumanDesignApp) getApplication()).purchaseManager;
        // Only indexes 3, 4 and 5 have their own flags. Every other index, including unknown ones,
        // falls back to defaultAccess.
        int index = feature;
        if (index == 3) {
            return purchaseManager.premium;
        }
        if (index == 4) {
            return purchaseManager.cloud;
        }
        if (index == 5) {
            return purchaseManager.extended;
        }
        return purchaseManager.paid;
    }

    /**
     * Resource ID of the toolbar inside the activity content that receives the drawer toggle.
     * Subclasses may override this to match their layout.
     *
     * @return the toolbar view ID, or 0 if no toggle should be added
     */
    public int getContainerId() {
        return getToolbarId();
    }

    /**
     * The drawer toggle of this screen, or one without a toolbar when the screen has none.
     */
    public final ActionBarDrawerToggle getDrawerController() {
        return toggle != null ? toggle : new ActionBarDrawerToggle(this, drawerLayout, null);
    }

    /**
     * Handles clicks on the upgrade menu item, showing a dialog when the feature is already
     * unlocked or navigating to the purchases screen otherwise.
     *
     * @param item the selected menu item
     * @return {@code true} if the click was handled, {@code false} if the item ID does not match
     */
    public final boolean onUpgradeSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_upgrade) {
            return false;
        }
        if (hasAccess(1)) {
            ThemeUtils.showDialog(this, R.string.dlg_upgrade_title, R.string.dlg_upgrade_msg, new ButtonClickListener((byte) 0), getString(2131955544));
        } else {
            ActivityUtils.openActivity(this, PurchasesActivity.class);
        }
        return true;
    }

    /**
     * Reports whether the app may be used.
     *
     * @return {@code true} if the view model's state is unlocked and the app is not blocked
     * in the settings; {@code false} otherwise
     */
    public final boolean canAccessApp() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A null qualified name means a local or anonymous class, which cannot back a view model.
        if (qualifiedName != null) {
            // The key mirrors the default key ViewModelProvider uses for get(Class), so this
            // resolves the same ChartViewModel instance that other code in this store gets the
            // standard way.
            ChartViewModel chartViewModel = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            // A missing "blockApp" setting counts as not blocked. The app is usable only if the
            // model is unlocked and the setting is false.
            boolean isBlocked = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("blockApp", false);

            return chartViewModel.purchases.paid && !isBlocked;
        }
        ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
        return false;
    }

    /**
     * Checks access for the given feature tier and, if the user does not have sufficient
     * rights, shows a toast, opens the purchases screen and finishes this activity.
     *
     * @param feature required feature tier constant
     * @return {@code true} if access is granted; {@code false} if the activity was finished
     */
    public final boolean requireAccess(int feature) {
        if (!hasAccess(feature)) {
            Toast.makeText(this, R.string.feature_access_denied, Toast.LENGTH_LONG).show();
            // finish() follows the start of the purchases screen so Back does not return to the
            // locked screen. Callers should stop their own setup when false comes back.
            startActivity(new Intent(this, PurchasesActivity.class));
            finish();
            return false;
        }
        return true;
    }

    /**
     * Inflates the options menu for the current activity, updates the upgrade menu item
     * title based on the user's current access tier, and applies menu icon tinting.
     * The first call per activity also increments the stored info read counter.
     *
     * @param menu the options menu to populate
     */
    public final void setupOptionsMenu(Menu menu) {
        // The flag lives on this instance only. The counter therefore rises once per activity
        // instance, including instances recreated after a configuration change, and not once per
        // menu rebuild.
        if (!infoCounted) {
            infoCounted = true;
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("review_prompt", Context.MODE_PRIVATE);
            prefs.edit()
                    .putInt("info_reads", prefs.getInt("info_reads", 0) + 1)
                    .apply();
        }

        getMenuInflater().inflate(R.menu.options, menu);

        MenuItem item = menu.findItem(R.id.action_upgrade);
        if (item != null) {
            // The title depends on hasAccess(1), the same check onUpgradeSelected uses to choose
            // its branch for this item.
            item.setTitle(hasAccess(1) ? R.string.action_upgrade : R.string.action_purchases);
        }
        ChartHelper.tintMenu(getApplicationContext(), menu);
    }

    /**
     * Opens the system share sheet with a message containing a Play Store link
     * to this application.
     */
    public final void shareApp() {
        String app = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_msg, app));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_title)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorUtils.applyEdgeToEdge(this);
        getOnBackPressedDispatcher().addCallback(this, new ActivityCallback(this));
    }

    // Handle action bar item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is always consumed here. With a drawer layout, the start-side drawer decides what
        // happens; without one, the navigator goes back.
        int itemId = item.getItemId();

        // Handle the Home/Up button click
        if (itemId == android.R.id.home) {
            if (drawerLayout != null) {
                boolean open = drawerLayout.isDrawerOpen(Gravity.START);
                if (open) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
            return true;
        }

        // For all other items, call the superclass implementation
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate has set its content view, so child 0 of
        // android.R.id.content is that layout, and the drawer is wrapped around it here.
        int toolbarId = getContainerId();
        // get the content view
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        View content = contentViewGroup.getChildAt(0);

        // remove the content from the content parent
        contentViewGroup.removeView(content);

        // inflate the drawer layout and its main view.
        View layout = LayoutInflater.from(this).inflate(R.layout.drawyer_view, contentViewGroup, false);
        contentViewGroup.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // move the content to the drawer content.
        ViewGroup contentForDrawer = layout.findViewById(R.id.content);
        contentForDrawer.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // get drawer and navigation view
        drawerLayout = layout.findViewById(R.id.drawerlayout);
        navigationView = layout.findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);

        // Re-apply the header's top padding once it has been laid out.
        View firstNavChild = navigationView.getHeaderView(0);
        if (firstNavChild != null) {
            // top is read now, so after the first layout pass the padding captured before layout
            // is restored, replacing any top padding set in between.
            final int top = firstNavChild.getPaddingTop();
            firstNavChild.post(() -> {
                firstNavChild.setPadding(
                        firstNavChild.getPaddingStart(),
                        top,
                        firstNavChild.getPaddingEnd(),
                        firstNavChild.getPaddingBottom());
            });
        }

        navigationView.setStartInsetScrimEnabled(false);

        drawerLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));

        // If the content contains the toolbar with the given ID, a toggle button
        // for the drawer is added to that toolbar.
        if (toolbarId != 0) {
            // The toolbar is looked up only inside the moved content. A toolbarId of 0 or a
            // missing toolbar leaves the activity without a toggle, and the toolbar field stays
            // null.
            Toolbar toolbar = content.findViewById(toolbarId);
            if (toolbar != null) {
                this.toolbar = toolbar;
                toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
                drawerLayout.addDrawerListener(toggle);

                // Sync the arrow position, the navigation icon and its description with the drawer state
                DrawerLayout toggleDrawer = toggle.mDrawerLayout;
                // The initial position must match the drawer state at creation time: 1 for an open
                // start drawer, 0 for a closed one.
                if (toggleDrawer.isDrawerOpen(Gravity.START)) {
                    toggle.setPosition(1.0F);
                } else {
                    toggle.setPosition(0.0F);
                }
                int descriptionRes = toggleDrawer.isDrawerOpen(Gravity.START)
                        ? toggle.mCloseDrawerContentDescRes
                        : toggle.mOpenDrawerContentDescRes;
                ToolbarDelegate delegate = toggle.mActivityImpl;
                ((Toolbar) delegate.toolbar).setNavigationIcon(toggle.mSlider);
                delegate.setActionBarDescription(descriptionRes);
            }
        }
        // Runs last, once navigationView has been assigned. With null it does nothing.
        highlightedItem(navigationView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Colours are reapplied on every resume, so theme changes made on another screen show up
        // when returning. Child 0 of the drawer's content container is the original layout.
        ViewGroup mainViewGroup = findViewById(R.id.content);
        if (mainViewGroup != null && mainViewGroup.getChildCount() > 0) {
            View mainView = mainViewGroup.getChildAt(0);
            // The root view gets its background directly because applyBackgroundColor only visits
            // descendants, never the view passed in.
            mainView.setBackgroundColor(ThemeUtils.backgroundColor(this));
            applyBackgroundColor(mainView, getColor(R.color.white), ThemeUtils.backgroundColor(this));
            tintTexts(mainView, ThemeUtils.textColor(this));
            tintButtons(mainView, ThemeUtils.primaryColor(this));
        }
        applyNavigationColors();
        updateStatusBarStyle();
    }

    /**
     * Colours drawer items, header, scrim, toggle arrow and overflow icon with the current tint
     * colour. Every target is null-checked, so this can run before the drawer exists.
     */
    public final void applyNavigationColors() {
        int tintColor = ThemeUtils.primaryColor(this);
        if (navigationView != null) {
            navigationView.setItemIconTintList(ColorStateList.valueOf(tintColor));
            navigationView.setItemTextColor(ColorStateList.valueOf(tintColor));
            View headerview = navigationView.getHeaderView(0);
            if (headerview != null) {
                headerview.setBackgroundColor(Color.WHITE);
                ViewGroup headerviewGroup = (ViewGroup) headerview;
                // Only the first direct TextView child of the header is recoloured. Nested or
                // later text views keep their colour.
                for (int i = 0; i < headerviewGroup.getChildCount(); i++) {
                    View child = headerviewGroup.getChildAt(i);
                    if (child instanceof TextView) {
                        ((TextView) child).setTextColor(tintColor);
                        break;
                    }
                }
            }
            navigationView.setScrimInsetForeground(new ColorDrawable(tintColor));
        }

        if (toggle != null) {
            DrawerArrowDrawable briDrawable = toggle.mSlider;
            Paint paint = briDrawable.getPaint();
            // Comparing first avoids invalidating the arrow when the colour has not changed.
            if (tintColor != paint.getColor()) {
                paint.setColor(tintColor);
                briDrawable.invalidateSelf();
            }
        }
        if (toolbar != null) {
            Drawable overflow = toolbar.getOverflowIcon();
            if (overflow != null) {
                // SRC_IN keeps the icon's shape (its alpha) and replaces its colours with the
                // tint.
                overflow.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Opens the screen that highlightedItem pairs with the selected drawer item. The current
     * screen's own item only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class<?> screen = id == R.id.action_settings ? OptionScreen.class
                : id == R.id.mi_new_chart ? de.TELVORIO.HumanDesignOffline.ChartActivity.class
                : id == R.id.mi_comparecharts ? CompareCharts.class
                : id == R.id.mi_transit ? Transit.class
                : id == R.id.mi_transitonline ? TransitActivity.class
                : id == R.id.mi_returns ? Returns.class
                : id == R.id.mi_group_history ? PentaActivity.class
                : id == R.id.mi_sleeponline ? SleepActivity.class
                : id == R.id.informationview ? InformationViewActivity.class
                : id == R.id.nav_variables ? VariablesActivity.class
                : id == R.id.mi_gk ? GeneKeys.class
                : id == R.id.mi_purchases ? PurchasesActivity.class
                : id == R.id.mi_online_app ? OnlineAppActivity.class
                : id == R.id.changelanguage ? ChangeLanguage.class
                : id == R.id.mi_notifications ? NotificationActivity.class
                : id == R.id.mi_colors ? ColorSettingsActivity.class
                : id == R.id.mi_booking ? BookingActivity.class
                : id == R.id.mi_tutorial ? Tutorial.class
                : id == R.id.mi_help_us ? HelpUsActivity.class
                : id == R.id.mi_licenses ? LicensesActivity.class
                : id == R.id.mi_privacy ? privacy.class
                : id == R.id.mi_eula ? EulaActivity.class
                : id == R.id.mi_resque_charts ? ResqueCharts.class
                : id == R.id.mi_type_per_year ? TypeCalculationPerYear.class
                : id == R.id.mi_chart_view ? ChartViewActivity.class
                : id == R.id.mi_incarnation ? InformationIncarnation.class
                : null;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        // Gene keys need the plan's gene-keys access, as ChartActivity's mendel_option checks
        if (screen == GeneKeys.class && !hasAccess(5)) {
            ChartUtils.showPaywallDialog(this, item.getTitle());
        } else if (screen != null && (!screen.isInstance(this) || id == R.id.mi_new_chart)) {
            // a chart screen opens a new chart too
            Intent intent = new Intent(this, screen);
            if (screen == InformationIncarnation.class) {
                // the cross of the chart in view: the chart screen's, elsewhere the chart of now
                intent.putExtra("planets", this instanceof de.TELVORIO.HumanDesignOffline.ChartActivity
                        ? ((de.TELVORIO.HumanDesignOffline.ChartActivity) this).currentChart.stateGrid
                        : ChartHelper.buildChartPair(AstroUtils.currentJulianDay(),
                                new androidx.lifecycle.ViewModelProvider(this).get(ChartViewModel.class)));
            }
            startActivity(intent);
        }
        return screen != null;
    }

    private void highlightedItem(NavigationView navigationView) {
        if (navigationView == null) {
            return;
        }
        int checkedItem = 0;
        // Auswahl basierend auf der aktuellen Activity
        if (this instanceof OptionScreen) {
            checkedItem = R.id.action_settings;
        } else if (this instanceof CompareCharts) {
            checkedItem = R.id.mi_comparecharts;
        } else if (this instanceof Transit) {
            checkedItem = R.id.mi_transit;
        } else if (this instanceof TransitActivity) {
            checkedItem = R.id.mi_transitonline;
        } else if (this instanceof Returns) {
            checkedItem = R.id.mi_returns;
        } else if (this instanceof PentaActivity) {
            checkedItem = R.id.mi_group_history;
        } else if (this instanceof SleepActivity) {
            checkedItem = R.id.mi_sleeponline;
        } else if (this instanceof InformationViewActivity) {
            checkedItem = R.id.informationview;
        } else if (this instanceof VariablesActivity) {
            checkedItem = R.id.nav_variables;
        } else if (this instanceof GeneKeys) {
            checkedItem = R.id.mi_gk;
        } else if (this instanceof PurchasesActivity) {
            checkedItem = R.id.mi_purchases;
        } else if (this instanceof OnlineAppActivity) {
            checkedItem = R.id.mi_online_app;
        } else if (this instanceof ChangeLanguage) {
            checkedItem = R.id.changelanguage;
        } else if (this instanceof NotificationActivity) {
            checkedItem = R.id.mi_notifications;
        }

        // Markiert das ausgewählte Item nur, wenn es gesetzt wurde
        if (checkedItem != 0) {
            navigationView.setCheckedItem(checkedItem);
        }
    }

    /**
     * Walks all descendants of view, but not view itself. Children whose background is exactly
     * targetColor get replacementColor and are marked with cf_skip_tag, so later passes keep
     * replacing them even though their colour no longer matches.
     */
    public final void applyBackgroundColor(View view, int targetColor, int replacementColor) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Tagged children are skipped along with their subtrees, since continue also skips
                // the recursive call.
                if ("keepTextColor".equals(child.getTag()) || "keepButtonColor".equals(child.getTag())) {
                    continue;
                }
                Drawable background = child.getBackground();
                // 0 stands for any background that is not a plain colour drawable.
                int currentColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;

                Object skipTag = child.getTag(R.id.cf_skip_tag);
                if (Boolean.TRUE.equals(skipTag) ||
                        (background instanceof ColorDrawable && currentColor == targetColor)) {
                    child.setBackgroundColor(replacementColor);
                    child.setTag(R.id.cf_skip_tag, true);
                } else if (!(child instanceof Spinner || child instanceof Button || child instanceof ImageView)) {
                    // A stored alpha means this child was recoloured on an earlier pass. The base
                    // colour is reapplied with that alpha, because the current colour no longer
                    // equals any of the source colours below.
                    Object storedAlpha = child.getTag(R.id.cf_original_alpha);
                    if (storedAlpha instanceof Integer) {
                        int alpha = (int) storedAlpha;
                        child.setBackgroundColor(ColorUtils.withAlpha(ColorUtils.surfaceColor(this), alpha));
                        child.setTag(R.id.cf_original_alpha, alpha);
                    } else if (currentColor == Color.WHITE || currentColor == getColor(R.color.listViewItemColor) || currentColor == getColor(R.color.dayColor)) {
                        int alpha = 255;
                        child.setBackgroundColor(ColorUtils.withAlpha(ColorUtils.surfaceColor(this), alpha));
                        child.setTag(R.id.cf_original_alpha, alpha);
                    } else if (currentColor == getColor(R.color.rowBackground)) {
                        // rowBackground keeps its own alpha, so its translucency carries over to
                        // the base colour.
                        int alpha = Color.alpha(currentColor);
                        child.setBackgroundColor(ColorUtils.withAlpha(ColorUtils.surfaceColor(this), alpha));
                        child.setTag(R.id.cf_original_alpha, alpha);
                    }
                }
                applyBackgroundColor(child, targetColor, replacementColor);
            }
        }
    }

    public final void updateStatusBarStyle() {
        int bgColor = ThemeUtils.backgroundColor(this);

        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(ThemeUtils.primaryColor(this));
            drawerLayout.setBackgroundColor(bgColor);
        }

        // API 29 is the first level that enforces navigation bar contrast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        // Status icons are chosen against the tint colour and navigation icons against the
        // background colour. A bar counts as light exactly when black text would be picked for that
        // colour.
        boolean isLightStatusBar = contrastingTextColor(ThemeUtils.primaryColor(this)) == Color.BLACK;
        boolean isLightNavigationBar = contrastingTextColor(bgColor) == Color.BLACK;
        Window window = getWindow();
        // The window controller picks its implementation by API level: 35 and up, 30 to 34, or older.
        WindowInsetsControllerCompat strategy = new WindowInsetsControllerCompat(window, window.getDecorView());
        strategy.setAppearanceLightStatusBars(isLightStatusBar);
        strategy.setAppearanceLightNavigationBars(isLightNavigationBar);
    }
}
