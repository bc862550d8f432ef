/*
 * Sends list item clicks to one of three handlers chosen by kind. Kind 0 handles the city
 * suggestion list of ChartActivity, kind 1 the city autocomplete of a ComponentHelper, and any
 * other value opens a saved chart from OptionScreen. The activity field is cast to the type that
 * kind expects, so a wrong pairing throws ClassCastException at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.AddCityActivity;
import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.Transit;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
	public final byte kind;
	/**
	 * Typed as Object because its real type depends on kind.
	 */
	public final Object activity;

	public ItemClickHandler(Object activity, byte kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (kind)
		{
			case 1:
				onComponentSuggestionClick((ComponentHelper)activity, position);
				break;

			case 0:
				onCitySuggestionClick((ChartActivity)activity, parent, position);
				break;

			default:
				onRecentChartClick((OptionScreen)activity, position);
				break;
		}
	}

	// Handles the city suggestion dropdown of ChartActivity.
	private static void onCitySuggestionClick(ChartActivity activity, AdapterView<?> parent, int position)
	{
		boolean topo = ChartActivity.topo;
		// Special rows are recognized by their displayed text matching localized string resources,
		// not by their position.
		String selected = parent.getAdapter().getItem(position).toString();

		if (selected.equals(activity.getString(R.string.add_city_row)))
		{
			Intent intent = new Intent(activity, AddCityActivity.class);
			activity.startActivity(intent);
			return;
		}

		// The no_city_found row leaves search mode: the suggestion list is hidden, the date and
		// time pickers are shown, and the keyboard is closed.
		boolean isTimeOption = selected.equals(activity.getString(R.string.no_city_found));
		if (isTimeOption)
		{
			activity.suggestionList.setVisibility(View.INVISIBLE);
			activity.datePicker.setVisibility(View.VISIBLE);
			activity.timePicker.setVisibility(View.VISIBLE);
			activity.editText.setText("");
			activity.editText.setHint(R.string.city_search_hint);
			activity.zoneText.setText(activity.timeZone);

			// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
			InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService("input_method");
			imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
			return;
		}

		List suggestions = activity.suggestions;
		if (suggestions != null && !suggestions.isEmpty())
		{
			int count = activity.suggestions.size();
			// The adapter is expected to hold one more row than suggestions. For example, 5
			// suggestions need an adapter count of 6; any other count means the list changed, so a
			// toast is shown and nothing is selected.
			if (count != activity.suggestionAdapter.getCount() - 1)
			{
				Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.city_list_changed, Toast.LENGTH_LONG);
				// 48 is Gravity.TOP, so the toast appears at the top of the screen.
				toast.setGravity(48, 0, 0);
				toast.show();
				return;
			}
		}

		List cities = activity.suggestions;
		// A position past the suggestions, such as the extra row, selects nothing.
		if (cities != null && position < cities.size())
		{
			activity.city = (CityRecord)activity.suggestions.get(position);
			activity.applyCity(activity.city);
		}
	}

	// City autocomplete of the place picker shared by Transit and TransitActivity.
	private static void onComponentSuggestionClick(ComponentHelper helper, int position)
	{
		EditText editText = (EditText)helper.view;
		BaseActivity owner = (BaseActivity)helper.owner;
		// Positions inside states are city records; anything past the end is an extra row handled
		// below.
		if (position < ((List)helper.states).size())
		{
			CityRecord selected = (CityRecord)((List)helper.states).get(position);
			editText.setText("");
			editText.setHint(selected.name);
			helper.hideKeyboard();
			helper.setListVisible(false);

			MultiTargetDispatcher callback = (MultiTargetDispatcher)helper.callback;
			// Tag 13 means the target is a Transit; any other tag is treated as a TransitActivity.
			switch (callback.tag)
			{
				case 13:
					Transit transit = (Transit)callback.target;
					int zeroValue = Transit.ZERO_VALUE;
					transit.place = selected.name;
					transit.timeZoneId = selected.timeZone;
					transit.timeZoneLabel.setText(selected.timeZone);
					transit.refreshChart();
					break;

				default:
					TransitActivity transitActivity = (TransitActivity)callback.target;
					int zeroCode = TransitActivity.ZERO_CODE;
					transitActivity.placeName = selected.name;
					transitActivity.timeZone = TimeZone.getTimeZone(selected.timeZone);
					transitActivity.hideZoneEditor();
					transitActivity.updateSubtitle();

					// The calendar is built in the newly chosen zone, so the same picker date and
					// time now give a different Julian day. clear() resets the milliseconds, and
					// DatePicker months are 0-based like Calendar's.
					Calendar calendar = Calendar.getInstance(transitActivity.timeZone);
					calendar.clear();
					calendar.set(
							transitActivity.datePicker.getYear(),
							transitActivity.datePicker.getMonth(),
							transitActivity.datePicker.getDayOfMonth(),
							transitActivity.timePicker.getHour(),
							transitActivity.timePicker.getMinute(),
							0);
					transitActivity.nowJulDay = AstroUtils.toJulianDay(calendar);
					int pendingIndex = transitActivity.pendingIndex;
					// The counter is incremented before postRefresh is called.
					transitActivity.pendingIndex = pendingIndex + 1;
					transitActivity.postRefresh();
					break;
			}
		}
		else if (String.valueOf(((SearchAdapter)helper.adapter).getItem(position)).equals(owner.getString(R.string.add_city_row)))
		{
			ActivityUtils.openActivity(owner, AddCityActivity.class);
		}
		else
		{
			editText.setText("");
			helper.hideKeyboard();
		}
	}

	private static void onRecentChartClick(OptionScreen activity, int position)
	{
		int defaultCode = OptionScreen.DEFAULT_CODE;
		Intent intent = new Intent(activity.getApplicationContext(), ChartActivity.class);
		// position indexes itemList directly, so the list and the adapter must stay in the same
		// order.
		intent.putExtra("chart", (Serializable)activity.itemList.get(position));
		activity.startActivity(intent);
	}
}
