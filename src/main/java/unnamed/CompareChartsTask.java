/*
 * Runs one chart-comparison step on a CompareCharts screen, chosen by the action byte. The ranking
 * actions compare chart1 against otherCharts with ChartData2.compare or ChartData2.rankMatches and
 * put the result indices into matches, from the highest count downward. They then reset
 * currentMatch to 0, set findKind to tell which ranking filled matches, and post action 4 through
 * runOnUiThread. Action 4 works on the spinners and the counter text, which is why the ranking
 * actions hand it over instead of running it inline. The remaining actions only forward a number
 * to findMatches.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.CompareCharts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompareChartsTask implements Runnable {
    public final byte action;
    public final CompareCharts charts;

    public CompareChartsTask(CompareCharts charts, byte action) {
        this.action = action;
        this.charts = charts;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CompareCharts compareCharts = this.charts;
                ChartData chart1 = compareCharts.chart1;
                List otherCharts = compareCharts.otherCharts;
                // The loops below read results with the same indices as otherCharts, so they rely
                // on one result per other chart.
                ArrayList results = ChartData2.compare(compareCharts, chart1, otherCharts, compareCharts.pd, compareCharts.planets, compareCharts.status);
                int maxChannels = 0;
                for (int i = 0; i < results.size(); i++) {
                    Channel[] channels = ((ChartData2) results.get(i)).channels;
                    if (channels.length > maxChannels) {
                        maxChannels = channels.length;
                    }
                }
                ArrayList matches = new ArrayList();
                // Pass offset k adds the indices whose channel count is maxChannels − k. E.g.
                // counts [2, 4, 2] give max 4: pass 0 adds 1, pass 1 adds nothing, pass 2 adds 0
                // and 2, so matches is [1, 0, 2]. Unlike actions 8 and 9, no index is skipped
                // here, and the loop ends once every other chart is listed.
                for (int offset = 0; matches.size() < otherCharts.size(); offset++) {
                    for (int i = 0; i < results.size(); i++) {
                        if (((ChartData2) results.get(i)).channels.length == maxChannels - offset) {
                            matches.add(i);
                        }
                    }
                }
                compareCharts.matches = matches;
                compareCharts.currentMatch = 0;
                // findKind 2 marks a ranking by channels.
                compareCharts.findKind = 2;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            // Actions 1, 2, 3, 5, 6 and 7 pass 0, 1, 2, 3, 4 and 5 respectively to findMatches.
            case 1: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(0);
                return;
            }
            case 2: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(1);
                return;
            }
            case 3: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(2);
                return;
            }
            case 4: {
                CompareCharts compareCharts = this.charts;
                // With no matches there is nothing to select or count.
                if (compareCharts.matches.isEmpty()) {
                    return;
                }
                // Positions in spinner 2 sit one above the indices stored in matches.
                int index = compareCharts.chartSpinner2.getSelectedItemPosition();
                // Details are shown here only when spinner 2 already sits on the first match; the
                // setSelection below then keeps the same item.
                if (index == (Integer) compareCharts.matches.get(0) + 1) {
                    compareCharts.showMatchDetails(
                            compareCharts.figure,
                            compareCharts.chartSpinner1.getSelectedItem().toString(),
                            compareCharts.chartSpinner2.getSelectedItem().toString()
                    );
                }
                compareCharts.chartSpinner2.setSelection((Integer) compareCharts.matches.get(0) + 1);
                // The counter starts at 1/N, in line with currentMatch 0.
                compareCharts.howMany.setText("1/" + compareCharts.matches.size());
                return;
            }
            case 5: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(3);
                return;
            }
            case 6: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(4);
                return;
            }
            case 7: {
                CompareCharts compareCharts = this.charts;
                compareCharts.findMatches(5);
                return;
            }
            case 8: {
                CompareCharts compareCharts = this.charts;
                ChartData chart1 = compareCharts.chart1;
                List otherCharts = compareCharts.otherCharts;
                ArrayList results = ChartData2.compare(compareCharts, chart1, otherCharts, compareCharts.pd, compareCharts.planets, compareCharts.status);
                int maxChannels = 0;
                int chart1Index = -1;
                for (int i = 0; i < otherCharts.size(); i++) {
                    // The chart saved under chart1's name (the key of chart_db) is chart1 and is
                    // left out of the matches.
                    if (((ChartData) otherCharts.get(i)).label.equals(chart1.label)) {
                        chart1Index = i;
                    }
                    // Ranking is by designChannels here; maxChannels holds the largest
                    // designChannels length.
                    if (((ChartData2) results.get(i)).designChannels.length > maxChannels) {
                        maxChannels = ((ChartData2) results.get(i)).designChannels.length;
                    }
                }
                ArrayList sameChannelIndices = new ArrayList();
                // The loop stops one short of the chart count when the index of chart1 is
                // excluded.
                for (int targetCount = 0; sameChannelIndices.size() + (chart1Index < 0 ? 0 : 1) < otherCharts.size(); targetCount++) {
                    for (int i = 0; i < results.size(); i++) {
                        // These are the same descending passes as action 0, except that chart1's
                        // own index is never added.
                        if (i != chart1Index && ((ChartData2) results.get(i)).designChannels.length == maxChannels - targetCount) {
                            sameChannelIndices.add(i);
                        }
                    }
                }
                compareCharts.matches = sameChannelIndices;
                compareCharts.currentMatch = 0;
                // findKind 3 marks a ranking by designChannels.
                compareCharts.findKind = 3;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            case 9: {
                CompareCharts compareCharts = this.charts;
                ChartData selectedChart = compareCharts.chart1;
                List comparisonCharts = compareCharts.otherCharts;
                ArrayList results = ChartData2.compare(compareCharts, selectedChart, comparisonCharts, compareCharts.pd, compareCharts.planets, compareCharts.status);
                int maxChannels = 0;
                int selectedIndex = -1;
                // Same scheme as action 8, but ranked by sharedGates, so maxChannels holds the
                // largest shared-gate count.
                for (int i = 0; i < comparisonCharts.size(); i++) {
                    // The entry whose label equals selectedChart's label is left out of matches.
                    if (((ChartData) comparisonCharts.get(i)).label.equals(selectedChart.label)) {
                        selectedIndex = i;
                    }
                    if (((ChartData2) results.get(i)).sharedGates.length > maxChannels) {
                        maxChannels = ((ChartData2) results.get(i)).sharedGates.length;
                    }
                }
                ArrayList matches = new ArrayList();
                for (int offset = 0; matches.size() + (selectedIndex < 0 ? 0 : 1) < comparisonCharts.size(); offset++) {
                    for (int i = 0; i < results.size(); i++) {
                        if (i != selectedIndex && ((ChartData2) results.get(i)).sharedGates.length == maxChannels - offset) {
                            matches.add(i);
                        }
                    }
                }
                compareCharts.matches = matches;
                compareCharts.currentMatch = 0;
                // findKind 1 marks a ranking by shared gates.
                compareCharts.findKind = 1;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            case 10: {
                CompareCharts compareCharts = this.charts;
                ChartData chart1 = compareCharts.chart1;
                List otherCharts = compareCharts.otherCharts;
                ArrayList results = ChartData2.compare(compareCharts, chart1, otherCharts, compareCharts.pd, compareCharts.planets, compareCharts.status);
                Iterator it = results.iterator();
                int maxScore = 0;
                // Score: two points per center, plus one for a single definition
                while (it.hasNext()) {
                    ChartData2 result = (ChartData2) it.next();
                    // E.g. 3 centers with definitionName "Single Definition" score 3 << 1 + 1 = 7;
                    // 3 centers without it score 6.
                    int singleDefinition = result.details.definitionName.equals("Single Definition") ? 1 : 0;
                    ChakraCenter[] centers = result.centers;
                    if ((centers.length << 1) + singleDefinition > maxScore) {
                        maxScore = (centers.length << 1) + singleDefinition;
                    }
                }
                ArrayList matches = new ArrayList();
                int offset = 0;
                // Pass offset k takes the indices scoring maxScore − k, until matches holds as
                // many entries as otherCharts.
                while (matches.size() < otherCharts.size()) {
                    for (int index = 0; index < results.size(); index++) {
                        int singleDefinitionBonus = ((ChartData2) results.get(index)).details.definitionName.equals("Single Definition") ? 1 : 0;
                        if ((((ChartData2) results.get(index)).centers.length << 1) + singleDefinitionBonus == maxScore - offset) {
                            // Each index has a single score, so it matches in only one pass.
                            if (matches.isEmpty() || ((Integer) matches.get(0)).intValue() != index) {
                                matches.add(Integer.valueOf(index));
                            }
                        }
                    }
                    offset++;
                }
                compareCharts.matches = matches;
                compareCharts.currentMatch = 0;
                // findKind 4 marks a ranking by centers and definition.
                compareCharts.findKind = 4;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            case 11: {
                CompareCharts compareCharts = this.charts;
                ChartData chart1 = compareCharts.chart1;
                List otherCharts = compareCharts.otherCharts;
                ArrayList results = ChartData2.compare(compareCharts, chart1, otherCharts, compareCharts.pd, compareCharts.planets, compareCharts.status);
                Iterator it = results.iterator();
                // Ranking is by the length of otherChannels, from the largest count down.
                int maxCount = 0;
                while (it.hasNext()) {
                    Channel[] channels = ((ChartData2) it.next()).otherChannels;
                    if (channels.length > maxCount) {
                        maxCount = channels.length;
                    }
                }
                ArrayList matches = new ArrayList();
                int offset = 0;
                while (matches.size() < otherCharts.size()) {
                    for (int index = 0; index < results.size(); index++) {
                        // Same descending passes as action 10, but counting otherChannels.
                        if (((ChartData2) results.get(index)).otherChannels.length == maxCount - offset && (matches.isEmpty() || ((Integer) matches.get(0)).intValue() != index)) {
                            matches.add(Integer.valueOf(index));
                        }
                    }
                    offset++;
                }
                compareCharts.matches = matches;
                compareCharts.currentMatch = 0;
                // findKind 7 marks a ranking by otherChannels.
                compareCharts.findKind = 7;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            case 12: {
                CompareCharts compareCharts = this.charts;
                // The ordering is left to rankMatches; action 12 passes true and sets findKind 5.
                compareCharts.matches = ChartData2.rankMatches(compareCharts, compareCharts.chart1, compareCharts.otherCharts, compareCharts.pd, true, compareCharts.planets, compareCharts.status);
                compareCharts.currentMatch = 0;
                compareCharts.findKind = 5;
                compareCharts.runOnUiThread(new CompareChartsTask(compareCharts, (byte) 4));
                return;
            }
            // Every action not listed above, including negative bytes, ranks with rankMatches
            // using false and sets findKind 6.
            default: {
                CompareCharts chartCompareActivity = this.charts;
                chartCompareActivity.matches = ChartData2.rankMatches(chartCompareActivity, chartCompareActivity.chart1, chartCompareActivity.otherCharts, chartCompareActivity.pd, false, chartCompareActivity.planets, chartCompareActivity.status);
                chartCompareActivity.currentMatch = 0;
                chartCompareActivity.findKind = 6;
                chartCompareActivity.runOnUiThread(new CompareChartsTask(chartCompareActivity, (byte) 4));
                return;
            }
        }
    }
}
