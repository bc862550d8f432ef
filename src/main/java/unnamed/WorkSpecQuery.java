/*
 * Runs one of several small operations chosen by a byte kind, most of them reads or writes against
 * a database handle passed in as the argument. run switches on kind. Two branches map every
 * chart_db row into ChartData objects. Several build lists of WorkManager JobRecords from workspec
 * rows, filtered by state, by schedule mark and by content URI triggers, and others count, delete
 * or reset rows. The rest are small conversions: picking a CoroutineDispatcher out of a context
 * element, formatting a map entry, testing uiMode bits of Resources, stepping a cursor or
 * returning the argument unchanged. Each database branch closes its cursor in a finally block, and
 * any Throwable is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.WorkInfo;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.NetworkType;
import androidx.work.Data;
import androidx.work.BackoffPolicy;
import android.content.res.Resources;

import androidx.collection.MutableIntList;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Unit;

/**
 * Holds no state besides kind, so one instance always performs the same operation and can be
 * reused. The argument run expects depends on kind: LayoutState for the query branches, SqlCursor
 * for 8 and 9, and ContextElement, Map.Entry, RoomDatabaseConfig or Resources for the others.
 */
public final class WorkSpecQuery implements ObjectFunction {
    /**
     * Selects the branch of run. Values 0 to 17 have their own cases, and every other value falls
     * to the default that lists rows with state=1; because byte is signed, that includes negative
     * values.
     */
    public final byte kind;

    /**
     * No range check is made, so an out-of-range kind is accepted and lands on the default branch
     * of run.
     */
    public WorkSpecQuery(byte kind) {
        this.kind = kind;
    }

    /**
     * Whatever params are passed, this instance is fixed to kind 5. Its run casts the argument to
     * RoomDatabaseConfig, null-checks it and always throws ListStateException(0).
     */
    public WorkSpecQuery(WorkerParameters workerParams) {
        this.kind = (byte) 5;
    }

