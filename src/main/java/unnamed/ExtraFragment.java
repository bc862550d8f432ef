/*
 * Inflates the extra-chart layout. Once the view exists, it feeds each Julian day from the
 * activity-scoped view model to a ResultDispatcher that draws into the chart image.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * The chart screen's extra section, in a container that starts hidden: the whole bodygraph for the
 * Julian day chosen in the activity's ChartViewModel (ResultDispatcher kind 0 draws it and binds its
 * centre buttons).
 */
public final class ExtraFragment extends Fragment {
    public ChartViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extra, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoping the view model to the activity shares one ChartViewModel with the chart screen's
        // other fragments, so a day chosen elsewhere reaches this one.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ChartViewModel.class);
        // The view lifecycle owner removes the observer when the view is destroyed, so the
        // dispatcher never draws into a stale image view.
        this.viewModel.julDayData.observe(getViewLifecycleOwner(), new ResultDispatcher(this, view.findViewById(R.id.extra_chart_image), (byte) 0));
    }
}
