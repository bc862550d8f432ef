/*
 * Routes several unrelated callbacks through one class holding a target object and a tag. In
 * onActivityResult, construct and formatDouble the tag picks the branch and the type the target is
 * cast to. The other interface methods ignore the tag and use the target directly. Activity
 * results load a picked chart into ChartActivity and recalculate it (tag 0), or write the exported
 * chart list to a chosen document (tag 8). Any other tag saves CSV data and moves on to the next
 * year. The tag and the target type must match, or the cast throws.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.internal.CheckableImageButton;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.ResqueCharts;
import de.TELVORIO.HumanDesignOffline.TypeCalculationPerYear;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;

public final class MultiTargetDispatcher implements ActivityResultCallback, OpenHelperFactory, ObjectConstructor, IconStateCallback, WindowInsetsListener, CancelListener {
    public final Object target;
    /**
     * A tag only has meaning within each method's switch; the same value can pick different
     * branches in different methods.
     */
    public final byte tag;

    public MultiTargetDispatcher(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override // unnamed.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 0:
                ChartActivity chartActivity = (ChartActivity) target;
                ActivityResult activityResult = (ActivityResult) obj;
                boolean topo = ChartActivity.topo;
                // Only a result code of -1 (RESULT_OK) is handled; any other result leaves the
                // activity unchanged.
                if (activityResult.getResultCode() == -1) {
                    ChartData chartData = (ChartData) ThemeUtils.getExtra(activityResult.getData(), "chart", ChartData.class);
                    chartActivity.currentChart = chartData;
                    // A chart with an empty label still becomes currentChart and is recalculated
                    // below, but the app state, toast and action bar are left untouched.
                    if (chartData == null || !chartData.label.isEmpty()) {
                        chartActivity.appState.setChart(chartActivity.currentChart);
                        Toast.makeText(chartActivity, chartActivity.currentChart.label + chartActivity.getString(2131953228), 1).show();
                        chartActivity.updateTitle(chartActivity.currentChart.longitude);
                        chartActivity.showPicker = false;
                        chartActivity.refreshLayout();
                        // Splits on single spaces: "alpha beta gamma" gives title "ALPHA" and
                        // subtitle "BETA", and later words are not shown. A one-word label clears
                        // the subtitle.
                        String[] nameParts = chartActivity.currentChart.label.split(" ");
                        ActionBar actionBar = chartActivity.getSupportActionBar();
                        Objects.requireNonNull(actionBar);
                        actionBar.setTitle(nameParts[0].toUpperCase());
                        if (nameParts.length > 1) {
                            ActionBar actionBar2 = chartActivity.getSupportActionBar();
                            Objects.requireNonNull(actionBar2);
                            actionBar2.setSubtitle(nameParts[1].toUpperCase());
                        } else {
                            ActionBar actionBar3 = chartActivity.getSupportActionBar();
                            Objects.requireNonNull(actionBar3);
                            actionBar3.setSubtitle(null);
                        }
                    }
                    ChartData chartData2 = chartActivity.currentChart;
                    // Picks one of three calculations, and each stores its result in the static
                    // julDay. A nonzero latitude together with the static topo flag uses the
                    // location. Otherwise useAltCalc chooses the picker-based path, and if it is
                    // unset the raw picker fields plus the time zone are used. A latitude of
                    // exactly 0.0 counts as no location.
                    if (chartData2.latitude != 0.0d && ChartActivity.topo) {
                        ChartActivity.julDay = ChartHelper.updateChartFromDatePickerWithLocation(chartActivity, chartData2, chartActivity.chartImage, chartActivity.appState, chartActivity.siderealMode, chartActivity.datePicker, chartActivity.timePicker);
                    } else {
                        if (chartActivity.useAltCalc) {
                            ChartActivity.julDay = ChartHelper.updateChartFromDatePicker(chartActivity, chartData2, chartActivity.chartImage, chartActivity.appState, chartActivity.siderealMode, chartActivity.datePicker, chartActivity.timePicker);
                        } else {
                            ChartActivity.julDay = ChartHelper.updateChartFromFields(chartActivity, chartActivity.chartImage, chartActivity.datePicker.getYear(), chartActivity.datePicker.getMonth(), chartActivity.datePicker.getDayOfMonth(), chartActivity.timePicker.getHour(), chartActivity.timePicker.getMinute(), chartActivity.timeZone, chartActivity.appState, chartActivity.siderealMode);
                        }
                    }
                }
                return;
            case 8:
                ResqueCharts resqueCharts = (ResqueCharts) target;
                Uri uri = (Uri) obj;
                int i = ResqueCharts.DEFAULT_VALUE;
                // A null Uri writes nothing and shows nothing.
                if (uri != null) {
                    try {
                        String exported = StringUtils.exportHdoJson(resqueCharts.list);
                        // Mode "wt" truncates the document, so a repeated export replaces the
                        // earlier content instead of appending to it.
                        OutputStream stream = resqueCharts.getContentResolver().openOutputStream(uri, "wt");
                        stream.write(exported.getBytes());
                        stream.close();
                        ((TextView) resqueCharts.findViewById(2131363189)).setText("Du kannst jetzt die App deinstallieren und im Google Play Store neu runter laden. Danach gehst Du in Purchases und klickst dort auf Restore previous Purchases. Dann gehst Du auf Load Chart und im Munü mit den drei Punkten oben rechts, kannst du die Datei, die Du gerade angelegt hast importieren. Danach sollte alles wieder funktionieren");
                        Toast.makeText(resqueCharts, "Successfully exported " + resqueCharts.list.size() + " Charts", 1).show();
                    } catch (IOException e) {
                        Toast.makeText(resqueCharts, "Something went wrong!!!", 1).show();
                    }
                    break;
                }
                break;
            default:
                TypeCalculationPerYear typeCalculationPerYear = (TypeCalculationPerYear) target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i2 = TypeCalculationPerYear.DEFAULT_INDEX;
                if (activityResult2.getResultCode() == -1) {
                    Intent intent = activityResult2.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        try {
                            OutputStream stream2 = typeCalculationPerYear.getContentResolver().openOutputStream(data);
                            try {
                                stream2.write(typeCalculationPerYear.csvHeader.getBytes());
                                Toast.makeText(typeCalculationPerYear, "CSV-Datei wurde gespeichert", 1).show();
                                // Each successful save advances startYear and restarts loading
                                // while the new year is below 2041. A startYear of 2039 becomes
                                // 2040 and loads again; 2040 becomes 2041 and stops.
                                int i3 = typeCalculationPerYear.startYear + 1;
                                typeCalculationPerYear.startYear = i3;
                                if (i3 < 2041) {
                                    typeCalculationPerYear.startLoading();
                                }
                            } catch (Throwable th) {
                                if (stream2 != null) {
                                    try {
                                        stream2.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            stream2.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            Toast.makeText(typeCalculationPerYear, "Fehler beim Speichern der CSV-Datei", 1).show();
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override // unnamed.OpenHelperFactory
    public final SqliteOpenHelper create(OpenHelperConfig config) {
        // The target is the Context here, and the tag is not read.
        Context context = (Context) this.target;
        String str = config.name;
        DialogBuilder callback = config.callback;
        // A null or empty name goes to throwArgument before any helper is made; if that returns,
        // null is returned.
        if (str == null || str.length() == 0) {
            ChartHelpers.throwArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new FrameworkSqliteOpenHelper(context, str, callback, true, true);
    }

    @Override // unnamed.IconStateCallback
    public final void updateContentDescription() {
        // Copies the end icon's content description into its tooltip so both show the same text.
        CheckableImageButton checkableImageButton = ((EndIconHost) this.target).endIconView;
        TooltipCompat.setTooltipText(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 1:
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array counts as zero arguments for Constructor.newInstance.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // Wraps the constructor's own exception, not the reflective wrapper, as the
                    // cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.15.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
            default:
                Class cls = (Class) target;
                try {
                    // The default tag creates the instance without running any constructor, so
                    // fields keep their default values.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    /**
     * Tag 3 gives the Sun at a Julian day in UT (flags 258), any other tag the sidereal Sun at a
     * Julian day in ET (flags 65794), so each search matches the positions it is paired with.
     */
    public final int formatDouble(double d, StringBuffer stringBuffer, double[] dArr) {
        byte tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 3:
                return ((Ephemeris) target).calcUt(d, 0, 258, dArr, stringBuffer);
            default:
                return ((SynchronizedFormat) target).calc(d, 0, 65794, dArr, stringBuffer);
        }
    }

    @Override // unnamed.WindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ArrayList arrayList;
        ControllerHost holder = (ControllerHost) this.target;
        arrayList = holder.b;
        WindowInsetsCompat insetsController = windowInsetsCompat;
        // Insets.max takes the larger value per side. For example, (0, 24, 0, 0) and (0, 0, 0, 48)
        // combine to (0, 24, 0, 48).
        Insets state = Insets.max(insetsController.getInsets(519), insetsController.getInsets(64));
        // Same combination, but counting insets whose bars are currently hidden.
        Insets pendingState = Insets.max(insetsController.getInsetsIgnoringVisibility(519), insetsController.getInsetsIgnoringVisibility(64));
        // Controllers are updated only when either combined value differs from the values stored
        // on the holder, so repeated identical insets cause no further applyToLast calls.
        if (!state.equals(holder.c) || !pendingState.equals(holder.d)) {
            holder.c = state;
            holder.d = pendingState;
            // Walks the controllers from last to first, giving each both values before its
            // applyToLast call.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ItemController itemController = (ItemController) arrayList.get(size);
                itemController.state = state;
                itemController.pendingState = pendingState;
                itemController.applyToLast();
            }
        }
        // The insets are returned unchanged, so views further down still receive them.
        return windowInsetsCompat;
    }

    /**
     * Forwards the cancellation to the wrapped CancellationSignal; the tag is not read.
     */
    @Override // unnamed.CancelListener
    public final void onCancel() {
        ((CancellationSignal) this.target).cancel();
    }
}
