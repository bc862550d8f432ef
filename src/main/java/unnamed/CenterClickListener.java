/*
 * Opens the information screen for one chart center when a view is clicked. The constructor stores
 * the activity, a longitude value, the chart model and a details flag. onClick hands these
 * unchanged to ChartHelper.openInformationCenter, together with a center name chosen by the mode
 * byte. Each listener instance therefore stays bound to one center for its whole life.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class CenterClickListener implements View.OnClickListener {

    /**
     * Picks the center name passed on click; values 0 to 7 have their own cases and every other
     * value falls to the default.
     */
    public final byte kind;
    public final Activity activity;
    public final double longitude;
    public final ChartViewModel chart;
    public final boolean showDetails;

    public CenterClickListener(final Activity activity, final double longitude,
                        final ChartViewModel chart, final boolean showDetails, final byte mode) {
        this.kind = mode;
        this.activity = activity;
        this.longitude = longitude;
        this.chart = chart;
        this.showDetails = showDetails;
    }


    @Override
    public void onClick(final View view) {
        // Every branch passes the same four stored values; only the center name string differs.
        switch (this.kind) {
            case 0 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(
                        this.activity, "solar plexus", x, this.chart, details);
            }
            case 1 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "heart", x, this.chart, details);
            }
            case 2 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "head", x, this.chart, details);
            }
            case 3 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "ajna", x, this.chart, details);
            }
            case 4 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "g", x, this.chart, details);
            }
            case 5 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "spleen", x, this.chart, details);
            }
            case 6 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "sacral", x, this.chart, details);
            }
            case 7 -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "root", x, this.chart, details);
            }
            // Any mode outside 0 to 7 lands here, so both 8 and a stray value such as -1 or 42
            // open the throat center.
            default -> {
                double x = this.longitude;
                boolean details = this.showDetails;
                ChartHelper.openInformationCenter(this.activity, "throat", x, this.chart, details);
            }
        }
    }
}
