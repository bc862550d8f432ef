/*
 * Robolectric tests of chart_db through the app's ChartRepository, DatabaseRunnable and
 * ChartQuery. open and close clear the ChartRoomDatabase singleton on both sides, so each test
 * builds its own database and no rows leak between tests. Every save and query is submitted to
 * DATABASE_EXECUTOR and blocked on, so each step has finished before the next one runs. chart
 * fills fields by reflection over STORED, so a dropped or mixed-up column shows up as a failed
 * field.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ChartData;
import unnamed.ChartQuery;
import unnamed.ChartRepository;
import unnamed.DatabaseRunnable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartDatabaseTest {
    /**
     * Every ChartData field that chart_db stores.
     */
    private static final String[] STORED = {"label", "longitude", "title", "placeName", "location", "timeLabel",
            "dateLabel", "siderealTime", "year", "utcYear", "month", "utcMonth", "day", "utcDay", "hour",
            "timeZoneOffset", "minute", "second", "name", "firstGateLabel", "secondGateLabel", "designedChannels",
            "leapSecond", "profileCode", "gateList", "extraChannels", "unassignedChannels", "lineCodes", "authority",
            "typeName", "comment", "sunLongitude", "latitude", "julianDay", "typeLabel", "senseLabel", "emotionLabel",
            "environmentLabel", "focusLabel", "designGate0", "designGate1", "designGate2", "designGate3",
            "designGate4", "designGate5", "designGate6", "designGate7", "designGate8", "designGate9", "designGate10",
            "designGate11", "designGate12", "personalityGate0", "personalityGate1", "personalityGate2",
            "personalityGate3", "personalityGate4", "personalityGate5", "personalityGate6", "personalityGate7",
            "personalityGate8", "personalityGate9", "personalityGate10", "personalityGate11", "personalityGate12",
            "daylightSaving"};

    private ChartRoomDatabase db;
    private ChartRepository repository;

    @Before
    public void open() {
        // Without this, getDatabase could return an instance left over from another test class.
        ChartRoomDatabase.INSTANCE = null;
        db = ChartRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        repository = new ChartRepository(db);
    }

    @After
    public void close() {
        db.close();
        ChartRoomDatabase.INSTANCE = null;
    }

    /**
     * A chart whose stored fields all differ from each other and from the defaults.
     */
    private static ChartData chart(String name) throws Exception {
        ChartData chart = new ChartData();
        // Index i decides each value: a String gets its field name, "-" and the chart name; a
        // double gets i + 0.25; an int gets i + 1; anything else gets true. So index 1, longitude,
        // gets 1.25, and no two numbers repeat.
        for (int i = 0; i < STORED.length; i++) {
            java.lang.reflect.Field field = ChartData.class.getField(STORED[i]);
            Class type = field.getType();
            if (type == String.class) {
                field.set(chart, STORED[i] + "-" + name);
            } else if (type == double.class) {
                field.setDouble(chart, i + 0.25);
            } else if (type == int.class) {
                field.setInt(chart, i + 1);
            } else {
                field.setBoolean(chart, true);
            }
        }
        // label then holds the bare name, which names() returns and the tests compare.
        chart.label = name;
        return chart;
    }

    private void save(ChartData chart, byte mode) throws Exception {
        // get() waits for the runnable and rethrows anything it threw, wrapped in an
        // ExecutionException, so a failed save fails the test.
        ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(repository, chart, mode)).get();
    }

    private Object query(ChartQuery query) throws Exception {
        return ChartRoomDatabase.DATABASE_EXECUTOR.submit(() -> DBUtil.performBlocking(db, true, false, query)).get();
    }

    private List<String> names(Object charts) {
        List<String> names = new ArrayList<>();
        for (Object chart : (List) charts) {
            names.add(((ChartData) chart).label);
        }
        return names;
    }

    @Test
    public void savedChartReadsBackFieldForField() throws Exception {
        ChartData saved = chart("Ada");
        save(saved, (byte) 1);

        List charts = (List) query(new ChartQuery((byte) 1));
        assertEquals(1, charts.size());
        for (String field : STORED) {
            // The field name is the assertion message, so a failure says which column came back
            // wrong.
            assertEquals(field, ChartData.class.getField(field).get(saved), ChartData.class.getField(field).get(charts.get(0)));
        }
    }

    @Test
    public void deleteByNameRemovesOnlyThatChart() throws Exception {
        save(chart("Ada"), (byte) 1);
        save(chart("Grace"), (byte) 1);
        // Mode 0 with an "Ada" chart removes it by label; "Grace", saved with mode 1 like Ada,
        // stays.
        save(chart("Ada"), (byte) 0);

        assertEquals(List.of("Grace"), names(query(new ChartQuery((byte) 1))));
        assertNull(query(new ChartQuery("Ada", (byte) 9)));
    }

    @Test
    public void filtersMatchListColumnsByEntryAndValuesIgnoringCase() throws Exception {
        ChartData five = chart("Five");
        // The commas make each code a delimited entry: ",5," finds ",1,5,9," but not ",15,",
        // although "15" contains a 5.
        five.lineCodes = ",1,5,9,";
        five.firstGateLabel = "Generator";
        ChartData fifteen = chart("Fifteen");
        fifteen.lineCodes = ",15,";
        fifteen.firstGateLabel = "Manifesting Generator";
        save(five, (byte) 1);
        save(fifteen, (byte) 1);

        assertEquals(List.of("Five"), names(query(new ChartQuery(",5,", (byte) 1))));
        // Lowercase "generator" finds "Generator" but not "Manifesting Generator": case is
        // ignored, yet the whole value must match.
        assertEquals(List.of("Five"), names(query(new ChartQuery("generator", (byte) 0))));
    }
}
