/*
 * Fragment that inflates its layout and, once the view exists, observes julDayData of the
 * ChartViewModel shared through the activity. Each value goes to a ResultDispatcher of kind 3 that
 * holds this fragment and the model.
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
 * The personality side of the chart for the Julian day chosen in the activity's ChartViewModel
 * (ResultDispatcher kind 3 fills it); the design side's twin.
 */
public final class PersonalityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personality, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The model is scoped to the activity, so sibling fragments get the same instance and the
        // same LiveData.
        ChartViewModel model = new ViewModelProvider(requireActivity()).get(ChartViewModel.class);
        // The view lifecycle owner drops the observer when the view is destroyed, even if the
        // fragment itself lives on.
        model.julDayData.observe(getViewLifecycleOwner(), new ResultDispatcher(this, model, (byte) 3));
    }
}
