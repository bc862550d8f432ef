/*
 * Screen for choosing a date, time and place for a chart. It inflates fragment_date_time, gets the
 * activity-scoped ChartViewModel, and wires the pickers, the search field and the suggestion list
 * to listener objects, each of which is given this fragment. Observers on the view model's label
 * and selectedChart keep the selected-text view and both pickers in step with the model. Because
 * the view model comes from the activity's store under the default key, other fragments of that
 * activity share the same instance. Finally it makes sure julDayData holds a value.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import de.TELVORIO.HumanDesignOffline.R;

import java.util.Calendar;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public class DateTimeFragment extends Fragment {

    public ChartViewModel viewModel;

    public ArrayAdapter<String> adapter;
    public List items;
    public ChartData selectedOption;
    public String selectedText;

    public String searchText = "";
    public boolean hasSearched = false;
    public double scrollOffset = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_time, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity owner = requireActivity();

        // Store, factory and extras all come from the activity, so the view model outlives this
        // fragment's view.
        ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider.Factory factoryProducer = AppUtils.getFactory(owner);
        CreationExtras extras = AppUtils.getCreationExtras(owner);

        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factoryProducer, extras);

        KClass kClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String javaClassName = kClass.getQualifiedName();
        if (javaClassName != null) {
            // The key uses the DefaultKey prefix form that ViewModelProvider uses for its own
            // default key, so a plain lookup by class finds the same instance.
            String defaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + javaClassName;
            this.viewModel = (ChartViewModel) provider.get(kClass, defaultKey);
        } else {
            // A class with no qualified name cannot serve as a view model, and setup stops here.
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }

        DatePicker datePicker = requireView().findViewById(R.id.datePicker);
        TimePicker timePicker = requireView().findViewById(R.id.timePicker);
        android.widget.EditText searchInput = requireView().findViewById(R.id.locationSearchInput);
        TextView selectedText = requireView().findViewById(R.id.selectedText);

        // Observers are bound to getViewLifecycleOwner, so they detach when the view is destroyed
        // rather than the fragment.
        this.viewModel.label.observe(getViewLifecycleOwner(), new ResultDispatcher(this, selectedText, (byte)5));

        this.viewModel.selectedChart.observe(getViewLifecycleOwner(), new ResultDispatcher2(this, (byte)11));

        PickerUpdater pickerCallback = new PickerUpdater(this, datePicker, timePicker, (byte)1);
        // selectedChart has a second observer, which is given both pickers.
        this.viewModel.selectedChart.observe(getViewLifecycleOwner(), pickerCallback);

        View searchContainer = requireView().findViewById(R.id.searchContainer);
        ListView listView = searchContainer.findViewById(R.id.locationSearchListView);

        // The adapter starts empty and is kept in a field.
        this.adapter = new ArrayAdapter<>(requireContext(), R.layout.list_item_location_suggestion);

        listView.setOnItemClickListener(new SuggestionClickListener(this, listView, datePicker, timePicker, searchInput));

        // Search input behavior
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, searchInput));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, listView, datePicker, timePicker));

        // Date/Time listeners
        timePicker.setIs24HourView(true);

        Calendar cal = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January; only year, month and day are set
        // here, so the time of day stays at the current clock values.
        cal.set(1781, 0, 1);
        datePicker.setMinDate(cal.getTimeInMillis());
        datePicker.setOnDateChangedListener(new DatePickerListener(this, datePicker, timePicker));
        timePicker.setOnTimeChangedListener(new TimeChangeListener(this, datePicker, (byte)0));
        // The screen opens on the chart of now: the panes' observers take 0.0 as the current moment.
        if (this.viewModel.julDayData.getValue() == null) {
            this.viewModel.julDayData.setValue(0.0);
        }
    }
}
