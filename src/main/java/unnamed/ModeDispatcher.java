package unnamed;

import de.TELVORIO.HumanDesignOffline.CityDatabase_Impl;

import java.util.Collections;

public final class ModeDispatcher implements ValueMapper {
  public final byte mode;
  public final Object target;

  public ModeDispatcher(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object apply(Object planet) {
    // Each mode casts target and planet to its own types; a mismatched pair throws
    // ClassCastException.
    byte mode = this.mode;
    UnitResult unitResult = UnitResult.INSTANCE;
    Object target = this.target;
    switch (mode) {
      case 0:
        // The identity check lets a collection that contains itself print "(this Collection)"
        // instead of recursing.
        return planet == (CollectionBase) target ? "(this Collection)" : String.valueOf(planet);
      case 1:
        CitySearchModel db = (CitySearchModel) target;
        CitySearchParams filter = (CitySearchParams) planet;
        if (filter != null) {
          String filterials = filter.name;
          // A null filter or a name shorter than 3 characters never reaches the database and gets
          // a fresh observable holding an empty list.
          if (!filterials.isEmpty() && filterials.length() >= 3) {
            ChartTheme dbInstance = db.theme;
            String country = filter.country;
            String state = filter.state;
            String tz = filter.timezone;
            return ((CityDatabase_Impl) ((ChartRepository) dbInstance.repository).database)
                .g()
                .a(new String[]{"city_db"}, new CityQuery(filterials, country, state, tz));
          }
        }
        ObservableData mutableLiveData = new MutableObservableData();
        mutableLiveData.setValue(Collections.EMPTY_LIST);
        return mutableLiveData;
      case 2:
        ComponentHelper helper = (ComponentHelper) target;
        ComponentState componentState = (ComponentState) planet;
        // Throws NullPointerException on a null state before helper.state is overwritten.
        componentState.getClass();
        helper.state = componentState;
        return unitResult;
      case 3:
        ResultProvider provider = (ResultProvider) target;
        ((LayoutState) planet).getClass();
        // The argument is only null-checked; the provider result does not depend on it.
        return provider.provide();
      case 4:
        MethodLookupSupplier supplier = (MethodLookupSupplier) target;
        planet.getClass();
        return supplier.get();
      default:
        ValueConsumer consumer = (ValueConsumer) target;
        consumer.accept(planet);
        return unitResult;
    }
  }
}
