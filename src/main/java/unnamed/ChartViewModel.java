/*
 * The constructor copies the app's shared objects into final fields and opens chart_db, so every
 * consumer reads the same instances. Writes go through setChart on the database executor. Reads
 * come back through the charts LiveData, which Room refreshes when the table changes, and
 * chartsForGroup filters that stream. The remaining MutableLiveData fields carry screen state
 * between an activity and its fragments.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase;
import de.TELVORIO.HumanDesignOffline.HumanDesignApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The data a screen shares with its listeners and fragments: the saved charts of chart_db, the
 * Julian day and chart being shown, the ephemeris and the app's tables, and the purchase state.
 * The purchase state is the app's PremiumManager: its plan is changed only through applyPurchase,
 * which checks it as PremiumManager.applyPlan does.
 */
public final class ChartViewModel extends AndroidViewModel {
    public final PremiumManager purchases;
    public final SynchronizedFormat option;
    public final Gate[] gates;
    public final Channel[] channels;
    public final ChakraCenter[] centers;
    public final ChartRepository repository;
    /** Every saved chart, updated whenever chart_db changes. */
    public final LiveData<List<ChartData>> charts;
    /** The Julian day of the chart being shown (0 when none is chosen). */
    public final MutableLiveData<Double> julDayData = new MutableLiveData<>();
    public final MutableLiveData<ChartData> selectedChart = new MutableLiveData<>();
    /** The time zone id of the chart being shown. */
    public final MutableLiveData<String> label = new MutableLiveData<>("");
    /**
     * Both flags start as false, so observers receive a value right away.
     */
    public final MutableLiveData<Boolean> topoFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> altCalcFlag = new MutableLiveData<>(false);
    /** Narrow screens show a chart's variables on a screen of their own, wide ones beside it. */
    public final boolean singlePane;

    public ChartViewModel(Application application) {
        super(application);
        // The cast requires the application to be a HumanDesignApp. The fields below keep
        // references to its objects, taken once at construction.
        HumanDesignApp app = (HumanDesignApp) application;
        this.purchases = app.purchaseManager;
        this.option = app.ephemeris;
        this.gates = app.dataSets;
        this.channels = app.gateStores;
        this.centers = app.resourceSets;
        ChartRoomDatabase database = ChartRoomDatabase.getDatabase(application);
        this.repository = new ChartRepository(database);
        // Room's invalidation tracker reruns ChartQuery whenever chart_db changes while the
        // LiveData is observed; false means the query does not run in a transaction.
        this.charts = database.getInvalidationTracker().createLiveData(new String[]{"chart_db"}, false, new ChartQuery((byte) 1));
        // 600 dp of smallest width is the split point: a phone of 411 dp is single-pane, a tablet
        // of 800 dp is not.
        this.singlePane = application.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /**
     * Applies a plan name (as stored under "purchase") to the purchase state.
     */
    public final void applyPurchase(String plan) {
        this.purchases.applyPlan(getApplication(), plan);
    }

    /**
     * Saves chart in chart_db, replacing a saved chart of the same name.
     */
    public final void setChart(ChartData chart) {
        // The write runs on the database executor, never on the calling thread. Observers of
        // charts see the result once Room reports the table change.
        ChartRoomDatabase.DATABASE_EXECUTOR.execute(new DatabaseRunnable(this.repository, chart, (byte) 1));
    }

    /**
     * The saved charts that carry group among their three groups.
     */
    public final LiveData<List<ChartData>> chartsForGroup(String group) {
        // Each call builds a new mapped LiveData over charts, filtered again on every emission. A
        // chart is included once if its location, time label or date label equals group, even if
        // it matches more than one of them.
        return Transformations.map(this.charts, all -> {
            List<ChartData> found = new ArrayList<>();
            for (ChartData chart : all) {
                if (group.equals(chart.getLocation()) || group.equals(chart.getTimeLabel()) || group.equals(chart.getDateLabel())) {
                    found.add(chart);
                }
            }
            return found;
        });
    }

    public final MutableLiveData<Boolean> getTopoFlag() {
        return this.topoFlag;
    }

    public final MutableLiveData<Boolean> getAltCalcFlag() {
        return this.altCalcFlag;
    }
}
