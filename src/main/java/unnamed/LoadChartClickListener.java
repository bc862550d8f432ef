/*
 * Handles a click in LoadChartActivity by creating a dialog listener of kind 1, reading the title
 * and info text from resources, and showing a confirmation dialog with them.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

public final class LoadChartClickListener implements View.OnClickListener {

    public final LoadChartActivity activity;
    public String title;
    /**
     * Replaced on every click, and title is overwritten too, so both reflect only the latest
     * dialog.
     */
    public ColorDialogClickListener pendingDialog;

    public LoadChartClickListener(LoadChartActivity activity) {
        this.activity = activity;
        // Empty until the first click loads the title resource.
        this.title = "";
    }

    @Override
    public final void onClick(View view) {
        this.pendingDialog = new ColorDialogClickListener(this, (byte) 1);
        LoadChartActivity loadChartActivity = this.activity;
        this.title = loadChartActivity.getString(R.string.title_load_all_data);
        String message = loadChartActivity.getString(R.string.select_title_info);
        loadChartActivity.showConfirmDialog(this.title, message, this.pendingDialog);
    }
}
