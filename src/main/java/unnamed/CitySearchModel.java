/*
 * Exposes the city search as LiveData: callers post a GeoQuery into geoQuery and observe updates
 * for the matching rows.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.TELVORIO.HumanDesignOffline.CityDatabase;

import java.util.List;

/**
 * City search behind the place fields: geoQuery holds the search typed so far, updates the
 * matching city_db rows, re-queried whenever the search changes (ModeDispatcher mode 1).
 */
public final class CitySearchModel extends AndroidViewModel {
    public final ChartRepository repository;
    public final MutableLiveData<GeoQuery> geoQuery = new MutableLiveData<>();
    public final LiveData<List> updates;

    public CitySearchModel(Application application) {
        super(application);
        // The repository is built on CityDatabase's instance for the application, so it outlives
        // any single screen.
        this.repository = new ChartRepository(CityDatabase.getInstance(application));
        // switchMap drops the source of the previous search whenever geoQuery changes and observes
        // the one ModeDispatcher returns. updates therefore only carries results of the latest
        // search, and emits nothing before geoQuery is first set.
        this.updates = Transformations.switchMap(this.geoQuery,
                query -> (LiveData<List>) new ModeDispatcher(this, (byte) 1).apply(query));
    }
}
