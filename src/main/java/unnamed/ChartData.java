/*
 * Holds one chart's input and every value derived from it. createChart and fillChart run the same
 * pipeline. Two position sets come from Planet.computeBodies, and the second is fed by a value
 * derived from the first. From these come gate indexes, channels, center groupings, comma-joined
 * text fields, type and authority names, and four labels looked up from PositionSummary codes.
 * createChart can allocate a fresh object or fill a given one, while fillChart only updates an
 * existing one. createChartFromPickers wraps createChart and then records the picked date, time
 * and name.
 */
package unnamed;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ChartData implements Serializable {
    /**
     * Date and time parts are written only by createChartFromPickers, with month stored as 1 to
     * 12; createChart and fillChart leave them unchanged.
     */
    public int day;
    public int hour;
    public String name;
    public double julianDay;
    public int minute;
    public int month;
    public int second;
    /**
     * Holds the value returned by AstroUtils.getDesignTime, which is then passed as the second
     * argument of the second Planet.computeBodies call.
     */
    public double siderealTime;
    public int year;
    public boolean daylightSaving;
    public int utcYear;
    public int utcMonth;
    public int utcDay;
    public int timeZoneOffset;
    public boolean leapSecond;
    /**
     * Starts as "" so the label.equals test in createChart has a receiver on fresh instances; a
     * reused chart whose label is null throws NullPointerException there.
     */
    public String label = "";
    public double longitude;
    public String title;
    public String location;
    /**
     * Holds the ChakraCenter array built from the gate table; the found channels are kept in
     * gates.
     */
    public ChakraCenter[] channels;
    public String gateList;
    /**
     * Comma-terminated center name lists. unassignedChannels names the centers no body touches.
     * extraChannels names the centers missing from the channel centers, untouched ones included.
     * designedChannels names the centers collected from the found channels.
     */
    public String unassignedChannels;
    public String extraChannels;
    public String designedChannels;
    public String lineCodes;
    public String profileCode;
    public String comment;
    public String placeName;
    public String timeLabel;
    public String dateLabel;
    public double auxValue;
    /**
     * planetStates is the set computed with flag false from longitude, and referencePlanetStates
     * the set computed with flag true from siderealTime. Both are indexed in parallel, and
     * stateGrid holds them as rows 1 and 0.
     */
    public Planet[] planetStates;
    public Planet[] referencePlanetStates;
    public Planet[][] stateGrid;
    public Channel[] gates;
    public String typeName;
    public String firstGateLabel;
    public String secondGateLabel;
    public String authority;
    public String typeLabel;
    public String emotionLabel;
    public String senseLabel;
    public String environmentLabel;
    public String focusLabel;
    public double sunLongitude;
    public double latitude;

    // Design gates (planetary positions)
    public int designGate0;
    public int designGate1;
    public int designGate2;
    public int designGate3;
    public int designGate4;
    public int designGate5;
    public int designGate6;
    public int designGate7;
    public int designGate8;
    public int designGate9;
    public int designGate10;
    public int designGate11;
    public int designGate12;

    // Personality gates (planetary positions)
    public int personalityGate0;
    public int personalityGate1;
    public int personalityGate2;
    public int personalityGate3;
    public int personalityGate4;
    public int personalityGate5;
    public int personalityGate6;
    public int personalityGate7;
    public int personalityGate8;
    public int personalityGate9;
    public int personalityGate10;
    public int personalityGate11;
    public int personalityGate12;

    /**
     * With a null chartData, a fresh instance is made with its text fields set to "". Otherwise
     * the given object is filled in place and returned, so the caller's reference sees every
     * change. Of an existing chart, only label, longitude and comment are read before the derived
     * fields are overwritten or defaulted.
     */
    public static ChartData createChart(Context context, double longitude, ChartViewModel chartViewModel, ChartData chartData) {
        ChartData newChartData;
        if (chartData == null) {
            newChartData = new ChartData();
            newChartData.label = "";
            newChartData.placeName = "";
            newChartData.location = "";
            newChartData.timeLabel = "";
            newChartData.dateLabel = "";
            newChartData.title = "";
        } else {
            newChartData = chartData;
        }
        // Only an unlabeled chart takes the longitude argument. A labeled chart keeps its stored
        // longitude for both position sets.
        if (newChartData.label.equals("")) {
            newChartData.longitude = longitude;
        }
        // Row 0 gets the flag-true set and row 1 the flag-false set, the reverse of the order they
        // are computed in.
        Planet[][] stateGrid = new Planet[2][];
        SynchronizedFormat synchronizedFormat = chartViewModel.option;
        Gate[] bodies = chartViewModel.gates;
        // This set ends up in planetStates, not in referencePlanetStates as the local's name might
        // suggest.
        Planet[] personalityPlanets = Planet.computeBodies(synchronizedFormat, newChartData.longitude, false, bodies);
        // The first body's longitude is shifted by 272 and wrapped: 100.0 gives 372.0 % 360.0 =
        // 12.0. Java's % keeps the sign of its left side, so the input stays in [0, 360) only
        // while longitude + 272 is not negative.
        newChartData.siderealTime = AstroUtils.getDesignTime((personalityPlanets[0].longitude + 272.0) % 360.0, newChartData.longitude, synchronizedFormat);
        // Reads siderealTime as just stored rather than the chart's longitude, so this call must
        // come after the line above.
        Planet[] personalityPlanets2 = Planet.computeBodies(synchronizedFormat, newChartData.siderealTime, true, bodies);
        newChartData.referencePlanetStates = personalityPlanets2;
        stateGrid[0] = personalityPlanets2;
        Planet[] planetStates = personalityPlanets;
        newChartData.planetStates = planetStates;
        stateGrid[1] = planetStates;
        // The scalar fields below copy sign.index of entries 0 to 12 from both sets, so each array
        // needs at least 13 entries or an ArrayIndexOutOfBoundsException is thrown. The designGate
        // fields read planetStates, and the personalityGate fields the flag-true set.
        newChartData.stateGrid = stateGrid;

        // Copy design gates
        newChartData.designGate0 = planetStates[0].sign.index;
        newChartData.designGate1 = planetStates[1].sign.index;
        newChartData.designGate2 = planetStates[2].sign.index;
        newChartData.designGate3 = planetStates[3].sign.index;
        newChartData.designGate4 = planetStates[4].sign.index;
        newChartData.designGate5 = planetStates[5].sign.index;
        newChartData.designGate6 = planetStates[6].sign.index;
        newChartData.designGate7 = planetStates[7].sign.index;
        newChartData.designGate8 = planetStates[8].sign.index;
        newChartData.designGate9 = planetStates[9].sign.index;
        newChartData.designGate10 = planetStates[10].sign.index;
        newChartData.designGate11 = planetStates[11].sign.index;
        newChartData.designGate12 = planetStates[12].sign.index;

        // Copy personality gates
        newChartData.personalityGate0 = personalityPlanets2[0].sign.index;
        newChartData.personalityGate1 = personalityPlanets2[1].sign.index;
        newChartData.personalityGate2 = personalityPlanets2[2].sign.index;
        newChartData.personalityGate3 = personalityPlanets2[3].sign.index;
        newChartData.personalityGate4 = personalityPlanets2[4].sign.index;
        newChartData.personalityGate5 = personalityPlanets2[5].sign.index;
        newChartData.personalityGate6 = personalityPlanets2[6].sign.index;
        newChartData.personalityGate7 = personalityPlanets2[7].sign.index;
        newChartData.personalityGate8 = personalityPlanets2[8].sign.index;
        newChartData.personalityGate9 = personalityPlanets2[9].sign.index;
        newChartData.personalityGate10 = personalityPlanets2[10].sign.index;
        newChartData.personalityGate11 = personalityPlanets2[11].sign.index;
        newChartData.personalityGate12 = personalityPlanets2[12].sign.index;

        // Argument order mirrors stateGrid, with the flag-true set first.
        newChartData.gates = Channel.findChannelsForSides(personalityPlanets2, planetStates, true);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        newChartData.channels = ChakraCenter.createCenters(context, bodies);
        // Centers named by the found channels, copied to an ArrayList that is only read below.
        ArrayList arrayList = new ArrayList(Arrays.asList(ChakraCenter.collectCenters(newChartData.gates)));
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ChakraCenter[] chakraCenterArr = newChartData.channels;
        // Each center of the full set is sorted by scanning until the first index where either
        // set's body lies in it. A touched center not already in arrayList (matched without case)
        // goes to arrayList2. A center no body touches goes to both arrayList2 and arrayList3.
        // Example: centers A, B, C, collected [A], bodies in A and B only. A adds nothing, B goes
        // to arrayList2 and C to both, giving extraChannels "B,C," and unassignedChannels "C,".
        for (ChakraCenter chakraCenter : chakraCenterArr) {
            int i = 0;
            while (true) {
                // The loop is bounded by planetStates.length but also reads
                // referencePlanetStates[i], so the second set must be at least as long.
                if (i >= newChartData.planetStates.length) {
                    // no planet falls into this center
                    arrayList3.add(chakraCenter);
                    arrayList2.add(chakraCenter);
                    break;
                }
                // The touch test compares names with equals, while the membership test below
                // ignores case.
                if (newChartData.planetStates[i].sign.center.name.equals(chakraCenter.name) || newChartData.referencePlanetStates[i].sign.center.name.equals(chakraCenter.name)) {
                    boolean exists = false;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (((ChakraCenter) it.next()).name.equalsIgnoreCase(chakraCenter.name)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        arrayList2.add(chakraCenter);
                    }
                    break;
                }
                i++;
            }
        }
        // Every name is followed by a comma, so non-empty output ends in "," and an empty list
        // yields "".
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            sb2.append(((ChakraCenter) it2.next()).name);
            sb2.append(",");
        }
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            sb3.append(((ChakraCenter) it3.next()).name);
            sb3.append(",");
        }
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            sb4.append(((ChakraCenter) it4.next()).name);
            sb4.append(",");
        }
        Channel[] channelArr = newChartData.gates;
        for (Channel channel : channelArr) {
            sb.append(channel.name);
            sb.append(",");
        }
        newChartData.gateList = sb.toString();
        newChartData.designedChannels = sb2.toString();
        // Joins the signStart of entry 0 of each set: 3 and 5 give "3/5".
        newChartData.profileCode = newChartData.planetStates[0].signStart + "/" + newChartData.referencePlanetStates[0].signStart;
        newChartData.unassignedChannels = sb4.toString();
        newChartData.extraChannels = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        // Each index writes ",a,b," so neighbours meet in a double comma: indices (10, 20) and
        // (30, 40) give ",10,20,,30,40,".
        for (int i2 = 0; i2 < newChartData.planetStates.length; i2++) {
            sb5.append(",");
            sb5.append(newChartData.planetStates[i2].sign.index);
            sb5.append(",");
            sb5.append(newChartData.referencePlanetStates[i2].sign.index);
            sb5.append(",");
        }
        newChartData.lineCodes = sb5.toString();
        Planet planet = newChartData.planetStates[0];
        int i3 = planet.signStart;
        int i4 = newChartData.referencePlanetStates[0].signStart;
        Gate gate = planet.sign;
        // Equal signStart values also take nameDescending. The check below runs afterwards and
        // overrides either choice: for 4 and 1, 4 < 1 is false so nameDescending is set first and
        // then replaced by nameSpecial.
        if (i3 < i4) {
            newChartData.typeName = gate.nameAscending;
        } else {
            newChartData.typeName = gate.nameDescending;
        }
        if (i3 == 4 && i4 == 1) {
            newChartData.typeName = gate.nameSpecial;
        }
        GatePair gatePair = GatePair.fromChannels(newChartData.gates);
        // The casts throw ClassCastException if the pair holds anything other than Strings or
        // null.
        newChartData.firstGateLabel = (String) gatePair.first;
        newChartData.secondGateLabel = (String) gatePair.second;
        newChartData.authority = DefinitionSet.fromGroups(newChartData.gates).definitionName;
        // str first holds the existing comment for the null check and is then reused for each
        // label below; a non-null comment is kept as is.
        String str = newChartData.comment;
        if (str == null) {
            newChartData.comment = "";
        }
        PositionSummary positionSummary = PositionSummary.fromGrid(context, newChartData.stateGrid);
        // The first three defaults copy str2, and the fourth switch writes its word straight into
        // str2. So str2 must stay "" until then, and that switch must stay last.
        String str2 = "";
        newChartData.typeLabel = positionSummary.summary;
        int type = positionSummary.bottomLeftType;
        // Each switch maps codes 1 to 6 to a word and any other value, zero or negative included,
        // to "". For example, bottomLeftType 3 gives emotionLabel "Desire".
        switch (type) {
            case 1:
                str = "Fear";
                break;
            case 2:
                str = "Hope";
                break;
            case 3:
                str = "Desire";
                break;
            case 4:
                str = "Need";
                break;
            case 5:
                str = "Guilt";
                break;
            case 6:
                str = "Innocence";
                break;
            default:
                str = str2;
                break;
        }
        newChartData.emotionLabel = str;
        type = positionSummary.topLeftType;
        switch (type) {
            case 1:
                str = "Appetite";
                break;
            case 2:
                str = "Taste";
                break;
            case 3:
                str = "Thirst";
                break;
            case 4:
                str = "Touch";
                break;
            case 5:
                str = "Sound";
                break;
            case 6:
                str = "Light";
                break;
            default:
                str = str2;
                break;
        }
        newChartData.senseLabel = str;
        type = positionSummary.topRightType;
        switch (type) {
            case 1:
                str = "Caves";
                break;
            case 2:
                str = "Markets";
                break;
            case 3:
                str = "Kitchen";
                break;
            case 4:
                str = "Mountains";
                break;
            case 5:
                str = "Valleys";
                break;
            case 6:
                str = "Shores";
                break;
            default:
                str = str2;
                break;
        }
        newChartData.environmentLabel = str;
        type = positionSummary.bottomRightType;
        // Here an unmatched code simply leaves str2 at its initial "".
        switch (type) {
            case 1:
                str2 = "Survival";
                break;
            case 2:
                str2 = "Possibility";
                break;
            case 3:
                str2 = "Power";
                break;
            case 4:
                str2 = "Wanting";
                break;
            case 5:
                str2 = "Probability";
                break;
            case 6:
                str2 = "Personal";
                break;
            default:
                break;
        }
        newChartData.focusLabel = str2;
        return newChartData;
    }

    /**
     * Builds the chart first, then stamps the picked date, time and name on it. createChart reads
     * none of these fields, so they do not affect the computed positions. Seconds and the UTC
     * fields are left untouched.
     */
    public static ChartData createChartFromPickers(Context context, double longitude, DatePicker datePicker, 
            TimePicker timePicker, String chartName, ChartViewModel chartViewModel, ChartData chartData) {
        ChartData chartData2 = createChart(context, longitude, chartViewModel, chartData);
        chartData2.year = datePicker.getYear();
        // DatePicker months run 0 to 11, so January (0) is stored as 1.
        chartData2.month = 1 + datePicker.getMonth();
        chartData2.day = datePicker.getDayOfMonth();
        // getHour reports 0 to 23 whatever the picker's display mode.
        chartData2.hour = timePicker.getHour();
        chartData2.minute = timePicker.getMinute();
        chartData2.name = chartName;
        if (chartData2.getTitle() == null) {
            chartData2.title = "";
        }
        return chartData2;
    }

    /**
     * These getters return "" for a null field without writing to the field.
     */
    public final String getTitle() {
        String str = this.title;
        return str == null ? "" : str;
    }

    public final String getLocation() {
        String str = this.location;
        return str == null ? "" : str;
    }

    public final String getTimeLabel() {
        String str = this.timeLabel;
        return str == null ? "" : str;
    }

    public final String getDateLabel() {
        String str = this.dateLabel;
        return str == null ? "" : str;
    }

    /**
     * Recomputes on an existing chart, in place, the same derived fields as createChart. It always
     * uses the stored longitude whatever the label, and sets no defaults for the title, place or
     * date text fields. The two methods repeat the same steps, so a change to one must be copied
     * to the other to keep their output alike.
     */
    public static void fillChart(Context context, ChartData chartData, ChartViewModel chartViewModel) {
        Planet[][] stateGrid = new Planet[2][];
        SynchronizedFormat synchronizedFormat = chartViewModel.option;
        Gate[] bodies = chartViewModel.gates;
        Planet[] personalityPlanets = Planet.computeBodies(synchronizedFormat, chartData.longitude, false, bodies);
        // Stored right away; the grid and the gate copies below read it back from the field.
        chartData.planetStates = personalityPlanets;
        // Same shift as in createChart: 300.0 + 272.0 = 572.0, and 572.0 % 360.0 = 212.0.
        chartData.siderealTime = AstroUtils.getDesignTime((personalityPlanets[0].longitude + 272.0) % 360.0, chartData.longitude, synchronizedFormat);
        Planet[] personalityPlanets2 = Planet.computeBodies(synchronizedFormat, chartData.siderealTime, true, bodies);
        chartData.referencePlanetStates = personalityPlanets2;
        // Row order matches createChart, with the flag-true set in row 0.
        stateGrid[0] = personalityPlanets2;
        Planet[] planetStates = chartData.planetStates;
        stateGrid[1] = planetStates;
        // The copies below index 0 to 12, so both arrays need at least 13 entries.
        chartData.stateGrid = stateGrid;

        // Copy design gates
        chartData.designGate0 = planetStates[0].sign.index;
        chartData.designGate1 = planetStates[1].sign.index;
        chartData.designGate2 = planetStates[2].sign.index;
        chartData.designGate3 = planetStates[3].sign.index;
        chartData.designGate4 = planetStates[4].sign.index;
        chartData.designGate5 = planetStates[5].sign.index;
        chartData.designGate6 = planetStates[6].sign.index;
        chartData.designGate7 = planetStates[7].sign.index;
        chartData.designGate8 = planetStates[8].sign.index;
        chartData.designGate9 = planetStates[9].sign.index;
        chartData.designGate10 = planetStates[10].sign.index;
        chartData.designGate11 = planetStates[11].sign.index;
        chartData.designGate12 = planetStates[12].sign.index;

        // Copy personality gates
        chartData.personalityGate0 = personalityPlanets2[0].sign.index;
        chartData.personalityGate1 = personalityPlanets2[1].sign.index;
        chartData.personalityGate2 = personalityPlanets2[2].sign.index;
        chartData.personalityGate3 = personalityPlanets2[3].sign.index;
        chartData.personalityGate4 = personalityPlanets2[4].sign.index;
        chartData.personalityGate5 = personalityPlanets2[5].sign.index;
        chartData.personalityGate6 = personalityPlanets2[6].sign.index;
        chartData.personalityGate7 = personalityPlanets2[7].sign.index;
        chartData.personalityGate8 = personalityPlanets2[8].sign.index;
        chartData.personalityGate9 = personalityPlanets2[9].sign.index;
        chartData.personalityGate10 = personalityPlanets2[10].sign.index;
        chartData.personalityGate11 = personalityPlanets2[11].sign.index;
        chartData.personalityGate12 = personalityPlanets2[12].sign.index;

        // Same argument order as in createChart.
        chartData.gates = Channel.findChannelsForSides(personalityPlanets2, chartData.planetStates, true);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        chartData.channels = ChakraCenter.createCenters(context, bodies);
        ArrayList arrayList = new ArrayList(Arrays.asList(ChakraCenter.collectCenters(chartData.gates)));
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ChakraCenter[] chakraCenterArr = chartData.channels;
        // Same sorting as createChart: untouched centers land in both arrayList2 and arrayList3,
        // and touched centers missing from arrayList land only in arrayList2.
        for (ChakraCenter chakraCenter : chakraCenterArr) {
            int i = 0;
            while (true) {
                if (i >= chartData.planetStates.length) {
                    // no planet falls into this center
                    arrayList3.add(chakraCenter);
                    arrayList2.add(chakraCenter);
                    break;
                }
                // referencePlanetStates is indexed with the bound of planetStates, so it must be
                // at least as long.
                if (chartData.planetStates[i].sign.center.name.equals(chakraCenter.name) || chartData.referencePlanetStates[i].sign.center.name.equals(chakraCenter.name)) {
                    boolean exists = false;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (((ChakraCenter) it.next()).name.equalsIgnoreCase(chakraCenter.name)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        arrayList2.add(chakraCenter);
                    }
                    break;
                }
                i++;
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            sb2.append(((ChakraCenter) it2.next()).name);
            sb2.append(",");
        }
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            sb3.append(((ChakraCenter) it3.next()).name);
            sb3.append(",");
        }
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            sb4.append(((ChakraCenter) it4.next()).name);
            sb4.append(",");
        }
        Channel[] channelArr = chartData.gates;
        for (Channel channel : channelArr) {
            sb.append(channel.name);
            sb.append(",");
        }
        chartData.gateList = sb.toString();
        chartData.designedChannels = sb2.toString();
        chartData.profileCode = chartData.planetStates[0].signStart + "/" + chartData.referencePlanetStates[0].signStart;
        chartData.unassignedChannels = sb4.toString();
        chartData.extraChannels = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        // Writes both sets' indexes per position, each pair wrapped in commas.
        for (int i2 = 0; i2 < chartData.planetStates.length; i2++) {
            sb5.append(",");
            sb5.append(chartData.planetStates[i2].sign.index);
            sb5.append(",");
            sb5.append(chartData.referencePlanetStates[i2].sign.index);
            sb5.append(",");
        }
        chartData.lineCodes = sb5.toString();
        Planet planet = chartData.planetStates[0];
        int i3 = planet.signStart;
        int i4 = chartData.referencePlanetStates[0].signStart;
        Gate gate = planet.sign;
        // Same rule as createChart: ties go to nameDescending, and the pair 4 and 1 ends as
        // nameSpecial.
        if (i3 < i4) {
            chartData.typeName = gate.nameAscending;
        } else {
            chartData.typeName = gate.nameDescending;
        }
        if (i3 == 4 && i4 == 1) {
            chartData.typeName = gate.nameSpecial;
        }
        GatePair gatePair = GatePair.fromChannels(chartData.gates);
        chartData.firstGateLabel = (String) gatePair.first;
        chartData.secondGateLabel = (String) gatePair.second;
        chartData.authority = DefinitionSet.fromGroups(chartData.gates).definitionName;
        String str = chartData.comment;
        if (str == null) {
            chartData.comment = "";
        }
        PositionSummary positionSummary = PositionSummary.fromGrid(context, chartData.stateGrid);
        // As in createChart, the first three defaults read str2 as "", and only the last switch
        // writes it.
        String str2 = "";
        chartData.typeLabel = positionSummary.summary;
        int type = positionSummary.bottomLeftType;
        // For example, bottomLeftType 6 gives "Innocence" and 7 gives "".
        switch (type) {
            case 1:
                str = "Fear";
                break;
            case 2:
                str = "Hope";
                break;
            case 3:
                str = "Desire";
                break;
            case 4:
                str = "Need";
                break;
            case 5:
                str = "Guilt";
                break;
            case 6:
                str = "Innocence";
                break;
            default:
                str = str2;
                break;
        }
        chartData.emotionLabel = str;
        type = positionSummary.topLeftType;
        switch (type) {
            case 1:
                str = "Appetite";
                break;
            case 2:
                str = "Taste";
                break;
            case 3:
                str = "Thirst";
                break;
            case 4:
                str = "Touch";
                break;
            case 5:
                str = "Sound";
                break;
            case 6:
                str = "Light";
                break;
            default:
                str = str2;
                break;
        }
        chartData.senseLabel = str;
        // For example, topRightType 4 gives "Mountains".
        type = positionSummary.topRightType;
        switch (type) {
            case 1:
                str = "Caves";
                break;
            case 2:
                str = "Markets";
                break;
            case 3:
                str = "Kitchen";
                break;
            case 4:
                str = "Mountains";
                break;
            case 5:
                str = "Valleys";
                break;
            case 6:
                str = "Shores";
                break;
            default:
                str = str2;
                break;
        }
        chartData.environmentLabel = str;
        type = positionSummary.bottomRightType;
        // For example, bottomRightType 2 gives focusLabel "Possibility", while unmatched codes
        // leave it "".
        switch (type) {
            case 1:
                str2 = "Survival";
                break;
            case 2:
                str2 = "Possibility";
                break;
            case 3:
                str2 = "Power";
                break;
            case 4:
                str2 = "Wanting";
                break;
            case 5:
                str2 = "Probability";
                break;
            case 6:
                str2 = "Personal";
                break;
            default:
                break;
        }
        chartData.focusLabel = str2;
    }
}
