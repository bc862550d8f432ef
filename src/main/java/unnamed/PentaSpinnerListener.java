/*
 * Handles the spinners of a screen with five chart slots. Index 0 is the group spinner: position 0
 * takes all charts as the pool, any other position takes the charts of the chosen group, and both
 * then reset the slot spinners. Indexes 1 to 4 and the default branch handle slots A to E. In a
 * slot, position 0 shows a placeholder icon, 1 lists a best chain built from the chart data and
 * the pool, and 2 or higher renders the pool chart at position minus two. Slots A to D also
 * enable, or disable and reset, the next spinner, so slots fill in order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.PentaActivity;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.ArrayList;
import java.util.List;

public final class PentaSpinnerListener implements AdapterView.OnItemSelectedListener
{
    /**
     * 0 marks the group spinner, 1 to 4 mark slots A to D, each of which also controls the next
     * spinner, and any other value is treated as slot E.
     */
    public final byte spinnerIndex;
    public final PentaActivity activity;
    
    public PentaSpinnerListener(final PentaActivity activity, final byte spinnerIndex) {
        this.spinnerIndex = spinnerIndex;
        this.activity = activity;
    }
    
    private final void nothingSelectedGroup(final AdapterView adapterView) {
    }
    
    private final void nothingSelectedFirst(final AdapterView adapterView) {
    }
    
    private final void nothingSelectedSecond(final AdapterView adapterView) {
    }
    
    private final void nothingSelectedThird(final AdapterView adapterView) {
    }
    
    private final void nothingSelectedFourth(final AdapterView adapterView) {
    }
    
    private final void nothingSelectedFifth(final AdapterView adapterView) {
    }
    
    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int n, final long n2) {
        // i is shared by all branches, but only the position-1 loop of the one branch that runs
        // uses it, so it starts at 0 there.
        final byte spinnerIndex = this.spinnerIndex;
        int i = 0;
        final PentaActivity activity = this.activity;
        switch (spinnerIndex) {
            // Slot E, the last one, follows the same steps as slots A to D but has no next spinner
            // to enable or reset.
            default: {
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                // Each slot selection re-renders the activity's chart, marks the data as loaded
                // and attaches the list adapter before any best-chain rows are added to it.
                activity.renderChart();
                activity.dataLoaded = true;
                activity.planetList.setAdapter(activity.loader);
                // Position 1 is the best-chain entry. findBestChain works on the activity's chart
                // data and the current pool, and each null in its result becomes a section header
                // instead of a chart label.
                if (n == 1) {
                    final ArrayList bestChain = ConstraintTypeLists.findBestChain(activity.chartData, activity.planets);
                    for (int size = bestChain.size(); i < size; ++i) {
                        final ChartData chartData = (ChartData)bestChain.get(i);
                        final MenuListAdapter loader = activity.loader;
                        if (chartData != null) {
                            loader.addItem(chartData.label);
                        }
                        else {
                            // Header row with view type 1 and no payload; its text passes through
                            // stripTrailingColons before it is shown.
                            loader.addEntry(1, null, MenuListAdapter.stripTrailingColons("NEXT BEST CHARTS:"));
                        }
                    }
                    // Called with the spinner that fired, after the list holds its entries.
                    activity.showSelection(adapterView);
                }
                // Positions from 2 up map to the pool with an offset of two, because 0 and 1 are
                // the special entries, so position 5 renders planets.get(3).
                if (n > 1) {
                    ChartHelper.renderChart(activity, ((ChartData)activity.planets.get(n - 2)).longitude, activity.typeIconE, activity.viewModel);
                    break;
                }
                // Positions 0 and 1 both end with the placeholder icon, since no single chart is
                // chosen for the slot.
                activity.typeIconE.setImageResource(R.drawable.ic_penta_person);
                break;
            }
            // Slot D, which controls spinnerFifth.
            case 4: {
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                activity.renderChart();
                activity.dataLoaded = true;
                activity.planetList.setAdapter(activity.loader);
                // Emptying this slot disables the next spinner and sets it back to 0. If that
                // spinner held another item, its own listener fires, so the reset can ripple down
                // the later slots.
                if (n == 0) {
                    activity.spinnerFifth.setEnabled(false);
                    activity.spinnerFifth.setSelection(0);
                }
                if (n == 1) {
                    final ArrayList bestChain2 = ConstraintTypeLists.findBestChain(activity.chartData, activity.planets);
                    for (int size2 = bestChain2.size(); i < size2; ++i) {
                        final ChartData chartData2 = (ChartData)bestChain2.get(i);
                        final MenuListAdapter loader2 = activity.loader;
                        if (chartData2 != null) {
                            loader2.addItem(chartData2.label);
                        }
                        else {
                            loader2.addEntry(1, null, MenuListAdapter.stripTrailingColons("NEXT BEST CHARTS:"));
                        }
                    }
                    activity.showSelection(adapterView);
                }
                if (n > 1) {
                    ChartHelper.renderChart(activity, ((ChartData)activity.planets.get(n - 2)).longitude, activity.typeIconD, activity.viewModel);
                    // Only a real chart in this slot unlocks the next spinner; position 1 leaves
                    // the next spinner as it was.
                    activity.spinnerFifth.setEnabled(true);
                    break;
                }
                activity.typeIconD.setImageResource(R.drawable.ic_penta_person);
                break;
            }
            // Slot C, which controls spinnerFourth, with the same steps as slot D.
            case 3: {
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                activity.renderChart();
                activity.dataLoaded = true;
                activity.planetList.setAdapter(activity.loader);
                if (n == 0) {
                    activity.spinnerFourth.setEnabled(false);
                    activity.spinnerFourth.setSelection(0);
                }
                if (n == 1) {
                    final ArrayList bestChain3 = ConstraintTypeLists.findBestChain(activity.chartData, activity.planets);
                    for (int size3 = bestChain3.size(); i < size3; ++i) {
                        final ChartData chartData3 = (ChartData)bestChain3.get(i);
                        final MenuListAdapter loader3 = activity.loader;
                        if (chartData3 != null) {
                            loader3.addItem(chartData3.label);
                        }
                        else {
                            loader3.addEntry(1, null, MenuListAdapter.stripTrailingColons("NEXT BEST CHARTS:"));
                        }
                    }
                    activity.showSelection(adapterView);
                }
                if (n > 1) {
                    ChartHelper.renderChart(activity, ((ChartData)activity.planets.get(n - 2)).longitude, activity.typeIconC, activity.viewModel);
                    activity.spinnerFourth.setEnabled(true);
                    break;
                }
                activity.typeIconC.setImageResource(R.drawable.ic_penta_person);
                break;
            }
            // Slot B, which controls spinnerThird.
            case 2: {
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                activity.renderChart();
                activity.dataLoaded = true;
                activity.planetList.setAdapter(activity.loader);
                if (n == 0) {
                    activity.spinnerThird.setEnabled(false);
                    activity.spinnerThird.setSelection(0);
                }
                if (n == 1) {
                    final ArrayList bestChain4 = ConstraintTypeLists.findBestChain(activity.chartData, activity.planets);
                    for (int size4 = bestChain4.size(); i < size4; ++i) {
                        final ChartData chartData4 = (ChartData)bestChain4.get(i);
                        final MenuListAdapter loader4 = activity.loader;
                        if (chartData4 != null) {
                            loader4.addItem(chartData4.label);
                        }
                        else {
                            loader4.addEntry(1, null, MenuListAdapter.stripTrailingColons("NEXT BEST CHARTS:"));
                        }
                    }
                    activity.showSelection(adapterView);
                }
                if (n > 1) {
                    ChartHelper.renderChart(activity, ((ChartData)activity.planets.get(n - 2)).longitude, activity.typeIconB, activity.viewModel);
                    activity.spinnerThird.setEnabled(true);
                    break;
                }
                activity.typeIconB.setImageResource(R.drawable.ic_penta_person);
                break;
            }
            // Slot A, the first in the chain, which controls spinnerSecond.
            case 1: {
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                activity.renderChart();
                activity.dataLoaded = true;
                activity.planetList.setAdapter(activity.loader);
                if (n == 0) {
                    activity.spinnerSecond.setEnabled(false);
                    activity.spinnerSecond.setSelection(0);
                }
                if (n == 1) {
                    final ArrayList bestChain5 = ConstraintTypeLists.findBestChain(activity.chartData, activity.planets);
                    for (int size5 = bestChain5.size(); i < size5; ++i) {
                        final ChartData chartData5 = (ChartData)bestChain5.get(i);
                        final MenuListAdapter loader5 = activity.loader;
                        if (chartData5 != null) {
                            loader5.addItem(chartData5.label);
                        }
                        else {
                            loader5.addEntry(1, null, MenuListAdapter.stripTrailingColons("NEXT BEST CHARTS:"));
                        }
                    }
                    activity.showSelection(adapterView);
                }
                if (n > 1) {
                    ChartHelper.renderChart(activity, ((ChartData)activity.planets.get(n - 2)).longitude, activity.typeIconA, activity.viewModel);
                    activity.spinnerSecond.setEnabled(true);
                    break;
                }
                activity.typeIconA.setImageResource(R.drawable.ic_penta_person);
                break;
            }
            case 0: {
                // A non-zero position names a group. That group's charts arrive through LiveData,
                // observed with the activity as lifecycle owner and a SelectionCallback bound to
                // this listener.
                if (n != 0) {
                    final String group = activity.groupSpinner.getSelectedItem().toString();
                    activity.viewModel.chartsForGroup(group).observe(activity, new SelectionCallback(this, (byte)1));
                }
                else {
                    // Position 0 takes the full chart list currently held by the view model as the
                    // pool.
                    activity.planets = (List)activity.viewModel.charts.getValue();
                }
                final int defaultSelection = PentaActivity.DEFAULT_SELECTION;
                // Both paths then reset and refill the slot spinners and store the chosen group
                // position.
                activity.resetSpinnersOnGroupChange();
                activity.populateAdapters();
                activity.groupPosition = n;
                break;
            }
        }
    }
    
    /**
     * Clearing a selection changes nothing on this screen, whichever spinner it comes from.
     */
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
        final byte spinnerIndex = this.spinnerIndex;
    }
}
