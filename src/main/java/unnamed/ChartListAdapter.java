/*
 * A RecyclerView adapter over a plain list of ChartData. Rows are TextViews built in code, and
 * selectedPosition (-1 for none) picks the highlighted row. A click goes through select, which
 * redraws the old and new rows and, on the load screen, also writes
 * LoadChartActivity.selectedIndex.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The saved charts as rows (name, then date, time and place). A tapped row becomes the selected
 * one; on the load screen it is also the screen's selected chart.
 */
public final class ChartListAdapter extends RecyclerView.Adapter<ChartListAdapter.Row> {
    public final Context context;
    public List charts = new ArrayList();
    public int selectedPosition = -1;

    public ChartListAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List charts) {
        this.charts = charts;
        // A new list drops the old selection, since its position would point at another chart.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return charts == null ? 0 : charts.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp in pixels: at a density of 2.0 this is 24 px on each side.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ChartData chart = (ChartData) charts.get(position);
        TextView view = (TextView) row.itemView;
        // Locale.ROOT keeps the digits ASCII, and %02d pads 5 to 05; a null comment prints as
        // nothing.
        view.setText(String.format(Locale.ROOT, "%s\n%02d.%02d.%04d %02d:%02d %s", chart.label, chart.day, chart.month,
                chart.year, chart.hour, chart.minute, chart.comment == null ? "" : chart.comment));
        view.setTextColor(ThemeUtils.textColor(context));
        // Alpha 64 of 255 gives a light tint of the accent colour; 0 is transparent.
        view.setBackgroundColor(position == selectedPosition
                ? ColorUtils.withAlpha(ThemeUtils.accentColor(context), 64) : 0);
        // The position is read at click time, because the position bound here can be stale after
        // rows move.
        view.setOnClickListener(v -> select(row.getBindingAdapterPosition()));
    }

    public final void select(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (context instanceof LoadChartActivity) {
            LoadChartActivity.selectedIndex = position;
        }
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(TextView view) {
            super(view);
        }
    }
}
