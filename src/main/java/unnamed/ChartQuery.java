/*
 * A Room query object whose execute takes an open SQLiteConnection. For the chart kinds it loads
 * every chart_db row through WorkSpecQuery kind 1 and filters them in memory with select and
 * filtered. The other kinds prepare one SQL statement with a single bound argument and read it as
 * city rows, a boolean or nothing.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * One query of the chart, city and work databases, chosen by kind and run by Room with an open
 * connection. Without an argument (kind 1) it reads every saved chart. With one, kind 9 reads a
 * chart by name and 11 deletes it; kinds 0 to 8 and 12 to 16 list the saved charts whose value
 * (see filtered) equals the argument, ignoring case, or, for a value holding a list, contains it.
 * Kinds 17 and 18 find cities by the start of the name or by an alternative name; 21 and 25 are
 * WorkManager's prerequisite check and progress delete.
 */
public final class ChartQuery implements CityDataQuery {
    public final String argument;
    public final byte kind;

    public ChartQuery(String argument, byte kind) {
        this.argument = argument;
        this.kind = kind;
    }

    public ChartQuery(byte kind) {
        this(null, kind);
    }

    @Override
    public final Object execute(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // && binds tighter than ||: with no argument every kind reads all charts, and with one,
        // kinds 0 to 16 except 11 filter in memory, so kind 9 with a name also goes this way.
        if (this.argument == null || this.kind <= 16 && this.kind != 11) {
            LayoutState body = new LayoutState();
            body.connection = connection;
            List charts = (List) new WorkSpecQuery((byte) 1).run(body);
            return this.argument == null ? charts : select(charts);
        }
        String sql;
        switch (this.kind) {
            case 11:
                sql = "DELETE FROM chart_db WHERE name = ?";
                break;
            case 17:
                // The argument is a prefix, so Ber matches Berlin; % or _ in it act as LIKE
                // wildcards, and SQLite's LIKE ignores ASCII case. The 50 most populous matches
                // are returned.
                sql = "SELECT * FROM city_db WHERE name LIKE ? || '%' ORDER BY population DESC LIMIT 50";
                break;
            case 18:
                // Matches a substring anywhere in otherNames, with the same ranking and limit.
                sql = "SELECT * FROM city_db WHERE otherNames LIKE '%' || ? || '%' ORDER BY population DESC LIMIT 50";
                break;
            case 21:
                // Yields 1 when no prerequisite of the work is in a state other than 2, and 0
                // otherwise.
                sql = "SELECT COUNT(*) = 0 FROM dependency WHERE work_spec_id = ? AND prerequisite_id IN (SELECT id FROM workspec WHERE state != 2)";
                break;
            case 25:
            // Kinds above 16 that are not listed here, such as 19, also run this delete.
            default:
                sql = "DELETE FROM WorkProgress WHERE work_spec_id = ?";
        }
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Every statement here has exactly one placeholder.
            statement.bindText(1, this.argument);
            switch (this.kind) {
                case 17:
                case 18:
                    return readCities(statement);
                case 21:
                    // No row gives false; otherwise the 0 or 1 from COUNT(*) = 0 decides.
                    return statement.step() && statement.getLong(0) != 0;
                default:
                    statement.step();
                    return null;
            }
        } finally {
            // Closed in finally, so the statement is released even when binding or reading throws.
            statement.close();
        }
    }

    private static int column(SQLiteStatement statement, String name) {
        // Throws if the result has no column of that name.
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    private static String text(SQLiteStatement statement, String name) {
        int index = column(statement, name);
        // A SQL NULL becomes a Java null.
        return statement.isNull(index) ? null : statement.getText(index);
    }

    private static int number(SQLiteStatement statement, String name) {
        // The 64-bit value is cast to int, which keeps only its low 32 bits.
        return (int) statement.getLong(column(statement, name));
    }

    /** Kind 9: the chart named argument, or null; the filter kinds: the charts that match it. */
    private Object select(List charts) {
        ArrayList matches = new ArrayList();
        for (Object chart : charts) {
            ChartData chartData = (ChartData) chart;
            if (this.kind == 9) {
                // An exact, case-sensitive comparison with the label; the first match is returned
                // at once.
                if (this.argument.equals(chartData.label)) {
                    return chartData;
                }
                continue;
            }
            String value = filtered(chartData);
            // Charts whose compared field is null never match.
            if (value == null) {
                continue;
            }
            // Kinds 1, 4, 6, 14 and 15 compare a list, which matches when it contains the argument.
            boolean list = this.kind == 1 || this.kind == 4 || this.kind == 6 || this.kind == 14 || this.kind == 15;
            // List kinds test for a substring after lower-casing both sides in the default locale;
            // the other kinds need the whole value to be equal, ignoring case.
            if (list ? value.toLowerCase().contains(this.argument.toLowerCase()) : value.equalsIgnoreCase(this.argument)) {
                matches.add(chartData);
            }
        }
        // Kind 9 only gets here when no chart had the name.
        return this.kind == 9 ? null : matches;
    }

    /**
     * The value a filter kind compares, named by its chart_db column (WorkSpecQuery's readChartDb
     * fills the field from that column).
     */
    private String filtered(ChartData chart) {
        // Kind 9 returns before calling this and kind 11 never filters, so default serves kinds 10
        // and 16.
        switch (this.kind) {
            case 0:
                return chart.firstGateLabel; // type
            case 1:
                return chart.lineCodes; // gates
            case 2:
                return chart.senseLabel; // determination
            case 3:
                return chart.profileCode; // profile
            case 4:
                return chart.designedChannels; // definedCenters
            case 5:
                return chart.secondGateLabel; // authority
            case 6:
                return chart.unassignedChannels; // completelyUndefinedCenters
            case 7:
                return chart.authority; // definition
            case 8:
                return chart.emotionLabel; // motivation
            case 12:
                return chart.environmentLabel; // environment
            case 13:
                return chart.focusLabel; // perspective
            case 14:
                return chart.gateList; // channels
            case 15:
                return chart.extraChannels; // undefinedCenters
            default:
                return chart.typeLabel; // variables
        }
    }

    /**
     * Rows of city_db as CityRecords, read like CityQuery reads them.
     */
    public static ArrayList readCities(SQLiteStatement statement) {
        ArrayList list = new ArrayList();
        // Columns are looked up by name on every row, so the column order of city_db does not
        // matter.
        while (statement.step()) {
            CityRecord cityRecord = new CityRecord(text(statement, "name"), text(statement, "otherNames"),
                    text(statement, "country"), text(statement, "state"), text(statement, "timeZone"),
                    statement.getDouble(column(statement, "latitude")), statement.getDouble(column(statement, "longitude")),
                    statement.getLong(column(statement, "population")));
            cityRecord.id = number(statement, "id");
            cityRecord.altitude = text(statement, "altitude");
            list.add(cityRecord);
        }
        return list;
    }
}
