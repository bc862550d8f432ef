package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * One query of the chart, city and work databases, chosen by kind and run by Room with an open
 * connection. Without an argument (kind 1) it reads every saved chart. With one, kind 9 reads a
 * chart by name and 11 deletes it; kinds 0 to 8 and 12 to 16 list the charts whose column (named
 * in FILTERS) equals the argument, ignoring case, or, for a column holding a list, contains it.
 * Kinds 17 and 18 find cities by the start of the name or by an alternative name; 21 and 25 are
 * WorkManager's prerequisite check and progress delete.
 */
public final class ChartQuery implements CityDataQuery {
    /**
     * The filtered column of each filter kind (index = kind); "%" marks a column holding a list.
     */
    public static final String[] FILTERS = {"type", "%gates", "determination", "profile", "%definedCenters",
            "authority", "%completelyUndefinedCenters", "definition", "motivation", null, null, null,
            "environment", "perspective", "%channels", "%undefinedCenters", "variables"};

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
        if (this.argument == null) {
            LayoutState body = new LayoutState();
            body.connection = connection;
            return new WorkSpecQuery((byte) 1).run(body);
        }
        String sql;
        switch (this.kind) {
            case 9:
                sql = "SELECT * FROM chart_db WHERE name = ? LIMIT 1";
                break;
            case 11:
                sql = "DELETE FROM chart_db WHERE name = ?";
                break;
            case 17:
                sql = "SELECT * FROM city_db WHERE name LIKE ? || '%' ORDER BY population DESC LIMIT 50";
                break;
            case 18:
                sql = "SELECT * FROM city_db WHERE otherNames LIKE '%' || ? || '%' ORDER BY population DESC LIMIT 50";
                break;
            case 21:
                sql = "SELECT COUNT(*) = 0 FROM dependency WHERE work_spec_id = ? AND prerequisite_id IN (SELECT id FROM workspec WHERE state != 2)";
                break;
            case 25:
                sql = "DELETE FROM WorkProgress WHERE work_spec_id = ?";
                break;
            default:
                String column = FILTERS[this.kind];
                sql = column.startsWith("%")
                        ? "SELECT * FROM chart_db WHERE `" + column.substring(1) + "` LIKE '%' || ? || '%' ORDER BY name"
                        : "SELECT * FROM chart_db WHERE `" + column + "` = ? COLLATE NOCASE ORDER BY name";
        }
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, this.argument);
            switch (this.kind) {
                case 9:
                    ArrayList charts = readCharts(statement);
                    return charts.isEmpty() ? null : charts.get(0);
                case 11:
                case 25:
                    statement.step();
                    return null;
                case 17:
                case 18:
                    return readCities(statement);
                case 21:
                    return statement.step() && statement.getLong(0) != 0;
                default:
                    return readCharts(statement);
            }
        } finally {
            statement.close();
        }
    }

    private static int column(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    private static String text(SQLiteStatement statement, String name) {
        int index = column(statement, name);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    private static int number(SQLiteStatement statement, String name) {
        return (int) statement.getLong(column(statement, name));
    }

    /**
     * Rows of chart_db, each column into the ChartData field WorkSpecQuery's readChartDb fills from
     * it.
     */
    public static ArrayList readCharts(SQLiteStatement statement) {
        ArrayList list = new ArrayList();
        while (statement.step()) {
            ChartData chartData = new ChartData();
            chartData.label = text(statement, "name");
            chartData.longitude = statement.getDouble(column(statement, "julDay"));
            chartData.title = text(statement, "gender");
            chartData.placeName = text(statement, "group");
            chartData.location = text(statement, "group1");
            chartData.timeLabel = text(statement, "group2");
            chartData.dateLabel = text(statement, "group3");
            chartData.siderealTime = statement.getDouble(column(statement, "designJulDay"));
            chartData.year = number(statement, "year");
            chartData.utcYear = number(statement, "designYear");
            chartData.month = number(statement, "month");
            chartData.utcMonth = number(statement, "designMonth");
            chartData.day = number(statement, "day");
            chartData.utcDay = number(statement, "designDay");
            chartData.hour = number(statement, "hour");
            chartData.timeZoneOffset = number(statement, "designHour");
            chartData.minute = number(statement, "minute");
            chartData.second = number(statement, "designMinute");
            chartData.name = text(statement, "timeZone");
            chartData.firstGateLabel = text(statement, "type");
            chartData.secondGateLabel = text(statement, "authority");
            chartData.designedChannels = text(statement, "definedCenters");
            chartData.leapSecond = number(statement, "main") != 0;
            chartData.profileCode = text(statement, "profile");
            chartData.gateList = text(statement, "channels");
            chartData.extraChannels = text(statement, "undefinedCenters");
            chartData.unassignedChannels = text(statement, "completelyUndefinedCenters");
            chartData.lineCodes = text(statement, "gates");
            chartData.authority = text(statement, "definition");
            chartData.typeName = text(statement, "incarnationCross");
            chartData.comment = text(statement, "cityOfBirth");
            chartData.sunLongitude = statement.getDouble(column(statement, "latitude"));
            chartData.latitude = statement.getDouble(column(statement, "longitude"));
            chartData.julianDay = statement.getDouble(column(statement, "altitude"));
            chartData.typeLabel = text(statement, "variables");
            chartData.senseLabel = text(statement, "determination");
            chartData.emotionLabel = text(statement, "motivation");
            chartData.environmentLabel = text(statement, "environment");
            chartData.focusLabel = text(statement, "perspective");
            chartData.designGate0 = number(statement, "sun");
            chartData.designGate1 = number(statement, "earth");
            chartData.designGate2 = number(statement, "moon");
            chartData.designGate3 = number(statement, "north");
            chartData.designGate4 = number(statement, "south");
            chartData.designGate5 = number(statement, "mercury");
            chartData.designGate6 = number(statement, "venus");
            chartData.designGate7 = number(statement, "mars");
            chartData.designGate8 = number(statement, "jupiter");
            chartData.designGate9 = number(statement, "saturn");
            chartData.designGate10 = number(statement, "uranus");
            chartData.designGate11 = number(statement, "neptun");
            chartData.designGate12 = number(statement, "pluto");
            chartData.personalityGate0 = number(statement, "sunD");
            chartData.personalityGate1 = number(statement, "earthD");
            chartData.personalityGate2 = number(statement, "moonD");
            chartData.personalityGate3 = number(statement, "northD");
            chartData.personalityGate4 = number(statement, "southD");
            chartData.personalityGate5 = number(statement, "mercuryD");
            chartData.personalityGate6 = number(statement, "venusD");
            chartData.personalityGate7 = number(statement, "marsD");
            chartData.personalityGate8 = number(statement, "jupiterD");
            chartData.personalityGate9 = number(statement, "saturnD");
            chartData.personalityGate10 = number(statement, "uranusD");
            chartData.personalityGate11 = number(statement, "neptunD");
            chartData.personalityGate12 = number(statement, "plutoD");
            chartData.daylightSaving = number(statement, "exactTime") != 0;
            list.add(chartData);
        }
        return list;
    }

    /**
     * Rows of city_db as CityRecords, read like CityQuery reads them.
     */
    public static ArrayList readCities(SQLiteStatement statement) {
        ArrayList list = new ArrayList();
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
