/*
 * Builds one INSERT OR REPLACE statement over every column in DefaultOpenDelegate.CHART_COLUMNS,
 * binds the fields of one ChartData to it by position, and runs it once on the connection Room
 * passes to execute through CityDataQuery.invoke. The statement lives only for that one call and
 * is closed whether the step succeeds or throws. The SQL text is generated from CHART_COLUMNS, but
 * the bind indexes are fixed numbers. Adding, removing or reordering a column there therefore
 * needs the same change to the binds here.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Writes one chart into chart_db (kind 0): a chart with the same name is replaced. Each field goes
 * to the column that WorkSpecQuery's readChartDb reads it back from.
 */
public final class ChartWriteCallback implements CityDataQuery {
    public final DatabaseHolder dao;
    public final ChartData chart;
    public final byte kind;

    public ChartWriteCallback(DatabaseHolder dao, ChartData chart, byte kind) {
        this.dao = dao;
        this.chart = chart;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object connection) {
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (String column : DefaultOpenDelegate.CHART_COLUMNS) {
            // Each CHART_COLUMNS entry is cut at its first space, so an entry such as "x INTEGER"
            // becomes `x`. Every entry must contain a space, because indexOf returns -1 otherwise
            // and append then throws. Both builders grow in the same loop, so there is always one
            // placeholder per column.
            columns.append(columns.length() == 0 ? "`" : ",`").append(column, 0, column.indexOf(' ')).append('`');
            values.append(values.length() == 0 ? "?" : ",?");
        }
        // OR REPLACE turns a clash on a unique key into deleting the old row and inserting this
        // one, instead of failing.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("INSERT OR REPLACE INTO `chart_db` (" + columns + ") VALUES (" + values + ")");
        try {
            ChartData c = this.chart;
            // Indexes are 1-based and must follow the CHART_COLUMNS order: 1 is label, 2 is
            // longitude, 3 to 7 are the five texts below, and 8 is the sidereal time.
            bindText(statement, 1, c.label);
            statement.bindDouble(2, c.longitude);
            String[] groups = {c.title, c.placeName, c.location, c.timeLabel, c.dateLabel};
            for (int i = 0; i < groups.length; i++) {
                // groups[i] goes to index 3 + i, so title is bound at 3 and dateLabel at 7.
                bindText(statement, 3 + i, groups[i]);
            }
            statement.bindDouble(8, c.siderealTime);
            int[] numbers = {c.year, c.utcYear, c.month, c.utcMonth, c.day, c.utcDay, c.hour, c.timeZoneOffset, c.minute, c.second};
            for (int i = 0; i < numbers.length; i++) {
                // The ten ints fill indexes 9 to 18, from year at 9 to second at 18.
                statement.bindLong(9 + i, numbers[i]);
            }
            bindText(statement, 19, c.name);
            bindText(statement, 20, c.firstGateLabel);
            bindText(statement, 21, c.secondGateLabel);
            bindText(statement, 22, c.designedChannels);
            // Booleans are stored as the integers 1 and 0.
            statement.bindLong(23, c.leapSecond ? 1 : 0);
            String[] lists = {c.profileCode, c.gateList, c.extraChannels, c.unassignedChannels, c.lineCodes, c.authority, c.typeName, c.comment};
            for (int i = 0; i < lists.length; i++) {
                // The eight texts fill indexes 24 to 31, from profileCode at 24 to comment at 31.
                bindText(statement, 24 + i, lists[i]);
            }
            statement.bindDouble(32, c.sunLongitude);
            statement.bindDouble(33, c.latitude);
            statement.bindDouble(34, c.julianDay);
            String[] variables = {c.typeLabel, c.senseLabel, c.emotionLabel, c.environmentLabel, c.focusLabel};
            for (int i = 0; i < variables.length; i++) {
                // The five labels fill indexes 35 to 39.
                bindText(statement, 35 + i, variables[i]);
            }
            int[] gates = {c.designGate0, c.designGate1, c.designGate2, c.designGate3, c.designGate4, c.designGate5,
                    c.designGate6, c.designGate7, c.designGate8, c.designGate9, c.designGate10, c.designGate11, c.designGate12,
                    c.personalityGate0, c.personalityGate1, c.personalityGate2, c.personalityGate3, c.personalityGate4,
                    c.personalityGate5, c.personalityGate6, c.personalityGate7, c.personalityGate8, c.personalityGate9,
                    c.personalityGate10, c.personalityGate11, c.personalityGate12};
            for (int i = 0; i < gates.length; i++) {
                // The 26 gates fill indexes 40 to 65, from designGate0 at 40 to personalityGate12
                // at 65. That leaves 66 for daylightSaving, so CHART_COLUMNS must list exactly 66
                // columns in this order.
                statement.bindLong(40 + i, gates[i]);
            }
            statement.bindLong(66, c.daylightSaving ? 1 : 0);
            // One step runs the insert. Room gets null as the block's result.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Also used by CityDaoTask. A null field is stored as SQL NULL through bindNull instead of
     * being passed to bindText, which expects a non-null string.
     */
    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
