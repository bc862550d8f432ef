/*
 * Drives a returns screen through three spinner roles chosen by kind. Kind 1 switches the active
 * chart and recomputes its aspect grid. Kind 0 builds ten ephemeris text lists and a 10×14 table
 * of Julian days once per chart, then shows the entry for the selected position. Kind 2 re-renders
 * from that cache when the opposition spinner changes. All three read and write the screen's
 * fields directly, so the cached lists, julianDays and the two spinner positions form their shared
 * state.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.Returns;

public final class ReturnsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Kind 0, kind 1 or anything else selects the role; kind 0 creates the kind 2 instances
     * itself.
     */
    public final byte kind;
    public final Returns screen;

    public ReturnsItemSelectedListener(Returns activity, byte b) {
        this.kind = b;
        this.screen = activity;
    }

    private final void onSelectionAction(AdapterView adapterView) {
    }

    private final void onSelectionReset(AdapterView adapterView) {
    }

    private final void onSelectionNotify(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
            {
                // The fab stays unclickable while the lists are built and is re-enabled only
                // inside the personalityContainer branch below.
                this.screen.planetPosition = i;
                this.screen.fab.setClickable(false);
                int row = 0;
                // The ten lists and julianDays are built once per chart. Kind 1 nulls
                // datePersonality to force a rebuild.
                if (this.screen.datePersonality == null) {
                    try {
                        // Each buildEphemerisList call fills one row of this table and returns the
                        // matching text list. The third, fourth and fifth booleans select
                        // opposite, design and previous variants, and the ninth is true only for
                        // rows 1 and 3. For example, row 2 is opposite only and row 9 is opposite,
                        // design and previous.
                        this.screen.julianDays = new double[10][14];
                        // aspectGrid, currentJulianDay and chartCalculator are whatever kind 1
                        // last set, so every list reflects the most recently selected chart.
                        this.screen.datePersonality = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, false, false, false, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[0]);
                        this.screen.datePersonalityFirst = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, false, false, false, this.screen.chartData, this.screen.planetInfos, true, this.screen.julianDays[1]);
                        this.screen.datePersonalityOpposite = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, true, false, false, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[2]);
                        this.screen.datePersonalityOppositeFirst = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, true, false, false, this.screen.chartData, this.screen.planetInfos, true, this.screen.julianDays[3]);
                        this.screen.dateDesign = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, false, true, false, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[4]);
                        this.screen.dateDesignOpposite = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, true, true, false, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[5]);
                        this.screen.prevDatePersonality = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, false, false, true, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[6]);
                        this.screen.prevDatePersonalityOpposite = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, true, false, true, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[7]);
                        this.screen.prevDateDesign = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, false, true, true, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[8]);
                        this.screen.prevDateDesignOpposite = ChartUtils.buildEphemerisList(this.screen.aspectGrid, this.screen.currentJulianDay, this.screen.chartCalculator, true, true, true, this.screen.chartData, this.screen.planetInfos, false, this.screen.julianDays[9]);
                    }
                    catch (Exception exception) {
                        // Errors are only logged. datePersonality is reset to null so the
                        // next selection retries.
                        Log.e("Returns", "Calculation Error", exception);
                        this.screen.datePersonality = null;
                    }
                }
                // A fresh builder per selection, so the status text never accumulates earlier
                // reports.
                this.screen.reportBuilder = new StringBuilder();
                if (this.screen.personalityContainer != null) {
                    int column;
                    // Maps the list position to a table column: 1 gives 2, 2 gives 5, 3 gives 6,
                    // positions 4 to 8 give 7 to 11, 9 gives 13, and 0 or anything above 9 gives
                    // 0.
                    switch (i) {
                        case 1: {
                            column = 2;
                            break;
                        }
                        case 2: {
                            column = 5;
                            break;
                        }
                        case 3: {
                            column = 6;
                            break;
                        }
                        case 4: {
                            column = 7;
                            break;
                        }
                        case 5: {
                            column = 8;
                            break;
                        }
                        case 6: {
                            column = 9;
                            break;
                        }
                        case 7: {
                            column = 10;
                            break;
                        }
                        case 8: {
                            column = 11;
                            break;
                        }
                        case 9: {
                            column = 13;
                            break;
                        }
                        default: {
                            column = 0;
                        }
                    }
                    if (this.screen.datePersonality != null) {
                        // The opposition spinner picks both the text list and the table row:
                        // positions 0 to 5 give rows 0, 1, 6, 2, 3 and 7. Any other position
                        // appends nothing and leaves row 0.
                        switch (this.screen.oppositionSpinner.getSelectedItemPosition()) {
                            case 0: {
                                // Lists are indexed by the same position as the spinner, and an
                                // IndexOutOfBoundsException from get() here is outside any try.
                                this.screen.reportBuilder.append((String) this.screen.datePersonality.get(i));
                                break;
                            }
                            case 1: {
                                this.screen.reportBuilder.append((String) this.screen.datePersonalityFirst.get(i));
                                row = 1;
                                break;
                            }
                            case 2: {
                                this.screen.reportBuilder.append((String) this.screen.prevDatePersonality.get(i));
                                row = 6;
                                break;
                            }
                            case 3: {
                                this.screen.reportBuilder.append((String) this.screen.datePersonalityOpposite.get(i));
                                row = 2;
                                break;
                            }
                            case 4: {
                                this.screen.reportBuilder.append((String) this.screen.datePersonalityOppositeFirst.get(i));
                                row = 3;
                                break;
                            }
                            case 5: {
                                this.screen.reportBuilder.append((String) this.screen.prevDatePersonalityOpposite.get(i));
                                row = 7;
                                break;
                            }
                            default: {
                            }
                        }
                        this.screen.statusText.setText(this.screen.reportBuilder);
                        try {
                            if (this.screen.julianDays != null) {
                                // Both views pair the natal longitude with the selected return's
                                // Julian day; a failure is logged and the fab is still re-enabled
                                // after the catch.
                                ChartHelper.renderDualCharts(this.screen, this.screen.chartCalculator.longitude, this.screen.julianDays[row][column], this.screen.designIcon, this.screen.oppositionIcon, this.screen.personalityIcon, true, this.screen.viewModel, false);
                                ChartUtils.populateTwoChartViews(this.screen, this.screen.chartCalculator.longitude, this.screen.julianDays[row][column], this.screen.viewModel.option, this.screen.viewModel.gates);
                            }
                        }
                        catch (Exception exception) {
                            Log.e("Returns", "Graph Error: " + exception.getMessage());
                        }
                    } else {
                        // Shown when the build failed, so the user sees the hint instead of a
                        // stale report.
                        this.screen.statusText.setText(this.screen.getString(R.string.returns_select_hint));
                    }
                    this.screen.fab.setClickable(true);
                    // The opposition spinner gets its kind 2 listener only after a selection has
                    // been handled here, replacing any earlier one. Later opposition changes then
                    // re-render from the cache without rebuilding.
                    ReturnsItemSelectedListener r = new ReturnsItemSelectedListener(this.screen, (byte) 2);
                    this.screen.oppositionSpinner.setOnItemSelectedListener(r);
                }
                return;
            }
            case 1:
            {
                // Choosing another chart drops the cached lists by nulling datePersonality.
                // They are rebuilt on the next kind 0 event.
                this.screen.chartCalculator = (ChartData) this.screen.items.get(i);
                this.screen.datePersonality = null;
                this.screen.statusText.setText(this.screen.getString(R.string.returns_select_hint));
                // The fab is re-enabled only if the whole try block succeeds; after an error it
                // stays unclickable until a later selection enables it.
                this.screen.fab.setClickable(false);
                try {
                    // aspectGrid is recomputed before the spinner adapter is reset and
                    // planetPosition restored, so any rebuild driven by that selection uses the new
                    // chart.
                    ChartHelper.renderChart(this.screen, this.screen.chartCalculator.longitude, this.screen.designIcon, this.screen.viewModel);
                    this.screen.aspectGrid = Planet.computeWithNodes(this.screen.chartCalculator.longitude, this.screen.chartData, this.screen.planetInfos);
                    this.screen.signSpinner.setAdapter(this.screen.planetAdapter);
                    this.screen.signSpinner.setSelection(this.screen.planetPosition);
                    this.screen.fab.setClickable(true);
                }
                catch (Exception exception) {
                    Log.e("Returns", "Fehler im name1-Listener: " + exception.getMessage());
                }
                return;
            }
            default: {
                // Until kind 0 has built the cache, opposition changes are ignored and
                // oppositionPosition is not updated either.
                if (this.screen.datePersonality == null || this.screen.julianDays == null) {
                    return;
                }
                this.screen.oppositionPosition = i;
                // The list position is read back from signSpinner rather than from the stored
                // planetPosition field.
                int position = this.screen.signSpinner.getSelectedItemPosition();
                int column;
                switch (position) {
                    case 1: {
                        column = 2;
                        break;
                    }
                    case 2: {
                        column = 5;
                        break;
                    }
                    case 3: {
                        column = 6;
                        break;
                    }
                    case 4: {
                        column = 7;
                        break;
                    }
                    case 5: {
                        column = 8;
                        break;
                    }
                    case 6: {
                        column = 9;
                        break;
                    }
                    case 7: {
                        column = 10;
                        break;
                    }
                    case 8: {
                        column = 11;
                        break;
                    }
                    case 9: {
                        column = 13;
                        break;
                    }
                    default: {
                        column = 0;
                    }
                }
                this.screen.reportBuilder = new StringBuilder();
                int row;
                // Uses the same row mapping as kind 0 for positions 0 to 5, but an unknown
                // position falls back to row 1 with no text appended.
                switch (i) {
                    case 0: {
                        this.screen.reportBuilder.append((String) this.screen.datePersonality.get(position));
                        row = 0;
                        break;
                    }
                    case 1: {
                        this.screen.reportBuilder.append((String) this.screen.datePersonalityFirst.get(position));
                        row = 1;
                        break;
                    }
                    case 2: {
                        this.screen.reportBuilder.append((String) this.screen.prevDatePersonality.get(position));
                        row = 6;
                        break;
                    }
                    case 3: {
                        this.screen.reportBuilder.append((String) this.screen.datePersonalityOpposite.get(position));
                        row = 2;
                        break;
                    }
                    case 4: {
                        this.screen.reportBuilder.append((String) this.screen.datePersonalityOppositeFirst.get(position));
                        row = 3;
                        break;
                    }
                    case 5: {
                        this.screen.reportBuilder.append((String) this.screen.prevDatePersonalityOpposite.get(position));
                        row = 7;
                        break;
                    }
                    default: {
                        row = 1;
                    }
                }
                this.screen.statusText.setText(this.screen.reportBuilder);
                // Unlike kind 0, rendering here is not wrapped in a try, so an exception
                // propagates out of the callback.
                ChartHelper.renderDualCharts(this.screen, this.screen.chartCalculator.longitude, this.screen.julianDays[row][column], this.screen.designIcon, this.screen.oppositionIcon, this.screen.personalityIcon, true, this.screen.viewModel, false);
                ChartUtils.populateTwoChartViews(this.screen, this.screen.chartCalculator.longitude, this.screen.julianDays[row][column], this.screen.viewModel.option, this.screen.viewModel.gates);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
            default: {
            }
        }
    }
}
