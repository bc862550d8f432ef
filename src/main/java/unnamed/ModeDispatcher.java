/*
 * Packs several single-argument callbacks into one androidx Function; the mode fixed at
 * construction decides how apply uses the stored target. The modes cover rendering a collection
 * element, running a city search, storing a database handle, invoking a provider or supplier after
 * a null check, and handing the argument to a Consumer. Modes that have no result of their own
 * return Unit.INSTANCE.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import de.TELVORIO.HumanDesignOffline.CityDatabase_Impl;

import java.util.Collections;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;

public final class ModeDispatcher implements Function {
  public final byte mode;
  public final Object target;

  public ModeDispatcher(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object apply(Object planet) {
    byte mode = this.mode;
    Unit unitResult = Unit.INSTANCE;
    Object target = this.target;
    switch (mode) {
      case 0:
        // The identity check against the owning collection returns a placeholder, so a collection
        // that contains itself does not recurse forever in toString.
        return planet == (AbstractCollection) target ? "(this Collection)" : String.valueOf(planet);
      case 1:
        CitySearchModel db = (CitySearchModel) target;
        GeoQuery filter = (GeoQuery) planet;
        if (filter != null) {
          String filterials = filter.name;
          // A null filter or a name shorter than 3 characters gets a LiveData that already holds
          // an empty list, without touching the database; "ab" runs no query, "abc" does.
          if (!filterials.isEmpty() && filterials.length() >= 3) {
            CitySearchModel dbInstance = db;
            String country = filter.country;
            String state = filter.state;
            String tz = filter.timezone;
            // The LiveData is tied to the city_db table through the InvalidationTracker, so the
            // CityQuery runs again whenever that table changes.
            return ((CityDatabase_Impl) ((ChartRepository) dbInstance.repository).database)
                .getInvalidationTracker()
                .createLiveData(new String[]{"city_db"}, new CityQuery(filterials, country, state, tz));
          }
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue(Collections.EMPTY_LIST);
        return mutableLiveData;
      case 2:
        ComponentHelper helper = (ComponentHelper) target;
        SupportSQLiteDatabase componentState = (SupportSQLiteDatabase) planet;
        // getClass() throws NullPointerException on a null database before it is stored.
        componentState.getClass();
        helper.states = componentState;
        return unitResult;
      case 3:
        Function0 provider = (Function0) target;
        ((LayoutState) planet).getClass();
        return provider.invoke();
      case 4:
        MethodLookupSupplier supplier = (MethodLookupSupplier) target;
        planet.getClass();
        return supplier.invoke();
      default:
        Consumer consumer = (Consumer) target;
        consumer.accept(planet);
        return unitResult;
    }
  }
}
