package unnamed;

import android.widget.ImageView;

import de.TELVORIO.HumanDesignOffline.MoonCycle;

public final class ChartUpdateTask implements Runnable {
    public final MoonCycle chart;
    public final int expectedStep;
    public final Double value;
    public final SynchronizedFormat source;
    public final boolean animate;

    /**
     * step is captured now so the task can be dropped if the chart has moved on before it runs.
     */
    public ChartUpdateTask(MoonCycle activity, int step, Double value, SynchronizedFormat source, boolean animate) {
        this.chart = activity;
        this.expectedStep = step;
        this.value = value;
        this.source = source;
        this.animate = animate;
    }

    @Override
    public final void run() {
        MoonCycle chart = this.chart;
        // Only apply the value if the step has not changed since this task was created.
        if (expectedStep == chart.pendingIndex) {
            Double value = this.value;
            // Zero is skipped: julDay and the drawing both stay as they were. A null value
            // throws on unboxing.
            if (value.doubleValue() != 0.0) {
                chart.julDay = value;
                Gate[] elements = chart.chartData;
                double doubleValue = value;
                ImageView image = chart.chartImage;
                ChartHelper.renderChartBitmap(chart, source, elements, doubleValue, image, animate);
            }
        }
    }
}
