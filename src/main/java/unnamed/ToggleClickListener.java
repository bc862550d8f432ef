package unnamed;

import android.view.View;
import android.widget.ImageView;

import de.TELVORIO.HumanDesignOffline.ChartViewActivity;

/**
 * Switches between two chart panes. mode 0 shows the second view and icon and hides the first
 * pair; every other mode value does the reverse.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final ChartViewActivity activity;
    public final View firstView;
    public final View secondView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final byte mode;

    public ToggleClickListener(ChartViewActivity activity, View firstView, View secondView,
                               ImageView firstIcon, ImageView secondIcon, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // INVISIBLE keeps the hidden views' layout space, so the visible pane does not
                // shift when toggled.
                this.firstView.setVisibility(View.INVISIBLE);
                this.secondView.setVisibility(View.VISIBLE);
                this.firstIcon.setVisibility(View.INVISIBLE);
                this.secondIcon.setVisibility(View.VISIBLE);
                // A new fragment is created on every click, so fields of an earlier instance are
                // not carried over.
                SecondaryChartFragment fragment = new SecondaryChartFragment();
                us fragmentManager = this.activity.n();
                g7 transaction = new g7(fragmentManager);
                // drop the fragment shown in the other container
                gs current = fragmentManager.A(2131362308);
                if (current != null) {
                    transaction.h(current);
                }
                transaction.i(2131362307, fragment);
                transaction.d();
                return;
            }
            default: {
                this.firstView.setVisibility(View.VISIBLE);
                this.secondView.setVisibility(View.INVISIBLE);
                this.firstIcon.setVisibility(View.VISIBLE);
                this.secondIcon.setVisibility(View.INVISIBLE);
                PrimaryChartFragment fragment = new PrimaryChartFragment();
                us fragmentManager = this.activity.n();
                g7 transaction = new g7(fragmentManager);
                // drop the fragment shown in the other container
                gs current = fragmentManager.A(2131362307);
                if (current != null) {
                    transaction.h(current);
                }
                transaction.i(2131362308, fragment);
                transaction.d();
                return;
            }
        }
    }
}
