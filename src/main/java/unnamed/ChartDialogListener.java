/*
 * A click handler whose only state is the screen and kind; the switch maps kind to a preference
 * write, a save form launched through exportLauncher, a folder picker or, for any other kind, the
 * purchases screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.NewChartActivity;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

/**
 * Confirming buttons of ChartActivity's dialogs, selected by {@code kind}: 0 and 4 open the
 * purchases screen, 1 stores that the PDF toolbar hint was seen, 2 (save with the topocentric
 * mode on) and 5 (keep the changed moment) open the save form for the chart at the pickers'
 * moment, 3 spends a free PDF by picking the folder for it.
 */
public final class ChartDialogListener implements DialogInterface.OnClickListener {
    public final ChartActivity activity;
    public final byte kind;

    public ChartDialogListener(ChartActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChartActivity a = activity;
        switch (kind) {
            // apply writes the flag asynchronously, so the dialog closes without waiting for the
            // disk.
            case 1 -> a.prefs.edit().putBoolean("pdf_toolbar_hint_shown", true).apply();
            case 2, 5 -> {
                Intent intent = new Intent(a, NewChartActivity.class);
                // The chart and the static julDay travel as extras; the result comes back to the
                // callback registered with exportLauncher.
                intent.putExtra("chart", a.currentChart);
                intent.putExtra("julDay", ChartActivity.julDay);
                a.exportLauncher.launch(intent);
            }
            // Request code 3 hands the folder to ChartFileTask, as for subscribers.
            case 3 -> a.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 3);
            // default also catches kinds outside 0 to 5.
            default -> a.startActivity(new Intent(a, PurchasesActivity.class));
        }
    }
}
