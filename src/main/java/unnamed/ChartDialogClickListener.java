/*
 * Routes clicks from LoadChartActivity's dialogs to actions on that activity, with one instance
 * per dialog and the mode fixed at construction. The listener owns no state. It works on state the
 * activity holds: the static LoadChartActivity.selectedIndex, the chart adapter's list and
 * selected position, the view model's repository and the two result launchers. Deletion is handed
 * to ChartRoomDatabase.DATABASE_EXECUTOR, so it runs off the calling thread, while the index
 * adjustment happens at once inside onClick.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase;
import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

import java.util.List;

/**
 * The {@link DialogInterface.OnClickListener} for {@link LoadChartActivity}'s dialogs, selected by
 * {@code mode}: {@code 0} picks a document, {@code 1} deletes the selected chart on confirmation,
 * {@code 2} handles the chosen export format, {@code 3} and any other mode start an export.
 */
public final class ChartDialogClickListener implements DialogInterface.OnClickListener {
  public final byte mode;
  public final LoadChartActivity activity;

  public ChartDialogClickListener(LoadChartActivity activity, byte mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    byte mode = this.mode;
    LoadChartActivity activity = this.activity;
    switch (mode) {
      case 0:
        int selectedIndex = LoadChartActivity.selectedIndex;
        activity.pickDocument(ObjectUtils.createPickRequest());
        return;
      case 1:
        selectedIndex = LoadChartActivity.selectedIndex;
        // which is -1 for DialogInterface.BUTTON_POSITIVE; any other button of the delete dialog
        // does nothing.
        if (which == -1) {
          ChartData chartData = null;
          ChartListAdapter chartListAdapter = activity.chartAdapter;
          List chartList = chartListAdapter.charts;
          if (chartList != null) {
            int i = chartListAdapter.selectedPosition;
            // The selected position is range-checked against the list, so a stale or negative
            // position yields no chart and nothing is deleted.
            if (i >= 0 && i < chartList.size()) {
              chartData = (ChartData) chartListAdapter.charts.get(chartListAdapter.selectedPosition);
            }
          }
          if (chartData != null) {
            ChartRepository listViewModel = activity.viewModel.repository;
            // getClass() throws NullPointerException here if the view model has no repository,
            // before any work is queued.
            listViewModel.getClass();
            // DatabaseRunnable in mode 0 receives the repository and the chosen chart and runs on
            // the database executor thread, not the caller's.
            ChartRoomDatabase.DATABASE_EXECUTOR.execute(new DatabaseRunnable(listViewModel, chartData, (byte) 0));
            // Lowers the static index until it is below loadedCharts.size() - 1; with 5 loaded
            // charts an index of 4 becomes 3.
            while (LoadChartActivity.selectedIndex >= activity.loadedCharts.size() - 1)
              LoadChartActivity.selectedIndex--;
          }
          return;
        }
        return;
      case 2:
        selectedIndex = LoadChartActivity.selectedIndex;
        // which is the index of the tapped list item: 0 and 3 export directly, while 1 and 2 first
        // ask the system for a file to create.
        switch (which) {
          case 0:
            activity.createChartExport();
            return;
          case 1:
            // ACTION_CREATE_DOCUMENT lets the user choose where to save; the suggested title is
            // only a default, and the result arrives through importChartLauncher.
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/octet-stream");
            intent.putExtra("android.intent.extra.TITLE", "myCharts.mmi");
            activity.importChartLauncher.launch(intent);
            return;
          case 2:
            Intent intent2 = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent2.addCategory("android.intent.category.OPENABLE");
            intent2.setType("application/octet-stream");
            intent2.putExtra("android.intent.extra.TITLE", "myCharts.aaf");
            activity.importTextLauncher.launch(intent2);
            return;
          case 3:
            activity.createTextExport();
            return;
          default:
            return;
        }
      case 3:
        selectedIndex = LoadChartActivity.selectedIndex;
        activity.createTextExport();
        return;
      default:
        selectedIndex = LoadChartActivity.selectedIndex;
        activity.createChartExport();
        return;
    }
  }
}
