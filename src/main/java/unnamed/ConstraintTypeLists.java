/*
 * Holds thirteen target lists and ranks charts by the gates they share with the emptied lists.
 * findBestChain maps each empty list among the first twelve to a fixed gate number. It then
 * counts, for each chart, how many of those gates appear in its design or personality gate fields,
 * and keeps the charts with the top count plus a runner-up group. The result is built in one pass
 * over the input, so charts keep their input order within each group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConstraintTypeLists {
    /**
     * findBestChain reads only whether these lists are empty, never their elements.
     */
    public final ArrayList leftTargets = new ArrayList();
    public final ArrayList topTargets = new ArrayList();
    public final ArrayList rightTargets = new ArrayList();
    public final ArrayList bottomTargets = new ArrayList();
    public final ArrayList baselineTargets = new ArrayList();
    public final ArrayList centerTargets = new ArrayList();
    public final ArrayList centerXTargets = new ArrayList();
    public final ArrayList centerYTargets = new ArrayList();
    public final ArrayList startTargets = new ArrayList();
    public final ArrayList endTargets = new ArrayList();
    public final ArrayList verticalCenterTargets = new ArrayList();
    public final ArrayList circularTargets = new ArrayList();
    public final ArrayList guidelineTargets = new ArrayList();

    // Returns the charts hitting the most gates whose list is empty; if any chart hits
    // one gate fewer, a null separator follows, then those charts.
    public static ArrayList findBestChain(final ConstraintTypeLists lists, List list) {
        final ArrayList<ChartData> best = new ArrayList<>();
        final ArrayList<ChartData> runnersUp = new ArrayList<>();
        final ArrayList<Integer> missingGates = new ArrayList<>();
        // The lists are tested in a fixed order, so missingGates holds its gate numbers in
        // ascending order, from 1 up to 46.
        if (lists.leftTargets.size() == 0) {
            missingGates.add(Integer.valueOf(1));
        }
        if (lists.topTargets.size() == 0) {
            missingGates.add(Integer.valueOf(2));
        }
        if (lists.rightTargets.size() == 0) {
            missingGates.add(Integer.valueOf(5));
        }
        if (lists.bottomTargets.size() == 0) {
            missingGates.add(Integer.valueOf(7));
        }
        if (lists.baselineTargets.size() == 0) {
            missingGates.add(Integer.valueOf(8));
        }
        if (lists.centerTargets.size() == 0) {
            missingGates.add(Integer.valueOf(13));
        }
        if (lists.centerXTargets.size() == 0) {
            missingGates.add(Integer.valueOf(14));
        }
        if (lists.centerYTargets.size() == 0) {
            missingGates.add(Integer.valueOf(15));
        }
        if (lists.startTargets.size() == 0) {
            missingGates.add(Integer.valueOf(29));
        }
        if (lists.endTargets.size() == 0) {
            missingGates.add(Integer.valueOf(31));
        }
        if (lists.verticalCenterTargets.size() == 0) {
            missingGates.add(Integer.valueOf(33));
        }
        if (lists.circularTargets.size() == 0) {
            missingGates.add(Integer.valueOf(46));
        }
        int bestCount = 0;
        int runnerUpCount = 0;
        // Worked example with charts A, B and C hitting 2, 3 and 2 gates. A sets bestCount to 2
        // and best to [A]. B raises bestCount to 3, moves A into runnersUp with runnerUpCount 2
        // and makes best [B]. C equals bestCount - 1 and is not above runnerUpCount, so it is
        // appended and runnersUp becomes [A, C]. The result is [B, null, A, C].
        for (final ChartData chart : (List<ChartData>) list) {
            final Iterator<Integer> gateIterator = missingGates.iterator();
            int matches = 0;
            while (gateIterator.hasNext()) {
                final int gate = gateIterator.next();
                // A gate counts once per chart even if it appears in several of the 26 fields, so
                // matches never exceeds missingGates.size().
                if (chart.designGate0 == gate || chart.personalityGate0 == gate || chart.designGate1 == gate ||
                        chart.personalityGate1 == gate || chart.designGate2 == gate || chart.personalityGate2 == gate ||
                        chart.designGate3 == gate || chart.personalityGate3 == gate || chart.designGate4 == gate ||
                        chart.personalityGate4 == gate || chart.designGate5 == gate || chart.personalityGate5 == gate ||
                        chart.designGate6 == gate || chart.personalityGate6 == gate || chart.designGate7 == gate ||
                        chart.personalityGate7 == gate || chart.designGate8 == gate || chart.personalityGate8 == gate ||
                        chart.designGate9 == gate || chart.personalityGate9 == gate || chart.designGate10 == gate ||
                        chart.personalityGate10 == gate || chart.designGate11 == gate || chart.personalityGate11 == gate ||
                        chart.designGate12 == gate || chart.personalityGate12 == gate) {
                    ++matches;
                }
            }
            // A new high moves the previous best charts into runnersUp and records their count as
            // runnerUpCount before raising bestCount.
            if (matches > bestCount) {
                runnersUp.clear();
                runnersUp.addAll(best);
                best.clear();
                runnerUpCount = bestCount;
                bestCount = matches;
            }
            // Charts matching no gate are never added to either group.
            if (matches == bestCount && matches != 0) {
                best.add(chart);
            }
            // Apart from the promotion above, only charts exactly one below the current best reach
            // runnersUp. One whose count is above runnerUpCount first clears the older runners-up.
            if (matches != bestCount - 1) {
                continue;
            }
            if (matches > runnerUpCount) {
                runnersUp.clear();
                runnerUpCount = matches;
            }
            if (matches == 0) {
                continue;
            }
            runnersUp.add(chart);
        }
        // Callers must expect a null element whenever runners-up exist. An empty input list, or no
        // empty target lists, gives an empty result.
        if (runnersUp.size() > 0) {
            best.add(null);
            best.addAll(runnersUp);
        }
        return best;
    }
}