    /**
     * Reads every row of chart_db, ordered by name, into a new ArrayList with one ChartData per
     * row, and closes the cursor even if a read throws. A table with no rows gives an empty list.
     * Kind 1 calls this, and kind 0 repeats the same body inline.
     */
    private final Object readChartDb(Object obj) throws Exception {
        // The argument must be a LayoutState; any other type fails here with ClassCastException,
        // which run rethrows.
        LayoutState body = (LayoutState) obj;
        // The query takes no bound arguments, and ORDER BY name fixes the order of the returned
        // list.
        SqlCursor query = body.query("SELECT * from chart_db ORDER BY name");
        try {
            // Each column index is resolved once, before the loop, through AppUtils.columnIndex
            // and then reused for every row.
            int columnIndex = AppUtils.columnIndex(query, "name");
            int columnIndex2 = AppUtils.columnIndex(query, "julDay");
            int columnIndex3 = AppUtils.columnIndex(query, "gender");
            int columnIndex4 = AppUtils.columnIndex(query, "group");
            int columnIndex5 = AppUtils.columnIndex(query, "group1");
            int columnIndex6 = AppUtils.columnIndex(query, "group2");
            int columnIndex7 = AppUtils.columnIndex(query, "group3");
            int columnIndex8 = AppUtils.columnIndex(query, "designJulDay");
            int columnIndex9 = AppUtils.columnIndex(query, "year");
            int columnIndex10 = AppUtils.columnIndex(query, "designYear");
            int columnIndex11 = AppUtils.columnIndex(query, "month");
            int columnIndex12 = AppUtils.columnIndex(query, "designMonth");
            int columnIndex13 = AppUtils.columnIndex(query, "day");
            int columnIndex14 = AppUtils.columnIndex(query, "designDay");
            int columnIndex15 = AppUtils.columnIndex(query, "hour");
            int columnIndex16 = AppUtils.columnIndex(query, "designHour");
            int columnIndex17 = AppUtils.columnIndex(query, "minute");
            int columnIndex18 = AppUtils.columnIndex(query, "designMinute");
            int columnIndex19 = AppUtils.columnIndex(query, "timeZone");
            int columnIndex20 = AppUtils.columnIndex(query, "type");
            int columnIndex21 = AppUtils.columnIndex(query, "authority");
            int columnIndex22 = AppUtils.columnIndex(query, "definedCenters");
            int columnIndex23 = AppUtils.columnIndex(query, "main");
            int columnIndex24 = AppUtils.columnIndex(query, "profile");
            int columnIndex25 = AppUtils.columnIndex(query, "channels");
            int columnIndex26 = AppUtils.columnIndex(query, "undefinedCenters");
            int columnIndex27 = AppUtils.columnIndex(query, "completelyUndefinedCenters");
            int columnIndex28 = AppUtils.columnIndex(query, "gates");
            int columnIndex29 = AppUtils.columnIndex(query, "definition");
            int columnIndex30 = AppUtils.columnIndex(query, "incarnationCross");
            int columnIndex31 = AppUtils.columnIndex(query, "cityOfBirth");
            int columnIndex32 = AppUtils.columnIndex(query, "latitude");
            int columnIndex33 = AppUtils.columnIndex(query, "longitude");
            int columnIndex34 = AppUtils.columnIndex(query, "altitude");
            int columnIndex35 = AppUtils.columnIndex(query, "variables");
            int columnIndex36 = AppUtils.columnIndex(query, "determination");
            int columnIndex37 = AppUtils.columnIndex(query, "motivation");
            int columnIndex38 = AppUtils.columnIndex(query, "environment");
            int columnIndex39 = AppUtils.columnIndex(query, "perspective");
            int columnIndex40 = AppUtils.columnIndex(query, "sun");
            int columnIndex41 = AppUtils.columnIndex(query, "earth");
            int columnIndex42 = AppUtils.columnIndex(query, "moon");
            int columnIndex43 = AppUtils.columnIndex(query, "north");
            int columnIndex44 = AppUtils.columnIndex(query, "south");
            int columnIndex45 = AppUtils.columnIndex(query, "mercury");
            int columnIndex46 = AppUtils.columnIndex(query, "venus");
            int columnIndex47 = AppUtils.columnIndex(query, "mars");
            int columnIndex48 = AppUtils.columnIndex(query, "jupiter");
            int columnIndex49 = AppUtils.columnIndex(query, "saturn");
            int columnIndex50 = AppUtils.columnIndex(query, "uranus");
            int columnIndex51 = AppUtils.columnIndex(query, "neptun");
            int columnIndex52 = AppUtils.columnIndex(query, "pluto");
            int columnIndex53 = AppUtils.columnIndex(query, "sunD");
            int columnIndex54 = AppUtils.columnIndex(query, "earthD");
            int columnIndex55 = AppUtils.columnIndex(query, "moonD");
            int columnIndex56 = AppUtils.columnIndex(query, "northD");
            int columnIndex57 = AppUtils.columnIndex(query, "southD");
            int columnIndex58 = AppUtils.columnIndex(query, "mercuryD");
            int columnIndex59 = AppUtils.columnIndex(query, "venusD");
            int columnIndex60 = AppUtils.columnIndex(query, "marsD");
            int columnIndex61 = AppUtils.columnIndex(query, "jupiterD");
            int columnIndex62 = AppUtils.columnIndex(query, "saturnD");
            int columnIndex63 = AppUtils.columnIndex(query, "uranusD");
            int columnIndex64 = AppUtils.columnIndex(query, "neptunD");
            int columnIndex65 = AppUtils.columnIndex(query, "plutoD");
            int columnIndex66 = AppUtils.columnIndex(query, "exactTime");
            // A raw ArrayList is built; callers get it back as an Object and must cast it to a
            // list of ChartData.
            ArrayList arrayList = new ArrayList();
            while (query.moveToNext()) {
                ChartData chartData = new ChartData();
                // Text columns are checked for NULL first, so SQL NULL becomes a Java null;
                // numeric columns get no such check and are read directly.
                chartData.label = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                // Column names and field names do not line up: julDay is stored as a double in
                // longitude and gender goes to title. Keep these pairs exactly as written when
                // editing.
                chartData.longitude = query.getDouble(columnIndex2);
                chartData.title = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // The four group columns, group, group1, group2 and group3, fill placeName,
                // location, timeLabel and dateLabel in that order.
                chartData.placeName = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                chartData.location = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                chartData.timeLabel = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                chartData.dateLabel = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                // designJulDay is read as a double into siderealTime.
                chartData.siderealTime = query.getDouble(columnIndex8);
                // Integer columns are read as long and narrowed to int, which keeps only the low
                // 32 bits.
                chartData.year = (int) query.getLong(columnIndex9);
                // Each plain date column is followed by its design counterpart: year goes to year
                // and designYear to utcYear, and month and day follow the same pattern.
                chartData.utcYear = (int) query.getLong(columnIndex10);
                chartData.month = (int) query.getLong(columnIndex11);
                chartData.utcMonth = (int) query.getLong(columnIndex12);
                chartData.day = (int) query.getLong(columnIndex13);
                chartData.utcDay = (int) query.getLong(columnIndex14);
                chartData.hour = (int) query.getLong(columnIndex15);
                // designHour fills timeZoneOffset, and designMinute likewise fills second, not
                // fields of matching name.
                chartData.timeZoneOffset = (int) query.getLong(columnIndex16);
                chartData.minute = (int) query.getLong(columnIndex17);
                chartData.second = (int) query.getLong(columnIndex18);
                // The text columns timeZone, type and authority fill name, firstGateLabel and
                // secondGateLabel.
                chartData.name = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                chartData.firstGateLabel = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                chartData.secondGateLabel = query.isNull(columnIndex21) ? null : query.getString(columnIndex21);
                chartData.designedChannels = query.isNull(columnIndex22) ? null : query.getString(columnIndex22);
                // The main column becomes the leapSecond flag: any nonzero low 32 bits give true
                // and zero gives false.
                chartData.leapSecond = ((int) query.getLong(columnIndex23)) != 0;
                chartData.profileCode = query.isNull(columnIndex24) ? null : query.getString(columnIndex24);
                chartData.gateList = query.isNull(columnIndex25) ? null : query.getString(columnIndex25);
                chartData.extraChannels = query.isNull(columnIndex26) ? null : query.getString(columnIndex26);
                chartData.unassignedChannels = query.isNull(columnIndex27) ? null : query.getString(columnIndex27);
                chartData.lineCodes = query.isNull(columnIndex28) ? null : query.getString(columnIndex28);
                chartData.authority = query.isNull(columnIndex29) ? null : query.getString(columnIndex29);
                chartData.typeName = query.isNull(columnIndex30) ? null : query.getString(columnIndex30);
                chartData.comment = query.isNull(columnIndex31) ? null : query.getString(columnIndex31);
                // The three coordinate columns shift by one: latitude goes to sunLongitude,
                // longitude to latitude and altitude to julianDay.
                chartData.sunLongitude = query.getDouble(columnIndex32);
                chartData.latitude = query.getDouble(columnIndex33);
                chartData.julianDay = query.getDouble(columnIndex34);
                // The five text columns from variables through perspective fill typeLabel,
                // senseLabel, emotionLabel, environmentLabel and focusLabel in that order.
                chartData.typeLabel = query.isNull(columnIndex35) ? null : query.getString(columnIndex35);
                chartData.senseLabel = query.isNull(columnIndex36) ? null : query.getString(columnIndex36);
                chartData.emotionLabel = query.isNull(columnIndex37) ? null : query.getString(columnIndex37);
                chartData.environmentLabel = query.isNull(columnIndex38) ? null : query.getString(columnIndex38);
                chartData.focusLabel = query.isNull(columnIndex39) ? null : query.getString(columnIndex39);
                // The thirteen columns from sun to pluto fill designGate0 to designGate12 in
                // order, and the D-suffixed columns that follow fill personalityGate0 to
                // personalityGate12.
                chartData.designGate0 = (int) query.getLong(columnIndex40);
                chartData.designGate1 = (int) query.getLong(columnIndex41);
                chartData.designGate2 = (int) query.getLong(columnIndex42);
                chartData.designGate3 = (int) query.getLong(columnIndex43);
                chartData.designGate4 = (int) query.getLong(columnIndex44);
                chartData.designGate5 = (int) query.getLong(columnIndex45);
                chartData.designGate6 = (int) query.getLong(columnIndex46);
                chartData.designGate7 = (int) query.getLong(columnIndex47);
                chartData.designGate8 = (int) query.getLong(columnIndex48);
                chartData.designGate9 = (int) query.getLong(columnIndex49);
                chartData.designGate10 = (int) query.getLong(columnIndex50);
                chartData.designGate11 = (int) query.getLong(columnIndex51);
                chartData.designGate12 = (int) query.getLong(columnIndex52);
                chartData.personalityGate0 = (int) query.getLong(columnIndex53);
                chartData.personalityGate1 = (int) query.getLong(columnIndex54);
                chartData.personalityGate2 = (int) query.getLong(columnIndex55);
                chartData.personalityGate3 = (int) query.getLong(columnIndex56);
                chartData.personalityGate4 = (int) query.getLong(columnIndex57);
                chartData.personalityGate5 = (int) query.getLong(columnIndex58);
                chartData.personalityGate6 = (int) query.getLong(columnIndex59);
                chartData.personalityGate7 = (int) query.getLong(columnIndex60);
                chartData.personalityGate8 = (int) query.getLong(columnIndex61);
                chartData.personalityGate9 = (int) query.getLong(columnIndex62);
                chartData.personalityGate10 = (int) query.getLong(columnIndex63);
                chartData.personalityGate11 = (int) query.getLong(columnIndex64);
                chartData.personalityGate12 = (int) query.getLong(columnIndex65);
                // exactTime becomes daylightSaving, which is true for any nonzero value.
                chartData.daylightSaving = ((int) query.getLong(columnIndex66)) != 0;
                // Objects are appended in cursor order, so the list keeps the ORDER BY name
                // sequence.
                arrayList.add(chartData);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor whether the loop finishes or a column read
            // throws.
            query.close();
        }
    }

    /**
     * Lists each work_spec_id in SystemIdInfo once, as Strings in the order the query yields them.
     * DISTINCT drops repeats, and an empty table gives an empty list. Kind 7 calls this.
     */
    private final Object getDistinctWorkSpecIds(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        // getClass on a null argument throws NullPointerException before any query is issued.
        body.getClass();
        SqlCursor query = body.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
        try {
            ArrayList arrayList = new ArrayList();
            while (query.moveToNext()) {
                // Only one column is selected, so the value is read by position 0 without a name
                // lookup.
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Collects column 0 of each remaining row of the given cursor as an int in a MutableIntList,
     * then returns whatever ChartUtils.getNonEmptyOrDefault gives for that list. The cursor is not
     * closed here, so closing it stays with the caller. Kind 9 calls this.
     */
    private final Object readIntIds(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        // A null cursor fails here with NullPointerException before the list is created.
        cursor.getClass();
        MutableIntList intList = new MutableIntList();
        // Reading starts at the cursor's current position, so rows already stepped past are not
        // collected.
        while (cursor.moveToNext()) {
            // Values are narrowed from long to int; for example, 4294967297 becomes 1.
            intList.add((int) cursor.getLong(0));
        }
        // The returned value comes from ChartUtils.getNonEmptyOrDefault for this list, including
        // when no rows were read.
        return ChartUtils.getNonEmptyOrDefault(intList);
    }

    /**
     * Lists enqueued rows (state 0) that have no schedule request and a non-empty
     * content_uri_triggers blob, oldest last_enqueue_time first, with no row limit. Kind 12 calls
     * this.
     */
    private final Object getTriggeredEligibleWorkSpecs(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        // A value of -1 in schedule_requested_at marks a row with no schedule request; kind 16
        // writes that same value when it resets rows.
        SqlCursor query = body.query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
        try {
            // These 33 columns are the same list every workspec reader here uses. Positions come
            // from the result set, so the column order of SELECT * does not matter.
            int columnIndex = AppUtils.columnIndex(query, "id");
            int columnIndex2 = AppUtils.columnIndex(query, "state");
            int columnIndex3 = AppUtils.columnIndex(query, "worker_class_name");
            int columnIndex4 = AppUtils.columnIndex(query, "input_merger_class_name");
            int columnIndex5 = AppUtils.columnIndex(query, "input");
            int columnIndex6 = AppUtils.columnIndex(query, "output");
            int columnIndex7 = AppUtils.columnIndex(query, "initial_delay");
            int columnIndex8 = AppUtils.columnIndex(query, "interval_duration");
            int columnIndex9 = AppUtils.columnIndex(query, "flex_duration");
            int columnIndex10 = AppUtils.columnIndex(query, "run_attempt_count");
            int columnIndex11 = AppUtils.columnIndex(query, "backoff_policy");
            int columnIndex12 = AppUtils.columnIndex(query, "backoff_delay_duration");
            int columnIndex13 = AppUtils.columnIndex(query, "last_enqueue_time");
            int columnIndex14 = AppUtils.columnIndex(query, "minimum_retention_duration");
            int columnIndex15 = AppUtils.columnIndex(query, "schedule_requested_at");
            int columnIndex16 = AppUtils.columnIndex(query, "run_in_foreground");
            int columnIndex17 = AppUtils.columnIndex(query, "out_of_quota_policy");
            int columnIndex18 = AppUtils.columnIndex(query, "period_count");
            int columnIndex19 = AppUtils.columnIndex(query, "generation");
            int columnIndex20 = AppUtils.columnIndex(query, "next_schedule_time_override");
            int columnIndex21 = AppUtils.columnIndex(query, "next_schedule_time_override_generation");
            int columnIndex22 = AppUtils.columnIndex(query, "stop_reason");
            int columnIndex23 = AppUtils.columnIndex(query, "trace_tag");
            int columnIndex24 = AppUtils.columnIndex(query, "backoff_on_system_interruptions");
            int columnIndex25 = AppUtils.columnIndex(query, "required_network_type");
            int columnIndex26 = AppUtils.columnIndex(query, "required_network_request");
            int columnIndex27 = AppUtils.columnIndex(query, "requires_charging");
            int columnIndex28 = AppUtils.columnIndex(query, "requires_device_idle");
            int columnIndex29 = AppUtils.columnIndex(query, "requires_battery_not_low");
            int columnIndex30 = AppUtils.columnIndex(query, "requires_storage_not_low");
            int columnIndex31 = AppUtils.columnIndex(query, "trigger_content_update_delay");
            int columnIndex32 = AppUtils.columnIndex(query, "trigger_max_content_delay");
            int columnIndex33 = AppUtils.columnIndex(query, "content_uri_triggers");
            ArrayList arrayList = new ArrayList();
            while (query.moveToNext()) {
                // id, worker_class_name and input_merger_class_name are read without a NULL check,
                // unlike trace_tag further down.
                String string = query.getString(columnIndex);
                // WorkTypeConverters.intToState turns the stored integer back into a
                // WorkInfo.State; the WHERE clause guarantees 0, which is ENQUEUED.
                WorkInfo.State state = WorkTypeConverters.intToState((int) query.getLong(columnIndex2));
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                byte[] blob = query.getBlob(columnIndex5);
                Data emptyPayload = Data.EMPTY;
                // The input and output blobs are decoded into Data objects by Data.fromByteArray.
                Data fromBytes = Data.fromByteArray(blob);
                Data fromBytes2 = Data.fromByteArray(query.getBlob(columnIndex6));
                // Delays, intervals and timestamps stay as longs; only the attempt count, period
                // count, generations and stop_reason are narrowed to int.
                long j = query.getLong(columnIndex7);
                long j2 = query.getLong(columnIndex8);
                long j3 = query.getLong(columnIndex9);
                int i = (int) query.getLong(columnIndex10);
                // backoff_policy, out_of_quota_policy and required_network_type are stored as ints
                // and mapped to enums by WorkTypeConverters. Despite the local names, jobData
                // holds the BackoffPolicy and backoffPolicy holds the OutOfQuotaPolicy.
                BackoffPolicy jobData = WorkTypeConverters.intToBackoffPolicy((int) query.getLong(columnIndex11));
                long j4 = query.getLong(columnIndex12);
                long j5 = query.getLong(columnIndex13);
                long j6 = query.getLong(columnIndex14);
                long j7 = query.getLong(columnIndex15);
                // run_in_foreground and the four requires_* columns become booleans, true for any
                // nonzero low 32 bits.
                boolean z = ((int) query.getLong(columnIndex16)) != 0;
                OutOfQuotaPolicy backoffPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) query.getLong(columnIndex17));
                int i2 = (int) query.getLong(columnIndex18);
                int i3 = (int) query.getLong(columnIndex19);
                long j8 = query.getLong(columnIndex20);
                int i4 = (int) query.getLong(columnIndex21);
                int i5 = (int) query.getLong(columnIndex22);
                // trace_tag is nullable and stays null when the column is NULL.
                String string4 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                // backoff_on_system_interruptions has three states: NULL stays null, a nonzero
                // value gives TRUE and zero gives FALSE.
                Number valueOf = query.isNull(columnIndex24) ? null : Integer.valueOf((int) query.getLong(columnIndex24));
                Boolean boolValueOf = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                NetworkType networkType = WorkTypeConverters.intToNetworkType((int) query.getLong(columnIndex25));
                // The ObjectUtils helpers decode the network request blob and the URI trigger
                // blob; the trigger set is a LinkedHashSet, so it keeps the order the decoder
                // produces.
                NetworkSpec networkRequest = ObjectUtils.toNetworkRequest(query.getBlob(columnIndex26));
                boolean z2 = ((int) query.getLong(columnIndex27)) != 0;
                boolean z3 = ((int) query.getLong(columnIndex28)) != 0;
                boolean z4 = ((int) query.getLong(columnIndex29)) != 0;
                boolean z5 = ((int) query.getLong(columnIndex30)) != 0;
                long j9 = query.getLong(columnIndex31);
                long j10 = query.getLong(columnIndex32);
                LinkedHashSet set = ObjectUtils.toUriSet(query.getBlob(columnIndex33));
                // Constraints takes nine values: the network request, the network type, the four
                // requires_* flags in column order (charging, device idle, battery not low,
                // storage not low), the two trigger delays and the URI set.
                Constraints constraints = new Constraints(networkRequest, networkType, z2, z3, z4, z5, j9, j10, set);
                // JobRecord takes 25 arguments in column order, except that the Constraints object
                // goes after flex_duration and before run_attempt_count. A new column must be
                // added in the same slot in every workspec reader here.
                arrayList.add(new JobRecord(string, state, string2, string3, fromBytes, fromBytes2, j, j2, j3, constraints, i, jobData, j4, j5, j6, j7, z, backoffPolicy, i2, i3, j8, i4, i5, string4, boolValueOf));
            }
            return arrayList;
        } finally {
            // The cursor is closed whether mapping succeeds or a converter throws partway through
            // the rows.
            query.close();
        }
    }

    /**
     * Counts workspec rows that have content URI triggers and are not in state 2, 3 or 5, and
     * returns the count as a boxed Integer. Kind 11 calls this.
     */
    private final Object countTriggeredUnfinishedWork(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        // NOT IN (2, 3, 5) leaves out SUCCEEDED, FAILED and CANCELLED in WorkTypeConverters'
        // numbering, so rows in states 0, 1 and 4 are counted. A row whose triggers blob is empty
        // is not counted.
        SqlCursor query = body.query("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
        try {
            // COUNT(*) yields one row, so the fallback of 0 applies only if the cursor yields no
            // row at all.
            return query.moveToNext() ? (int) query.getLong(0) : 0;
        } finally {
            query.close();
        }
    }

    /**
     * Lists enqueued rows whose schedule_requested_at holds any value other than -1, meaning rows
     * already marked as requested. There is no ORDER BY, so the list comes back in whatever order
     * the database returns. Kind 13 calls this.
     */
    private final Object getScheduledWorkSpecs(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        SqlCursor query = body.query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
        try {
            // The row mapping below matches getTriggeredEligibleWorkSpecs statement for statement;
            // only the WHERE clause and the missing ORDER BY differ.
            int columnIndex = AppUtils.columnIndex(query, "id");
            int columnIndex2 = AppUtils.columnIndex(query, "state");
            int columnIndex3 = AppUtils.columnIndex(query, "worker_class_name");
            int columnIndex4 = AppUtils.columnIndex(query, "input_merger_class_name");
            int columnIndex5 = AppUtils.columnIndex(query, "input");
            int columnIndex6 = AppUtils.columnIndex(query, "output");
            int columnIndex7 = AppUtils.columnIndex(query, "initial_delay");
            int columnIndex8 = AppUtils.columnIndex(query, "interval_duration");
            int columnIndex9 = AppUtils.columnIndex(query, "flex_duration");
            int columnIndex10 = AppUtils.columnIndex(query, "run_attempt_count");
            int columnIndex11 = AppUtils.columnIndex(query, "backoff_policy");
            int columnIndex12 = AppUtils.columnIndex(query, "backoff_delay_duration");
            int columnIndex13 = AppUtils.columnIndex(query, "last_enqueue_time");
            int columnIndex14 = AppUtils.columnIndex(query, "minimum_retention_duration");
            int columnIndex15 = AppUtils.columnIndex(query, "schedule_requested_at");
            int columnIndex16 = AppUtils.columnIndex(query, "run_in_foreground");
            int columnIndex17 = AppUtils.columnIndex(query, "out_of_quota_policy");
            int columnIndex18 = AppUtils.columnIndex(query, "period_count");
            int columnIndex19 = AppUtils.columnIndex(query, "generation");
            int columnIndex20 = AppUtils.columnIndex(query, "next_schedule_time_override");
            int columnIndex21 = AppUtils.columnIndex(query, "next_schedule_time_override_generation");
            int columnIndex22 = AppUtils.columnIndex(query, "stop_reason");
            int columnIndex23 = AppUtils.columnIndex(query, "trace_tag");
            int columnIndex24 = AppUtils.columnIndex(query, "backoff_on_system_interruptions");
            int columnIndex25 = AppUtils.columnIndex(query, "required_network_type");
            int columnIndex26 = AppUtils.columnIndex(query, "required_network_request");
            int columnIndex27 = AppUtils.columnIndex(query, "requires_charging");
            int columnIndex28 = AppUtils.columnIndex(query, "requires_device_idle");
            int columnIndex29 = AppUtils.columnIndex(query, "requires_battery_not_low");
            int columnIndex30 = AppUtils.columnIndex(query, "requires_storage_not_low");
            int columnIndex31 = AppUtils.columnIndex(query, "trigger_content_update_delay");
            int columnIndex32 = AppUtils.columnIndex(query, "trigger_max_content_delay");
            int columnIndex33 = AppUtils.columnIndex(query, "content_uri_triggers");
            ArrayList arrayList = new ArrayList();
            // When nothing is scheduled the loop never runs and an empty list is returned.
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                // As in the other readers, state is converted from its int; only 0 can reach this
                // loop.
                WorkInfo.State state = WorkTypeConverters.intToState((int) query.getLong(columnIndex2));
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                byte[] blob = query.getBlob(columnIndex5);
                Data emptyPayload = Data.EMPTY;
                Data fromBytes = Data.fromByteArray(blob);
                Data fromBytes2 = Data.fromByteArray(query.getBlob(columnIndex6));
                long j = query.getLong(columnIndex7);
                long j2 = query.getLong(columnIndex8);
                long j3 = query.getLong(columnIndex9);
                int i = (int) query.getLong(columnIndex10);
                BackoffPolicy jobData = WorkTypeConverters.intToBackoffPolicy((int) query.getLong(columnIndex11));
                long j4 = query.getLong(columnIndex12);
                long j5 = query.getLong(columnIndex13);
                long j6 = query.getLong(columnIndex14);
                long j7 = query.getLong(columnIndex15);
                boolean z = ((int) query.getLong(columnIndex16)) != 0;
                OutOfQuotaPolicy backoffPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) query.getLong(columnIndex17));
                int i2 = (int) query.getLong(columnIndex18);
                int i3 = (int) query.getLong(columnIndex19);
                long j8 = query.getLong(columnIndex20);
                int i4 = (int) query.getLong(columnIndex21);
                int i5 = (int) query.getLong(columnIndex22);
                String string4 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                Number valueOf = query.isNull(columnIndex24) ? null : Integer.valueOf((int) query.getLong(columnIndex24));
                Boolean boolValueOf = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                NetworkType networkType = WorkTypeConverters.intToNetworkType((int) query.getLong(columnIndex25));
                NetworkSpec networkRequest = ObjectUtils.toNetworkRequest(query.getBlob(columnIndex26));
                boolean z2 = ((int) query.getLong(columnIndex27)) != 0;
                boolean z3 = ((int) query.getLong(columnIndex28)) != 0;
                boolean z4 = ((int) query.getLong(columnIndex29)) != 0;
                boolean z5 = ((int) query.getLong(columnIndex30)) != 0;
                long j9 = query.getLong(columnIndex31);
                long j10 = query.getLong(columnIndex32);
                // Rows without triggers decode to whatever ObjectUtils.toUriSet returns for their
                // blob.
                LinkedHashSet set = ObjectUtils.toUriSet(query.getBlob(columnIndex33));
                Constraints constraints = new Constraints(networkRequest, networkType, z2, z3, z4, z5, j9, j10, set);
                arrayList.add(new JobRecord(string, state, string2, string3, fromBytes, fromBytes2, j, j2, j3, constraints, i, jobData, j4, j5, j6, j7, z, backoffPolicy, i2, i3, j8, i4, i5, string4, boolValueOf));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Returns Boolean TRUE when at least one workspec row is outside the finished states 2, 3 and
     * 5. It returns FALSE when the table is empty or every row is finished. Kind 14 calls this.
     */
    private final Object hasUnfinishedWork(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        // COUNT(*) > 0 evaluates in SQL to 1 or 0 in a single aggregate row, so LIMIT 1 changes
        // nothing.
        SqlCursor query = body.query("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
        try {
            // Because of the short-circuit, a missing row gives false without column 0 being read.
            return query.moveToNext() && ((int) query.getLong(0)) != 0;
        } finally {
            query.close();
        }
    }

    /**
     * Lists up to 200 enqueued rows, oldest last_enqueue_time first, whatever their schedule mark
     * or triggers. Kind 15 calls this.
     */
    private final Object getEnqueuedWorkSpecs(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        SqlCursor query = body.query("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
        try {
            // Binds the LIMIT placeholder at index 1 (placeholders are 1-based) before the first
            // moveToNext steps the query. With 250 enqueued rows, for example, the list holds the
            // oldest 200.
            query.bindLong(1, 200L);
            int columnIndex = AppUtils.columnIndex(query, "id");
            int columnIndex2 = AppUtils.columnIndex(query, "state");
            int columnIndex3 = AppUtils.columnIndex(query, "worker_class_name");
            int columnIndex4 = AppUtils.columnIndex(query, "input_merger_class_name");
            int columnIndex5 = AppUtils.columnIndex(query, "input");
            int columnIndex6 = AppUtils.columnIndex(query, "output");
            int columnIndex7 = AppUtils.columnIndex(query, "initial_delay");
            int columnIndex8 = AppUtils.columnIndex(query, "interval_duration");
            int columnIndex9 = AppUtils.columnIndex(query, "flex_duration");
            int columnIndex10 = AppUtils.columnIndex(query, "run_attempt_count");
            int columnIndex11 = AppUtils.columnIndex(query, "backoff_policy");
            int columnIndex12 = AppUtils.columnIndex(query, "backoff_delay_duration");
            int columnIndex13 = AppUtils.columnIndex(query, "last_enqueue_time");
            int columnIndex14 = AppUtils.columnIndex(query, "minimum_retention_duration");
            int columnIndex15 = AppUtils.columnIndex(query, "schedule_requested_at");
            int columnIndex16 = AppUtils.columnIndex(query, "run_in_foreground");
            int columnIndex17 = AppUtils.columnIndex(query, "out_of_quota_policy");
            int columnIndex18 = AppUtils.columnIndex(query, "period_count");
            int columnIndex19 = AppUtils.columnIndex(query, "generation");
            int columnIndex20 = AppUtils.columnIndex(query, "next_schedule_time_override");
            int columnIndex21 = AppUtils.columnIndex(query, "next_schedule_time_override_generation");
            int columnIndex22 = AppUtils.columnIndex(query, "stop_reason");
            int columnIndex23 = AppUtils.columnIndex(query, "trace_tag");
            int columnIndex24 = AppUtils.columnIndex(query, "backoff_on_system_interruptions");
            int columnIndex25 = AppUtils.columnIndex(query, "required_network_type");
            int columnIndex26 = AppUtils.columnIndex(query, "required_network_request");
            int columnIndex27 = AppUtils.columnIndex(query, "requires_charging");
            int columnIndex28 = AppUtils.columnIndex(query, "requires_device_idle");
            int columnIndex29 = AppUtils.columnIndex(query, "requires_battery_not_low");
            int columnIndex30 = AppUtils.columnIndex(query, "requires_storage_not_low");
            int columnIndex31 = AppUtils.columnIndex(query, "trigger_content_update_delay");
            int columnIndex32 = AppUtils.columnIndex(query, "trigger_max_content_delay");
            int columnIndex33 = AppUtils.columnIndex(query, "content_uri_triggers");
            ArrayList arrayList = new ArrayList();
            // The bound LIMIT caps this loop at 200 iterations.
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                // The mapping from here on is the shared workspec decoding; keep it in step with
                // the other readers.
                WorkInfo.State state = WorkTypeConverters.intToState((int) query.getLong(columnIndex2));
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                byte[] blob = query.getBlob(columnIndex5);
                Data emptyPayload = Data.EMPTY;
                Data fromBytes = Data.fromByteArray(blob);
                Data fromBytes2 = Data.fromByteArray(query.getBlob(columnIndex6));
                long j = query.getLong(columnIndex7);
                long j2 = query.getLong(columnIndex8);
                long j3 = query.getLong(columnIndex9);
                int i = (int) query.getLong(columnIndex10);
                BackoffPolicy jobData = WorkTypeConverters.intToBackoffPolicy((int) query.getLong(columnIndex11));
                long j4 = query.getLong(columnIndex12);
                long j5 = query.getLong(columnIndex13);
                long j6 = query.getLong(columnIndex14);
                long j7 = query.getLong(columnIndex15);
                boolean z = ((int) query.getLong(columnIndex16)) != 0;
                OutOfQuotaPolicy backoffPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) query.getLong(columnIndex17));
                int i2 = (int) query.getLong(columnIndex18);
                int i3 = (int) query.getLong(columnIndex19);
                long j8 = query.getLong(columnIndex20);
                int i4 = (int) query.getLong(columnIndex21);
                int i5 = (int) query.getLong(columnIndex22);
                String string4 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                Number valueOf = query.isNull(columnIndex24) ? null : Integer.valueOf((int) query.getLong(columnIndex24));
                Boolean boolValueOf = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                NetworkType networkType = WorkTypeConverters.intToNetworkType((int) query.getLong(columnIndex25));
                NetworkSpec networkRequest = ObjectUtils.toNetworkRequest(query.getBlob(columnIndex26));
                boolean z2 = ((int) query.getLong(columnIndex27)) != 0;
                boolean z3 = ((int) query.getLong(columnIndex28)) != 0;
                boolean z4 = ((int) query.getLong(columnIndex29)) != 0;
                boolean z5 = ((int) query.getLong(columnIndex30)) != 0;
                long j9 = query.getLong(columnIndex31);
                long j10 = query.getLong(columnIndex32);
                LinkedHashSet set = ObjectUtils.toUriSet(query.getBlob(columnIndex33));
                Constraints constraints = new Constraints(networkRequest, networkType, z2, z3, z4, z5, j9, j10, set);
                arrayList.add(new JobRecord(string, state, string2, string3, fromBytes, fromBytes2, j, j2, j3, constraints, i, jobData, j4, j5, j6, j7, z, backoffPolicy, i2, i3, j8, i4, i5, string4, boolValueOf));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Sets schedule_requested_at to -1 on every row not in state 2, 3 or 5, so those rows again
     * match the -1 filters of kinds 12 and 17. Kind 16 calls this.
     */
    private final Object resetScheduleRequests(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        // Finished rows keep their schedule mark because of the NOT IN filter.
        SqlCursor query = body.query("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
        try {
            // This single step runs the UPDATE, and no rows are read. The value returned after it
            // comes from PathDataParser.changedRows called on the same body.
            query.moveToNext();
            return PathDataParser.changedRows(body);
        } finally {
            // The cursor is closed even if changedRows throws.
            query.close();
        }
    }

    /**
     * Picks enqueued rows with no schedule request, oldest first, but only enough to stay within a
     * cap of 20. The subquery counts unfinished rows that are already scheduled and have no URI
     * triggers, and subtracts that count from 20. Kind 17 calls this.
     */
    private final Object getEligibleWorkSpecs(Object obj) throws Exception {
        LayoutState body = (LayoutState) obj;
        body.getClass();
        // For example, with 15 such scheduled rows the LIMIT is 20-15=5, and with 20 or 25 MAX
        // clamps it to 0 so an empty list comes back. Rows with triggers are left out of the count
        // by LENGTH(content_uri_triggers)=0.
        SqlCursor query = body.query("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
        try {
            // The only placeholder is inside the subquery, so binding 20 sets the cap, not a
            // direct row limit.
            query.bindLong(1, 20L);
            int columnIndex = AppUtils.columnIndex(query, "id");
            int columnIndex2 = AppUtils.columnIndex(query, "state");
            int columnIndex3 = AppUtils.columnIndex(query, "worker_class_name");
            int columnIndex4 = AppUtils.columnIndex(query, "input_merger_class_name");
            int columnIndex5 = AppUtils.columnIndex(query, "input");
            int columnIndex6 = AppUtils.columnIndex(query, "output");
            int columnIndex7 = AppUtils.columnIndex(query, "initial_delay");
            int columnIndex8 = AppUtils.columnIndex(query, "interval_duration");
            int columnIndex9 = AppUtils.columnIndex(query, "flex_duration");
            int columnIndex10 = AppUtils.columnIndex(query, "run_attempt_count");
            int columnIndex11 = AppUtils.columnIndex(query, "backoff_policy");
            int columnIndex12 = AppUtils.columnIndex(query, "backoff_delay_duration");
            int columnIndex13 = AppUtils.columnIndex(query, "last_enqueue_time");
            int columnIndex14 = AppUtils.columnIndex(query, "minimum_retention_duration");
            int columnIndex15 = AppUtils.columnIndex(query, "schedule_requested_at");
            int columnIndex16 = AppUtils.columnIndex(query, "run_in_foreground");
            int columnIndex17 = AppUtils.columnIndex(query, "out_of_quota_policy");
            int columnIndex18 = AppUtils.columnIndex(query, "period_count");
            int columnIndex19 = AppUtils.columnIndex(query, "generation");
            int columnIndex20 = AppUtils.columnIndex(query, "next_schedule_time_override");
            int columnIndex21 = AppUtils.columnIndex(query, "next_schedule_time_override_generation");
            int columnIndex22 = AppUtils.columnIndex(query, "stop_reason");
            int columnIndex23 = AppUtils.columnIndex(query, "trace_tag");
            int columnIndex24 = AppUtils.columnIndex(query, "backoff_on_system_interruptions");
            int columnIndex25 = AppUtils.columnIndex(query, "required_network_type");
            int columnIndex26 = AppUtils.columnIndex(query, "required_network_request");
            int columnIndex27 = AppUtils.columnIndex(query, "requires_charging");
            int columnIndex28 = AppUtils.columnIndex(query, "requires_device_idle");
            int columnIndex29 = AppUtils.columnIndex(query, "requires_battery_not_low");
            int columnIndex30 = AppUtils.columnIndex(query, "requires_storage_not_low");
            int columnIndex31 = AppUtils.columnIndex(query, "trigger_content_update_delay");
            int columnIndex32 = AppUtils.columnIndex(query, "trigger_max_content_delay");
            int columnIndex33 = AppUtils.columnIndex(query, "content_uri_triggers");
            ArrayList arrayList = new ArrayList();
            // The loop runs at most as many times as the computed LIMIT, which is zero once the
            // cap is reached.
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                WorkInfo.State state = WorkTypeConverters.intToState((int) query.getLong(columnIndex2));
                String string2 = query.getString(columnIndex3);
                String string3 = query.getString(columnIndex4);
                byte[] blob = query.getBlob(columnIndex5);
                Data emptyPayload = Data.EMPTY;
                Data fromBytes = Data.fromByteArray(blob);
                Data fromBytes2 = Data.fromByteArray(query.getBlob(columnIndex6));
                long j = query.getLong(columnIndex7);
                long j2 = query.getLong(columnIndex8);
                long j3 = query.getLong(columnIndex9);
                int i = (int) query.getLong(columnIndex10);
                BackoffPolicy jobData = WorkTypeConverters.intToBackoffPolicy((int) query.getLong(columnIndex11));
                long j4 = query.getLong(columnIndex12);
                long j5 = query.getLong(columnIndex13);
                long j6 = query.getLong(columnIndex14);
                long j7 = query.getLong(columnIndex15);
                boolean z = ((int) query.getLong(columnIndex16)) != 0;
                OutOfQuotaPolicy backoffPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) query.getLong(columnIndex17));
                int i2 = (int) query.getLong(columnIndex18);
                int i3 = (int) query.getLong(columnIndex19);
                long j8 = query.getLong(columnIndex20);
                int i4 = (int) query.getLong(columnIndex21);
                int i5 = (int) query.getLong(columnIndex22);
                String string4 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                Number valueOf = query.isNull(columnIndex24) ? null : Integer.valueOf((int) query.getLong(columnIndex24));
                Boolean boolValueOf = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                NetworkType networkType = WorkTypeConverters.intToNetworkType((int) query.getLong(columnIndex25));
                NetworkSpec networkRequest = ObjectUtils.toNetworkRequest(query.getBlob(columnIndex26));
                boolean z2 = ((int) query.getLong(columnIndex27)) != 0;
                boolean z3 = ((int) query.getLong(columnIndex28)) != 0;
                boolean z4 = ((int) query.getLong(columnIndex29)) != 0;
                boolean z5 = ((int) query.getLong(columnIndex30)) != 0;
                long j9 = query.getLong(columnIndex31);
                long j10 = query.getLong(columnIndex32);
                // The trigger set is decoded even though the count above only considered rows
                // without triggers; eligible rows may still carry them.
                LinkedHashSet set = ObjectUtils.toUriSet(query.getBlob(columnIndex33));
                Constraints constraints = new Constraints(networkRequest, networkType, z2, z3, z4, z5, j9, j10, set);
                arrayList.add(new JobRecord(string, state, string2, string3, fromBytes, fromBytes2, j, j2, j3, constraints, i, jobData, j4, j5, j6, j7, z, backoffPolicy, i2, i3, j8, i4, i5, string4, boolValueOf));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Dispatches on kind. Every branch returns or throws, and passing the wrong argument type for
     * a branch ends in ClassCastException. Checked exceptions from the query helpers and from
     * close are caught at the end and rethrown as they are.
     */
    @Override
    public final Object run(Object obj) {
        try {
            switch (this.kind) {
                // Kind 0 does the same chart_db read as readChartDb, written inline. Any change to
                // the column mapping must be made in both copies to keep kinds 0 and 1 equal.
                case 0:
                    LayoutState body = (LayoutState) obj;
                    SqlCursor query = body.query("SELECT * from chart_db ORDER BY name");
                    // The finally below closes the cursor even though the return happens inside
                    // the try.
                    try {
                        int columnIndex = AppUtils.columnIndex(query, "name");
                        int columnIndex2 = AppUtils.columnIndex(query, "julDay");
                        int columnIndex3 = AppUtils.columnIndex(query, "gender");
                        int columnIndex4 = AppUtils.columnIndex(query, "group");
                        int columnIndex5 = AppUtils.columnIndex(query, "group1");
                        int columnIndex6 = AppUtils.columnIndex(query, "group2");
                        int columnIndex7 = AppUtils.columnIndex(query, "group3");
                        int columnIndex8 = AppUtils.columnIndex(query, "designJulDay");
                        int columnIndex9 = AppUtils.columnIndex(query, "year");
                        int columnIndex10 = AppUtils.columnIndex(query, "designYear");
                        int columnIndex11 = AppUtils.columnIndex(query, "month");
                        int columnIndex12 = AppUtils.columnIndex(query, "designMonth");
                        int columnIndex13 = AppUtils.columnIndex(query, "day");
                        int columnIndex14 = AppUtils.columnIndex(query, "designDay");
                        int columnIndex15 = AppUtils.columnIndex(query, "hour");
                        int columnIndex16 = AppUtils.columnIndex(query, "designHour");
                        int columnIndex17 = AppUtils.columnIndex(query, "minute");
                        int columnIndex18 = AppUtils.columnIndex(query, "designMinute");
                        int columnIndex19 = AppUtils.columnIndex(query, "timeZone");
                        int columnIndex20 = AppUtils.columnIndex(query, "type");
                        int columnIndex21 = AppUtils.columnIndex(query, "authority");
                        int columnIndex22 = AppUtils.columnIndex(query, "definedCenters");
                        int columnIndex23 = AppUtils.columnIndex(query, "main");
                        int columnIndex24 = AppUtils.columnIndex(query, "profile");
                        int columnIndex25 = AppUtils.columnIndex(query, "channels");
                        int columnIndex26 = AppUtils.columnIndex(query, "undefinedCenters");
                        int columnIndex27 = AppUtils.columnIndex(query, "completelyUndefinedCenters");
                        int columnIndex28 = AppUtils.columnIndex(query, "gates");
                        int columnIndex29 = AppUtils.columnIndex(query, "definition");
                        int columnIndex30 = AppUtils.columnIndex(query, "incarnationCross");
                        int columnIndex31 = AppUtils.columnIndex(query, "cityOfBirth");
                        int columnIndex32 = AppUtils.columnIndex(query, "latitude");
                        int columnIndex33 = AppUtils.columnIndex(query, "longitude");
                        int columnIndex34 = AppUtils.columnIndex(query, "altitude");
                        int columnIndex35 = AppUtils.columnIndex(query, "variables");
                        int columnIndex36 = AppUtils.columnIndex(query, "determination");
                        int columnIndex37 = AppUtils.columnIndex(query, "motivation");
                        int columnIndex38 = AppUtils.columnIndex(query, "environment");
                        int columnIndex39 = AppUtils.columnIndex(query, "perspective");
                        int columnIndex40 = AppUtils.columnIndex(query, "sun");
                        int columnIndex41 = AppUtils.columnIndex(query, "earth");
                        int columnIndex42 = AppUtils.columnIndex(query, "moon");
                        int columnIndex43 = AppUtils.columnIndex(query, "north");
                        int columnIndex44 = AppUtils.columnIndex(query, "south");
                        int columnIndex45 = AppUtils.columnIndex(query, "mercury");
                        int columnIndex46 = AppUtils.columnIndex(query, "venus");
                        int columnIndex47 = AppUtils.columnIndex(query, "mars");
                        int columnIndex48 = AppUtils.columnIndex(query, "jupiter");
                        int columnIndex49 = AppUtils.columnIndex(query, "saturn");
                        int columnIndex50 = AppUtils.columnIndex(query, "uranus");
                        int columnIndex51 = AppUtils.columnIndex(query, "neptun");
                        int columnIndex52 = AppUtils.columnIndex(query, "pluto");
                        int columnIndex53 = AppUtils.columnIndex(query, "sunD");
                        int columnIndex54 = AppUtils.columnIndex(query, "earthD");
                        int columnIndex55 = AppUtils.columnIndex(query, "moonD");
                        int columnIndex56 = AppUtils.columnIndex(query, "northD");
                        int columnIndex57 = AppUtils.columnIndex(query, "southD");
                        int columnIndex58 = AppUtils.columnIndex(query, "mercuryD");
                        int columnIndex59 = AppUtils.columnIndex(query, "venusD");
                        int columnIndex60 = AppUtils.columnIndex(query, "marsD");
                        int columnIndex61 = AppUtils.columnIndex(query, "jupiterD");
                        int columnIndex62 = AppUtils.columnIndex(query, "saturnD");
                        int columnIndex63 = AppUtils.columnIndex(query, "uranusD");
                        int columnIndex64 = AppUtils.columnIndex(query, "neptunD");
                        int columnIndex65 = AppUtils.columnIndex(query, "plutoD");
                        int columnIndex66 = AppUtils.columnIndex(query, "exactTime");
                        ArrayList arrayList = new ArrayList();
                        while (query.moveToNext()) {
                            ChartData chartData = new ChartData();
                            chartData.label = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                            chartData.longitude = query.getDouble(columnIndex2);
                            chartData.title = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                            chartData.placeName = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                            chartData.location = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                            chartData.timeLabel = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                            chartData.dateLabel = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                            chartData.siderealTime = query.getDouble(columnIndex8);
                            chartData.year = (int) query.getLong(columnIndex9);
                            chartData.utcYear = (int) query.getLong(columnIndex10);
                            chartData.month = (int) query.getLong(columnIndex11);
                            chartData.utcMonth = (int) query.getLong(columnIndex12);
                            chartData.day = (int) query.getLong(columnIndex13);
                            chartData.utcDay = (int) query.getLong(columnIndex14);
                            chartData.hour = (int) query.getLong(columnIndex15);
                            chartData.timeZoneOffset = (int) query.getLong(columnIndex16);
                            chartData.minute = (int) query.getLong(columnIndex17);
                            chartData.second = (int) query.getLong(columnIndex18);
                            chartData.name = query.isNull(columnIndex19) ? null : query.getString(columnIndex19);
                            chartData.firstGateLabel = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                            chartData.secondGateLabel = query.isNull(columnIndex21) ? null : query.getString(columnIndex21);
                            chartData.designedChannels = query.isNull(columnIndex22) ? null : query.getString(columnIndex22);
                            chartData.leapSecond = ((int) query.getLong(columnIndex23)) != 0;
                            chartData.profileCode = query.isNull(columnIndex24) ? null : query.getString(columnIndex24);
                            chartData.gateList = query.isNull(columnIndex25) ? null : query.getString(columnIndex25);
                            chartData.extraChannels = query.isNull(columnIndex26) ? null : query.getString(columnIndex26);
                            chartData.unassignedChannels = query.isNull(columnIndex27) ? null : query.getString(columnIndex27);
                            chartData.lineCodes = query.isNull(columnIndex28) ? null : query.getString(columnIndex28);
                            chartData.authority = query.isNull(columnIndex29) ? null : query.getString(columnIndex29);
                            chartData.typeName = query.isNull(columnIndex30) ? null : query.getString(columnIndex30);
                            chartData.comment = query.isNull(columnIndex31) ? null : query.getString(columnIndex31);
                            chartData.sunLongitude = query.getDouble(columnIndex32);
                            chartData.latitude = query.getDouble(columnIndex33);
                            chartData.julianDay = query.getDouble(columnIndex34);
                            chartData.typeLabel = query.isNull(columnIndex35) ? null : query.getString(columnIndex35);
                            chartData.senseLabel = query.isNull(columnIndex36) ? null : query.getString(columnIndex36);
                            chartData.emotionLabel = query.isNull(columnIndex37) ? null : query.getString(columnIndex37);
                            chartData.environmentLabel = query.isNull(columnIndex38) ? null : query.getString(columnIndex38);
                            chartData.focusLabel = query.isNull(columnIndex39) ? null : query.getString(columnIndex39);
                            chartData.designGate0 = (int) query.getLong(columnIndex40);
                            chartData.designGate1 = (int) query.getLong(columnIndex41);
                            chartData.designGate2 = (int) query.getLong(columnIndex42);
                            chartData.designGate3 = (int) query.getLong(columnIndex43);
                            chartData.designGate4 = (int) query.getLong(columnIndex44);
                            chartData.designGate5 = (int) query.getLong(columnIndex45);
                            chartData.designGate6 = (int) query.getLong(columnIndex46);
                            chartData.designGate7 = (int) query.getLong(columnIndex47);
                            chartData.designGate8 = (int) query.getLong(columnIndex48);
                            chartData.designGate9 = (int) query.getLong(columnIndex49);
                            chartData.designGate10 = (int) query.getLong(columnIndex50);
                            chartData.designGate11 = (int) query.getLong(columnIndex51);
                            chartData.designGate12 = (int) query.getLong(columnIndex52);
                            chartData.personalityGate0 = (int) query.getLong(columnIndex53);
                            chartData.personalityGate1 = (int) query.getLong(columnIndex54);
                            chartData.personalityGate2 = (int) query.getLong(columnIndex55);
                            chartData.personalityGate3 = (int) query.getLong(columnIndex56);
                            chartData.personalityGate4 = (int) query.getLong(columnIndex57);
                            chartData.personalityGate5 = (int) query.getLong(columnIndex58);
                            chartData.personalityGate6 = (int) query.getLong(columnIndex59);
                            chartData.personalityGate7 = (int) query.getLong(columnIndex60);
                            chartData.personalityGate8 = (int) query.getLong(columnIndex61);
                            chartData.personalityGate9 = (int) query.getLong(columnIndex62);
                            chartData.personalityGate10 = (int) query.getLong(columnIndex63);
                            chartData.personalityGate11 = (int) query.getLong(columnIndex64);
                            chartData.personalityGate12 = (int) query.getLong(columnIndex65);
                            // As in readChartDb, exactTime ends up in daylightSaving, true for any
                            // nonzero value.
                            chartData.daylightSaving = ((int) query.getLong(columnIndex66)) != 0;
                            arrayList.add(chartData);
                        }
                        // Returning from inside the try still runs the finally, so the cursor is
                        // closed after the list is built.
                        return arrayList;
                    } finally {
                        query.close();
                    }
                case 1:
                    // Kind 1 gives the same result as kind 0 through the private helper.
                    return readChartDb(obj);
                case 2:
                    // Kind 2 narrows a context element to CoroutineDispatcher and returns null for
                    // any other element. A null argument also gives null, because instanceof is
                    // false for null.
                    ContextElement contextElement = (ContextElement) obj;
                    return contextElement instanceof CoroutineDispatcher ? (CoroutineDispatcher) contextElement : null;
                case 3:
                    // Kind 3 formats an entry as the key, " : ", then the value. For example, key
                    // tags with value new Object[]{"a","b"} gives "tags : [a, b]", and a null
                    // value prints as null. A key that is not a String fails the cast.
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    String str = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Only Object[] values are expanded; primitive arrays such as int[] are not
                    // Object[], so they print through their default toString.
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                        value.getClass();
                    }
                    return str + " : " + value;
                case 4:
                    // Kind 4 returns its argument unchanged, null included.
                    return obj;
                case 5:
                    RoomDatabaseConfig body2 = (RoomDatabaseConfig) obj;
                    body2.getClass();
                    // This branch cannot complete normally, so case 6 needs no break or return
                    // before it.
                    throw new ListStateException(0);
                case 6:
                    Resources resources = (Resources) obj;
                    resources.getClass();
                    // uiMode is masked with 48 (bits 0x30) and compared with 32. For example,
                    // uiMode 0x21 gives 0x20 and TRUE, while 0x11 gives 0x10 and FALSE.
                    return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
                case 7:
                    return getDistinctWorkSpecIds(obj);
                case 8:
                    // Kind 8 steps the given cursor one row and reports whether a row was there.
                    // The cursor is left open and advanced, so closing it stays with the caller.
                    SqlCursor cursor = (SqlCursor) obj;
                    cursor.getClass();
                    return Boolean.valueOf(cursor.moveToNext());
                case 9:
                    return readIntIds(obj);
                case 10:
                    LayoutState body3 = (LayoutState) obj;
                    body3.getClass();
                    // Kind 10 deletes every WorkProgress row: the single moveToNext steps the
                    // statement, and the finally then closes it.
                    SqlCursor query2 = body3.query("DELETE FROM WorkProgress");
                    try {
                        query2.moveToNext();
                    } finally {
                        query2.close();
                    }
                    // Unit.INSTANCE is returned only after the cursor has been closed.
                    return Unit.INSTANCE;
                case 11:
                    // Kinds 11 to 17 each delegate to one private helper whose result is returned
                    // as is.
                    return countTriggeredUnfinishedWork(obj);
                case 12:
                    return getTriggeredEligibleWorkSpecs(obj);
                case 13:
                    return getScheduledWorkSpecs(obj);
                case 14:
                    return hasUnfinishedWork(obj);
                case 15:
                    return getEnqueuedWorkSpecs(obj);
                case 16:
                    return resetScheduleRequests(obj);
                case 17:
                    return getEligibleWorkSpecs(obj);
                default:
                    // The default branch handles kind 18 and above as well as negative kinds. It
                    // lists every running workspec row (state=1, RUNNING in WorkTypeConverters'
                    // numbering) with no ordering or limit.
                    LayoutState body4 = (LayoutState) obj;
                    body4.getClass();
                    SqlCursor query3 = body4.query("SELECT * FROM workspec WHERE state=1");
                    try {
                        // The same 33 workspec columns are looked up here as in the private
                        // readers.
                        int columnIndex67 = AppUtils.columnIndex(query3, "id");
                        int columnIndex68 = AppUtils.columnIndex(query3, "state");
                        int columnIndex69 = AppUtils.columnIndex(query3, "worker_class_name");
                        int columnIndex70 = AppUtils.columnIndex(query3, "input_merger_class_name");
                        int columnIndex71 = AppUtils.columnIndex(query3, "input");
                        int columnIndex72 = AppUtils.columnIndex(query3, "output");
                        int columnIndex73 = AppUtils.columnIndex(query3, "initial_delay");
                        int columnIndex74 = AppUtils.columnIndex(query3, "interval_duration");
                        int columnIndex75 = AppUtils.columnIndex(query3, "flex_duration");
                        int columnIndex76 = AppUtils.columnIndex(query3, "run_attempt_count");
                        int columnIndex77 = AppUtils.columnIndex(query3, "backoff_policy");
                        int columnIndex78 = AppUtils.columnIndex(query3, "backoff_delay_duration");
                        int columnIndex79 = AppUtils.columnIndex(query3, "last_enqueue_time");
                        int columnIndex80 = AppUtils.columnIndex(query3, "minimum_retention_duration");
                        int columnIndex81 = AppUtils.columnIndex(query3, "schedule_requested_at");
                        int columnIndex82 = AppUtils.columnIndex(query3, "run_in_foreground");
                        int columnIndex83 = AppUtils.columnIndex(query3, "out_of_quota_policy");
                        int columnIndex84 = AppUtils.columnIndex(query3, "period_count");
                        int columnIndex85 = AppUtils.columnIndex(query3, "generation");
                        int columnIndex86 = AppUtils.columnIndex(query3, "next_schedule_time_override");
                        int columnIndex87 = AppUtils.columnIndex(query3, "next_schedule_time_override_generation");
                        int columnIndex88 = AppUtils.columnIndex(query3, "stop_reason");
                        int columnIndex89 = AppUtils.columnIndex(query3, "trace_tag");
                        int columnIndex90 = AppUtils.columnIndex(query3, "backoff_on_system_interruptions");
                        int columnIndex91 = AppUtils.columnIndex(query3, "required_network_type");
                        int columnIndex92 = AppUtils.columnIndex(query3, "required_network_request");
                        int columnIndex93 = AppUtils.columnIndex(query3, "requires_charging");
                        int columnIndex94 = AppUtils.columnIndex(query3, "requires_device_idle");
                        int columnIndex95 = AppUtils.columnIndex(query3, "requires_battery_not_low");
                        int columnIndex96 = AppUtils.columnIndex(query3, "requires_storage_not_low");
                        int columnIndex97 = AppUtils.columnIndex(query3, "trigger_content_update_delay");
                        int columnIndex98 = AppUtils.columnIndex(query3, "trigger_max_content_delay");
                        int columnIndex99 = AppUtils.columnIndex(query3, "content_uri_triggers");
                        ArrayList arrayList2 = new ArrayList();
                        // Each row goes through the same decoding as
                        // getTriggeredEligibleWorkSpecs, so a schema change here must be mirrored
                        // in the four private readers too.
                        while (query3.moveToNext()) {
                            String string = query3.getString(columnIndex67);
                            WorkInfo.State state = WorkTypeConverters.intToState((int) query3.getLong(columnIndex68));
                            String string2 = query3.getString(columnIndex69);
                            String string3 = query3.getString(columnIndex70);
                            byte[] blob = query3.getBlob(columnIndex71);
                            Data emptyPayload = Data.EMPTY;
                            Data fromBytes = Data.fromByteArray(blob);
                            Data fromBytes2 = Data.fromByteArray(query3.getBlob(columnIndex72));
                            long j = query3.getLong(columnIndex73);
                            long j2 = query3.getLong(columnIndex74);
                            long j3 = query3.getLong(columnIndex75);
                            int i = (int) query3.getLong(columnIndex76);
                            BackoffPolicy jobData = WorkTypeConverters.intToBackoffPolicy((int) query3.getLong(columnIndex77));
                            long j4 = query3.getLong(columnIndex78);
                            long j5 = query3.getLong(columnIndex79);
                            long j6 = query3.getLong(columnIndex80);
                            long j7 = query3.getLong(columnIndex81);
                            boolean z = ((int) query3.getLong(columnIndex82)) != 0;
                            OutOfQuotaPolicy backoffPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) query3.getLong(columnIndex83));
                            int i2 = (int) query3.getLong(columnIndex84);
                            int i3 = (int) query3.getLong(columnIndex85);
                            long j8 = query3.getLong(columnIndex86);
                            int i4 = (int) query3.getLong(columnIndex87);
                            int i5 = (int) query3.getLong(columnIndex88);
                            String string4 = query3.isNull(columnIndex89) ? null : query3.getString(columnIndex89);
                            Number valueOf = query3.isNull(columnIndex90) ? null : Integer.valueOf((int) query3.getLong(columnIndex90));
                            Boolean boolValueOf = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                            NetworkType networkType = WorkTypeConverters.intToNetworkType((int) query3.getLong(columnIndex91));
                            NetworkSpec networkRequest = ObjectUtils.toNetworkRequest(query3.getBlob(columnIndex92));
                            boolean z2 = ((int) query3.getLong(columnIndex93)) != 0;
                            boolean z3 = ((int) query3.getLong(columnIndex94)) != 0;
                            boolean z4 = ((int) query3.getLong(columnIndex95)) != 0;
                            boolean z5 = ((int) query3.getLong(columnIndex96)) != 0;
                            long j9 = query3.getLong(columnIndex97);
                            long j10 = query3.getLong(columnIndex98);
                            // The URI set and the other constraint values are decoded exactly as
                            // in the private readers.
                            LinkedHashSet set = ObjectUtils.toUriSet(query3.getBlob(columnIndex99));
                            Constraints constraints = new Constraints(networkRequest, networkType, z2, z3, z4, z5, j9, j10, set);
                            arrayList2.add(new JobRecord(string, state, string2, string3, fromBytes, fromBytes2, j, j2, j3, constraints, i, jobData, j4, j5, j6, j7, z, backoffPolicy, i2, i3, j8, i4, i5, string4, boolValueOf));
                        }
                        return arrayList2;
                    } finally {
                        // The cursor is closed whether the list is returned or a conversion
                        // throws.
                        query3.close();
                    }
            }
        } catch (Throwable thrown) {
            // Catches everything, including ListStateException from kind 5 and failed casts, and
            // rethrows the same object. sneakyThrow always throws; the throw keyword only tells
            // the compiler that run ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the query helpers unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable leaves
        // unchanged, checked or not, and this method never returns normally.
        throw (T) thrown;
    }
}
