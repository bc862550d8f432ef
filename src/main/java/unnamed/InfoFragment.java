/*
 * A list-only fragment: its view is a bare ListView, and once that view exists it subscribes to
 * the shared ChartViewModel's Julian-day data so that ResultDispatcher can fill the list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The chart's type, authority, definition, profile and channels as a list, for the Julian day
 * chosen in the activity's ChartViewModel (ResultDispatcher kind 1 fills it).
 */
public final class InfoFragment extends Fragment {
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated, so no layout resource is needed and inflater and
        // container go unread.
        listView = new ListView(requireContext());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity's store, so all fragments of the activity share one ChartViewModel.
        ChartViewModel model = new ViewModelProvider(requireActivity()).get(ChartViewModel.class);
        // Tied to the view lifecycle, so the observer stops when the view is destroyed, and a
        // recreated view subscribes afresh.
        model.julDayData.observe(getViewLifecycleOwner(), new ResultDispatcher(this, model, (byte) 1));
    }
}
