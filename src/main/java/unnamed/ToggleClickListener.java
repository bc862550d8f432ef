package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.TELVORIO.HumanDesignOffline.ChartViewActivity;
import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.R;

/**
 * Switches between two chart panes. mode 0 shows the second view and icon and hides the first
 * pair; mode 2 (the home screen) folds the chart in and out and turns its arrow; every other mode
 * value does the reverse of mode 0.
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

    /** The home screen's toggle: shows or hides the chart wrapper and turns the arrow. */
    public ToggleClickListener(OptionScreen screen, ImageView arrow,
                               View wrapper, View button) {
        this(null, wrapper, button, arrow, null, (byte) 2);
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2: {
                boolean shown = this.firstView.getVisibility() == View.VISIBLE;
                this.firstView.setVisibility(shown ? View.GONE : View.VISIBLE);
                this.firstIcon.setRotation(shown ? 180f : 0f);
                return;
            }
            case 0: {
                // INVISIBLE keeps the hidden views' layout space, so the visible pane does not
                // shift when toggled.
                this.firstView.setVisibility(View.INVISIBLE);
                this.secondView.setVisibility(View.VISIBLE);
                this.firstIcon.setVisibility(View.INVISIBLE);
                this.secondIcon.setVisibility(View.VISIBLE);
                // A new fragment is created on every click, so fields of an earlier instance are
                // not carried over.
                DesignFragment fragment = new DesignFragment();
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // the pane's earlier fragment leaves first: its rows carry the ids the new one fills
                Fragment earlier = fragmentManager.findFragmentById(R.id.design_container);
                if (earlier != null) {
                    fragmentManager.beginTransaction().remove(earlier).commitNow();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // drop the fragment shown in the other container
                Fragment current = fragmentManager.findFragmentById(R.id.personality_container);
                if (current != null) {
                    transaction.remove(current);
                }
                transaction.replace(R.id.design_container, fragment);
                transaction.commit();
                return;
            }
            default: {
                this.firstView.setVisibility(View.VISIBLE);
                this.secondView.setVisibility(View.INVISIBLE);
                this.firstIcon.setVisibility(View.VISIBLE);
                this.secondIcon.setVisibility(View.INVISIBLE);
                PersonalityFragment fragment = new PersonalityFragment();
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // the pane's earlier fragment leaves first: its rows carry the ids the new one fills
                Fragment earlier = fragmentManager.findFragmentById(R.id.personality_container);
                if (earlier != null) {
                    fragmentManager.beginTransaction().remove(earlier).commitNow();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // drop the fragment shown in the other container
                Fragment current = fragmentManager.findFragmentById(R.id.design_container);
                if (current != null) {
                    transaction.remove(current);
                }
                transaction.replace(R.id.personality_container, fragment);
                transaction.commit();
                return;
            }
        }
    }
}
