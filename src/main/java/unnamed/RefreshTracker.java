/*
 * Publishes a Room query result as LiveData. While it has observers, it mirrors the source
 * LiveData from the invalidation tracker; refresh recomputes the query directly. refreshPending is
 * cleared after each refresh, so one request can be outstanding at a time.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.util.DBUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;

/**
 * The observable result of a query: while it has active observers it follows Room's own
 * LiveData for the query, which is computed again whenever one of its tables changes. A refresh
 * can also be asked for directly (ModeRunnable kind 18 launches a RefreshTask on config's scope
 * while refreshPending is set).
 */
public final class RefreshTracker extends LiveData implements Observer {
    public final BaseRoomDatabase config;
    public final CityDataQuery query;
    public final LiveData source;
    public final CoroutineContext refreshContext;
    /**
     * Set to true by whoever asks for a refresh and cleared only in refresh's finally block.
     */
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    public int observerCount;

    public RefreshTracker(TrackerImpl tracker, String[] tables, CityDataQuery query) {
        this.config = (BaseRoomDatabase) tracker.database;
        this.query = query;
        this.source = tracker.createLiveData(tables, false, query);
        // Used as the context for refresh work launched on config's scope.
        this.refreshContext = this.config.getQueryContext();
    }

    /**
     * Computes the query again and posts its result, then lets the next refresh be asked for.
     */
    public final void refresh() {
        try {
            // postValue is used because refresh runs off the main thread, where setValue is not
            // allowed.
            postValue(DBUtil.performBlocking(this.config, true, false, this.query));
        } finally {
            // Done in finally, so a query that throws still lets a later refresh be requested.
            this.refreshPending.set(false);
        }
    }

    @Override
    protected final void onActive() {
        // The source is observed only while this LiveData has active observers, so inactive
        // screens do not keep it live.
        this.observerCount++;
        this.source.observeForever(this);
    }

    @Override
    protected final void onInactive() {
        this.observerCount--;
        this.source.removeObserver(this);
    }

    @Override
    public final void onChanged(Object value) {
        // Source changes arrive on the main thread, so setValue can pass them on directly.
        setValue(value);
    }
}
