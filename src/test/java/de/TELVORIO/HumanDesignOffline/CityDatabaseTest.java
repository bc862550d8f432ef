/*
 * Checks the city search database with the same query and task classes the app uses. Each one runs
 * on the app's database executor inside Room's DBUtil.performBlocking. The singleton is cleared
 * before and after every test, so each test opens its own instance and closes it. The tests cover
 * search by name and by alternative name, the country and state filters, and finding a custom city
 * after inserting it.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.util.DBUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CityDaoTask;
import unnamed.CityDataQuery;
import unnamed.CityQuery;
import unnamed.CityRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDatabaseTest {
    private CityDatabase db;

    @Before
    public void open() {
        // Without the reset, getInstance would return an instance built for an earlier test's
        // application.
        CityDatabase.INSTANCE = null;
        db = CityDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        CityDatabase.INSTANCE = null;
    }

    private Object run(CityDataQuery query, boolean write) throws Exception {
        // performBlocking takes (db, isReadOnly, inTransaction, block), so reads run read-only and
        // writes run in a transaction. Future.get waits for the result and rethrows any failure as
        // an ExecutionException, which fails the test.
        return ChartRoomDatabase.DATABASE_EXECUTOR.submit(() -> DBUtil.performBlocking(db, !write, write, query)).get();
    }

    private CityRecord first(String name, String country, String state) throws Exception {
        // Takes the best match; an empty result throws IndexOutOfBoundsException, which fails the
        // test.
        return (CityRecord) ((List) run(new CityQuery(name, country, state, "DE"), false)).get(0);
    }

    @Test
    public void searchFindsACityByItsNameAndByAnAlternativeName() throws Exception {
        CityRecord byName = first("Münch", "", "");
        assertEquals("München", byName.name);
        assertEquals("Europe/Berlin", byName.timeZone);

        CityRecord byOtherName = first("Munich", "", "");
        assertEquals("München", byOtherName.name);
        assertEquals("Europe/Berlin", byOtherName.timeZone);
    }

    @Test
    public void countryAndStateFiltersPickTheCityOfThatPlace() throws Exception {
        List portlands = (List) run(new CityQuery("Portland", "US", "Maine", "DE"), false);
        assertEquals(1, portlands.size());
        assertEquals("America/New_York", ((CityRecord) portlands.get(0)).timeZone);
        // The same name limited to country "DE" finds nothing, which shows the country filter
        // excludes rows rather than only ranking them.
        assertEquals(0, ((List) run(new CityQuery("Portland", "DE", "", "DE"), false)).size());
    }

    @Test
    public void insertedCustomCityIsFound() throws Exception {
        CityRecord custom = new CityRecord("Hintertupfing", "", "DE", "Bayern", "Europe/Berlin", 47.95, 11.08, 0);
        // Passes write = true so the insert runs inside a transaction before the search that
        // follows.
        run(new CityDaoTask(db.cityDao(), custom, (byte) 1), true);

        CityRecord found = first("Hintertupf", "DE", "");
        assertEquals("Hintertupfing", found.name);
        assertEquals("Europe/Berlin", found.timeZone);
        assertEquals(47.95, found.latitude, 0.0);
    }
}
