/*
 * Concrete chart database. It supplies an invalidation tracker named "chart_db" with no shadow
 * tables or views, a default open delegate, no auto-migrations or specs, and a DatabaseHolder
 * created on first use as the chart DAO.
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

import unnamed.DatabaseHolder;
import unnamed.DefaultOpenDelegate;
import unnamed.OpenDelegate;
import unnamed.TrackerImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChartRoomDatabase_Impl extends ChartRoomDatabase {
  public volatile DatabaseHolder _chartDao;

  @Override
  public final TrackerImpl createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TrackerImpl(this,_shadowTablesMap,_viewTables, "chart_db");
  }

  @Override
  public final OpenDelegate createOpenHelper() {
    return new DefaultOpenDelegate(this);
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // Each call returns a new empty list, so no auto-migrations are added and only the manual ones
    // from ChartRoomDatabase apply.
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
    // DatabaseHolder is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(DatabaseHolder.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final DatabaseHolder chartDao() {
    // Lock-free fast path; because the field is volatile, a DAO created by another thread is seen
    // fully built.
    if (_chartDao != null) {
      return _chartDao;
    } else {
      synchronized(this) {
        // Checked again under the lock on this database, so concurrent first calls create a single
        // DatabaseHolder and all return it.
        if(_chartDao == null) {
          _chartDao = new DatabaseHolder(this);
        }
        return _chartDao;
      }
    }
  }
}
