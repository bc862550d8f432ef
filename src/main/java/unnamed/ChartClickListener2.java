/*
 * One click handler for a ChartActivity whose behavior is picked by the mode byte given at
 * construction. Each mode reads and writes the activity's public fields directly. It swaps which
 * panels and arrow buttons are shown, toggles the picker, opens a detail screen or fragment for
 * the current chart, switches sidereal mode and reloads, or builds a bottom sheet summary from
 * data tagged onto the activity's list view. Mode values other than 0 to 7 fall to the default
 * branch, which flips between the two panel states by clicking one of the arrow buttons.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

public final class ChartClickListener2 implements android.view.View.OnClickListener {
    public final ChartActivity activity;
    /**
     * Selects the branch taken in onClick and stays fixed for the listener's life.
     */
    public final byte mode;

    public ChartClickListener2(de.TELVORIO.HumanDesignOffline.ChartActivity chartActivity, byte mode2) {
        this.mode = mode2;
        this.activity = chartActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        boolean bottomHidden;
        switch(this.mode) {
            case 0: {
                boolean topo = ChartActivity.topo;
                // Mode 0: INVISIBLE (4) keeps the hidden views' layout space, so only the next
                // button becomes visible and nothing shifts.
                this.activity.topView.setVisibility(4);
                this.activity.prevButton.setVisibility(4);
                this.activity.fabArrowLeft.setVisibility(4);
                this.activity.nextButton.setVisibility(0);
                return;
            }
            case 1: {
                boolean topo = ChartActivity.topo;
                // Mode 1 is the inverse of mode 0: the next button hides, and the top view, left
                // arrow and previous button return.
                this.activity.nextButton.setVisibility(4);
                this.activity.topView.setVisibility(0);
                this.activity.fabArrowLeft.setVisibility(0);
                this.activity.prevButton.setVisibility(0);
                return;
            }
            case 2: {
                de.TELVORIO.HumanDesignOffline.ChartActivity chartActivity = this.activity;
                boolean topo = ChartActivity.topo;
                // refreshLayout runs right after the flip, so it sees the new value.
                chartActivity.showPicker = !chartActivity.showPicker;
                chartActivity.refreshLayout();
                return;
            }
            case 3: {
                boolean topo = ChartActivity.topo;
                android.content.Intent intent = new android.content.Intent(this.activity.getApplicationContext(), de.TELVORIO.HumanDesignOffline.LargeChart.class);
                // The "julDay" extra is filled from currentChart.longitude, and "name" from its
                // label.
                intent.putExtra("julDay", this.activity.currentChart.longitude);
                intent.putExtra("name", this.activity.currentChart.label);
                this.activity.startActivity(intent);
                return;
            }
            case 4: {
                boolean topo = ChartActivity.topo;
                // Mode 4 shows the bottom view and right arrow, hides the top view, left arrow and
                // previous button, and turns sidereal mode on.
                this.activity.topView.setVisibility(4);
                this.activity.botView.setVisibility(0);
                this.activity.fabArrowLeft.setVisibility(4);
                this.activity.fabArrowRight.setVisibility(0);
                this.activity.prevButton.setVisibility(4);
                this.activity.siderealMode = true;
                // The static julDay is recomputed from the current date, time and time zone
                // pickers before loadChart, so the reload uses what the pickers show now.
                de.TELVORIO.HumanDesignOffline.ChartActivity.julDay = unnamed.JulianDayCalculator.julianDayFrom(this.activity.datePicker, this.activity.timePicker, this.activity.timeZone);
                this.activity.loadChart();
                return;
            }
            case 5: {
                boolean topo = ChartActivity.topo;
                // Mode 5 mirrors mode 4: the top view, left arrow and previous button come back,
                // the bottom view and right arrow hide, and sidereal mode turns off. The same
                // julDay recompute and reload follow.
                this.activity.topView.setVisibility(0);
                this.activity.botView.setVisibility(4);
                this.activity.fabArrowLeft.setVisibility(0);
                this.activity.fabArrowRight.setVisibility(4);
                this.activity.prevButton.setVisibility(0);
                this.activity.siderealMode = false;
                de.TELVORIO.HumanDesignOffline.ChartActivity.julDay = unnamed.JulianDayCalculator.julianDayFrom(this.activity.datePicker, this.activity.timePicker, this.activity.timeZone);
                this.activity.loadChart();
                return;
            }
            case 6: {
                boolean topo = ChartActivity.topo;
                unnamed.ChartViewModel chartViewModel = this.activity.appState;
                // In single-pane layout the chart goes to a separate VariablesActivity; otherwise
                // it is shown in the containerTgA pane of this activity.
                if (chartViewModel.singlePane) {
                    android.content.Intent intent2 = new android.content.Intent(this.activity.getApplicationContext(), de.TELVORIO.HumanDesignOffline.VariablesActivity.class);
                    intent2.putExtra("chart", this.activity.currentChart);
                    this.activity.startActivity(intent2);
                    return;
                }
                // The view model's selectedChart is set before the fragment is created, so the
                // shared state and the fragment's own arguments carry the same chart.
                chartViewModel.selectedChart.setValue(this.activity.currentChart);
                androidx.fragment.app.Fragment fragment = new unnamed.DialogFragmentImpl();
                androidx.fragment.app.FragmentManager fragmentHost = this.activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentHost.beginTransaction();
                android.os.Bundle bundle = new android.os.Bundle();
                // The arguments mirror the intent extras of the single-pane path: julDay comes
                // from longitude, and the chart itself goes in as a Serializable.
                bundle.putDouble("julDay", this.activity.currentChart.longitude);
                bundle.putSerializable("chart", this.activity.currentChart);
                fragment.setArguments(bundle);
                // replace drops whatever fragment is in the container; commit schedules the change
                // rather than running it at once.
                transaction.replace(R.id.containerTgA, fragment);
                transaction.commit();
                return;
            }
            case 7: {
                boolean topo = ChartActivity.topo;
                // Mode 7 builds the summary sheet only when the list view exists, has an adapter
                // with more than four items and carries a String[] under the chart_stat_sections
                // tag. Any other case returns without doing anything.
                android.widget.ListView listView = this.activity.listView;
                if (listView != null) {
                    android.widget.ListAdapter adapter = listView.getAdapter();
                    java.lang.Object tag = listView.getTag(R.id.chart_stat_sections);
                    if (adapter != null && (tag instanceof java.lang.String[]) && adapter.getCount() > 4) {
                        // sections must hold at least four entries, since indexes 0 to 3 are read
                        // below.
                        java.lang.String[] sections = (java.lang.String[]) tag;
                        java.lang.Object tag2 = listView.getTag(R.id.chart_stat_readings);
                        // Readings are optional: a missing or non-array tag becomes an empty
                        // array, which skips the channel card.
                        java.lang.String[] readings = tag2 instanceof java.lang.String[] ? (java.lang.String[]) tag2 : new java.lang.String[0];
                        // Item 4 fills the cross row; a null item becomes the text "null" through
                        // String.valueOf.
                        java.lang.String itemText = java.lang.String.valueOf(adapter.getItem(4)).trim();
                        float density = this.activity.getResources().getDisplayMetrics().density;
                        int textColor = unnamed.ThemeUtils.textColor(this.activity);
                        // This is the same text color at alpha 179 out of 255, used for row labels
                        // and the channel header.
                        int secondaryColor = unnamed.ColorUtils.withAlpha(unnamed.ThemeUtils.textColor(this.activity), 179);
                        android.graphics.Typeface typeface = android.graphics.Typeface.DEFAULT;
                        // The custom font is optional; a failed or null load leaves
                        // Typeface.DEFAULT in place.
                        try {
                            android.graphics.Typeface loaded = androidx.core.content.res.ResourcesCompat.getFont(this.activity, R.font.ultra);
                            if (loaded != null) {
                                typeface = loaded;
                            }
                        } catch (java.lang.Exception e) {
                        }
                        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.activity);
                        // The dialog, the list's current item click listener, the adapter and the
                        // list are bundled once here and shared by the title and all row handlers.
                        unnamed.DismissingItemClickConsumer dismissingItemClickConsumer = new unnamed.DismissingItemClickConsumer(bottomSheetDialog, listView.getOnItemClickListener(), adapter, listView);
                        android.widget.LinearLayout linearLayout = new android.widget.LinearLayout(this.activity);
                        linearLayout.setOrientation(1);
                        // All sizes are dp times density. At density 2.0 the sheet padding is 40
                        // px at the sides, 20 px on top and 48 px at the bottom.
                        int padding = (int) (20.0f * density);
                        linearLayout.setPadding(padding, (int) (10.0f * density), padding, (int) (24.0f * density));
                        android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
                        gradientDrawable.setColor(unnamed.ColorUtils.surfaceColor(this.activity));
                        float cornerRadius = 18.0f * density;
                        // Radii come in x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so only the two top corners are rounded.
                        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f});
                        linearLayout.setBackground(gradientDrawable);
                        android.view.View view2 = new android.view.View(this.activity);
                        android.graphics.drawable.GradientDrawable gradientDrawable2 = new android.graphics.drawable.GradientDrawable();
                        // Keeps the text color's RGB and forces its alpha to 0x4D for the 36 by 4
                        // dp handle bar, which is centered horizontally at the top.
                        gradientDrawable2.setColor((textColor & 0xFFFFFF) | 0x4D000000);
                        gradientDrawable2.setCornerRadius(2.0f * density);
                        view2.setBackground(gradientDrawable2);
                        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams((int) (36.0f * density), (int) (4.0f * density));
                        layoutParams.gravity = 1;
                        int bottomMargin = (int) (14.0f * density);
                        layoutParams.bottomMargin = bottomMargin;
                        linearLayout.addView(view2, layoutParams);
                        // The title comes from sections[0] at size 26, is centered (gravity 17),
                        // and its click is handled in mode 2.
                        android.widget.TextView titleView = unnamed.PathDataParser.createLabel(this.activity, sections[0], 26, textColor, typeface);
                        titleView.setGravity(17);
                        titleView.setOnClickListener(new unnamed.ClickHandler2(dismissingItemClickConsumer, (byte) 2));
                        unnamed.PathDataParser.styleClickable(titleView);
                        android.widget.LinearLayout.LayoutParams layoutParams2 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                        layoutParams2.bottomMargin = bottomMargin;
                        linearLayout.addView(titleView, layoutParams2);
                        android.widget.LinearLayout linearLayout2 = new android.widget.LinearLayout(this.activity);
                        linearLayout2.setOrientation(1);
                        linearLayout2.setBackground(unnamed.ColorUtils.cardBackground(this.activity));
                        linearLayout2.setClipToOutline(true);
                        // Rows in order: type from sections[2], authority from sections[1],
                        // definition from sections[3] and cross from item 4, with handler modes 0
                        // to 3. The last flag is false only for the first row of the card.
                        unnamed.PathDataParser.addRow(this.activity, linearLayout2, unnamed.PathDataParser.getString(this.activity, R.string.chart_sheet_type), sections[2], new unnamed.ResultRunnable(dismissingItemClickConsumer, (byte) 0), textColor, secondaryColor, typeface, false);
                        unnamed.PathDataParser.addRow(this.activity, linearLayout2, unnamed.PathDataParser.getString(this.activity, R.string.chart_sheet_authority), sections[1], new unnamed.ResultRunnable(dismissingItemClickConsumer, (byte) 1), textColor, secondaryColor, typeface, true);
                        unnamed.PathDataParser.addRow(this.activity, linearLayout2, unnamed.PathDataParser.getString(this.activity, R.string.chart_sheet_definition), sections[3], new unnamed.ResultRunnable(dismissingItemClickConsumer, (byte) 2), textColor, secondaryColor, typeface, true);
                        unnamed.PathDataParser.addRow(this.activity, linearLayout2, unnamed.PathDataParser.getString(this.activity, R.string.chart_sheet_cross), itemText, new unnamed.ResultRunnable(dismissingItemClickConsumer, (byte) 3), textColor, secondaryColor, typeface, true);
                        linearLayout.addView(linearLayout2);
                        if (readings.length > 0) {
                            // The header reads the channel label, two spaces and the count, so
                            // three readings make it end in "  3".
                            android.widget.TextView readingsHeader = unnamed.PathDataParser.createLabel(this.activity, unnamed.PathDataParser.getString(this.activity, R.string.channel) + "  " + readings.length, 12, secondaryColor, typeface);
                            readingsHeader.setLetterSpacing(0.08f);
                            android.widget.LinearLayout.LayoutParams layoutParams3 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                            layoutParams3.topMargin = padding;
                            layoutParams3.bottomMargin = (int) (6.0f * density);
                            layoutParams3.leftMargin = (int) (density * 4.0f);
                            linearLayout.addView(readingsHeader, layoutParams3);
                            android.widget.LinearLayout linearLayout3 = new android.widget.LinearLayout(this.activity);
                            linearLayout3.setOrientation(1);
                            linearLayout3.setBackground(unnamed.ColorUtils.cardBackground(this.activity));
                            linearLayout3.setClipToOutline(true);
                            for (int index = 0; index < readings.length; index++) {
                                // Reading rows have no label. Their handler gets index + 6, so the
                                // first reading passes 6, and the last flag is false only for the
                                // first row.
                                unnamed.PathDataParser.addRow(this.activity, linearLayout3, null, readings[index], new unnamed.ViewPaddingTask(dismissingItemClickConsumer, index + 6, (byte) 2), textColor, secondaryColor, typeface, index > 0);
                            }
                            linearLayout.addView(linearLayout3);
                        }
                        // The content sits in a ScrollView so long reading lists can scroll inside
                        // the sheet.
                        android.widget.ScrollView scrollView = new android.widget.ScrollView(this.activity);
                        scrollView.addView(linearLayout);
                        bottomSheetDialog.setContentView(scrollView);
                        // getBehavior creates the behavior if the dialog has none yet.
                        com.google.android.material.bottomsheet.BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
                        // The sheet opens fully expanded (state 3) and skips the collapsed state
                        // on the way down.
                        behavior.setSkipCollapsed(true);
                        behavior.setState(3);
                        android.view.View bottomPanelView = this.activity.findViewById(R.id.bottom_panel);
                        if (bottomPanelView != null) {
                            int[] location = new int[2];
                            bottomPanelView.getLocationOnScreen(location);
                            int top = location[1];
                            int bottom = top + bottomPanelView.getHeight();
                            int windowHeight = this.activity.getWindow().getDecorView().getHeight();
                            // The sheet is capped to the space below bottom_panel. With a window
                            // 2000 px tall and a panel bottom at 800 px, the max height is 1200.
                            // If the panel reaches the window's bottom, no cap is set.
                            if (windowHeight > bottom) {
                                behavior.setMaxHeight(windowHeight - bottom);
                            }
                        }
                        // The show listener is set before show(), so it runs for this showing.
                        bottomSheetDialog.setOnShowListener(new unnamed.TransparentBackgroundListener(bottomSheetDialog));
                        bottomSheetDialog.show();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                boolean topo = ChartActivity.topo;
                // Default branch: the bottom view counts as hidden for any visibility other than
                // VISIBLE (0), including GONE.
                if (this.activity.botView.getVisibility() == 0) {
                    bottomHidden = false;
                } else {
                    bottomHidden = true;
                }
                androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) this.activity.findViewById(R.id.toolbar_barrier);
                if (guideline != null) {
                    // The guideline goes to 32% when the bottom view is hidden and 20% when it is
                    // shown; this step is skipped if the layout has no toolbar_barrier.
                    guideline.setGuidelinePercent(bottomHidden ? 0.32f : 0.2f);
                }
                if (bottomHidden) {
                    // Triggers the left arrow's own click listener when the bottom view is hidden
                    // and the right arrow's otherwise, then updates the header style.
                    this.activity.fabArrowLeft.performClick();
                } else {
                    this.activity.fabArrowRight.performClick();
                }
                this.activity.updateHeaderStyle();
                return;
            }
        }
    }
}
