/*
 * Routes clicks on LoadChartActivity's buttons, choosing the action from the kind given at
 * construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

/**
 * Buttons of LoadChartActivity, selected by {@code kind}: 0 the options button offers the file
 * formats of the chart collection (ChartDialogClickListener mode 2); 1 a filter chip selects the
 * matching entry of the second filter spinner, whose listener then filters the list; 2 the main
 * button opens the selected chart, like the menu's show item.
 */
public final class ClickHandler implements View.OnClickListener {
    public final LoadChartActivity activity;
    public final byte kind;

    public ClickHandler(LoadChartActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The tapped index of the four names is passed to ChartDialogClickListener mode 2.
            case 0 -> new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[]{"myCharts.hdo", "myCharts.mmi", "myCharts.aaf", "myCharts.txt"},
                            new ChartDialogClickListener(activity, (byte) 2))
                    .show();
            case 1 -> {
                // The chip's text is trimmed before matching. An empty chip, or a spinner without
                // an adapter, selects nothing.
                String chip = ((TextView) view).getText().toString().trim();
                SpinnerAdapter items = activity.secondSpinner.getAdapter();
                for (int i = 0; items != null && !chip.isEmpty() && i < items.getCount(); i++) {
                    // The match is case-sensitive and the first hit wins. A chip "ab" selects
                    // "abc" even if "abd" follows. A null item is compared as the text "null".
                    if (String.valueOf(items.getItem(i)).startsWith(chip)) {
                        activity.secondSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // Taken by kind 2 and by any other kind besides 0 and 1.
            default -> {
                // optionsMenu is null until the menu has been created, and the click then does
                // nothing.
                if (activity.optionsMenu != null) {
                    activity.optionsMenu.performIdentifierAction(R.id.show_charts_button, 0);
                }
            }
        }
    }
}
