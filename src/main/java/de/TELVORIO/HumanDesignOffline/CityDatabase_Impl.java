/*
 * Concrete city database. It supplies an invalidation tracker named "city_db" with no shadow
 * tables or views, a default open delegate, no auto-migrations or specs, and a CityDao created on
 * first use.
 */
package de.TELVORIO.HumanDesignOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CityDao;
import unnamed.DefaultOpenDelegate;
import unnamed.OpenDelegate;
import unnamed.TrackerImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDatabase_Impl extends CityDatabase {
  public volatile CityDao _cityDao;

  @Override
  public final TrackerImpl createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TrackerImpl(this,_shadowTablesMap,_viewTables, "city_db");
  }

  @Override
  public final OpenDelegate createOpenHelper() {
    return new DefaultOpenDelegate(this);
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // A new empty list on each call: no auto-migrations are defined for this database.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // CityDao is listed with an empty list, so it needs no type converters.
    _typeConvertersMap.put(CityDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final CityDao cityDao() {
    // Volatile read without locking once the DAO exists.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        // Checked again inside synchronized(this), so two threads arriving together create only
        // one CityDao and both return it.
        if(_cityDao == null) {
          _cityDao = new CityDao(this);
        }
        return _cityDao;
      }
    }
  }
}
