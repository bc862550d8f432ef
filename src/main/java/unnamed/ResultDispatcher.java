/*
 * Single callback type that routes an asynchronous result to one of several screens, chosen by
 * kind. Kinds 0, 1, 3 and 4 take a Julian-day Double and draw or fill chart views, kind 5 takes a
 * time-zone id, and kind 2 and the default take a list of ChartData for spinners. target is the
 * receiving fragment or activity, and extra is the view, model, preferences or intent that kind
 * needs. The constructor arguments must match the kind, or the casts in accept fail. For the
 * Double kinds, a result of 0.0 means no date was chosen and the current moment is used.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.InformationAuthority;
import de.TELVORIO.HumanDesignOffline.InformationProfile;
import de.TELVORIO.HumanDesignOffline.NotificationActivity;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.util.Calendar;
import java.util.List;

public final class ResultDispatcher
  implements ResultCallback
{
  /**
   * Picks the branch in accept and so decides how target, extra and the result are cast.
   */
  public final byte kind;
  public final Object target;
  public final Object extra;

  public ResultDispatcher(Object tprimary, Object textra, byte type) {
    this.kind = type;
    target = tprimary;
    extra = textra;
  }

  @Override
  public final void accept(Object result) {
    byte t = this.kind;

    Object tprimary = target;
    Object textra = extra;
    switch (t) {
      case 0: {
        // Kind 0 expects an ExtraFragment target and an ImageView extra.
        ExtraFragment wem = (ExtraFragment) tprimary;
        ImageView view = (ImageView) textra;
        Double wenj = (Double) result;
        // The Double is unboxed for this comparison, so a null result throws here.
        if (wenj != 0.0D) {
          // A chosen date is handed to ChartHelper, which renders into the given ImageView using
          // the fragment's view model.
          ChartHelper.renderChart(wem.getActivity(), wenj, view, wem.viewModel);
        } else {
          // no date chosen: draw the chart for the current moment
          BaseActivity activity = (BaseActivity) wem.getActivity();
          ChartViewModel model = wem.viewModel;
          // The fallback does the same work inline: build the chart pair for now, store it and its
          // channels in ChartHelper's static fields, draw the ring, then wire the buttons with the
          // same Julian day.
          double now = AstroUtils.toJulianDay(Calendar.getInstance());
          Planet[][] chart = ChartHelper.buildChartPair(now, model);
          // Stored statically, so later reads of ChartHelper.primaryChart and primaryLinks see the
          // chart drawn here.
          ChartHelper.primaryChart = chart;
          // Channels are found between the two sides of the chart, index 0 and index 1, and are
          // stored and used locally in one chained assignment.
          Channel[] links = ChartHelper.primaryLinks = Channel.findChannelsForSides(chart[0], chart[1], true);
          Planet[][] primary = ChartHelper.primaryChart;
          ChartRenderer.renderRing(activity, R.drawable.bodygraph_chart, view, primary[0], primary[1], links);
          ChartHelper.bindButtonClicks(activity, now, model, true);
        }
        break;
      }
      case 1: {
        // Kind 1 expects an InfoFragment target and a ChartViewModel extra; the list is built from
        // the model's gates and option.
        final InfoFragment that = (InfoFragment) tprimary;
        final ChartViewModel model = (ChartViewModel) textra;
        final Gate[] gates = model.gates;
        final SynchronizedFormat type = model.option;
        final Double thingy = (Double) result;
        Planet[][] polayrities;
        // The chosen-date branch and the current-moment fallback differ only in which Julian day
        // feeds computeSpanned.
        if (thingy != 0.0D)
        {
          that.getActivity();
          polayrities = Planet.computeSpanned(thingy, type, gates);
        }
        else
        {
          // no date chosen: use the current moment
          double julianDay = AstroUtils.currentJulianDay();
          that.getActivity();
          polayrities = Planet.computeSpanned(julianDay, type, gates);
        }
        // These channels drive the gate pair, the definition and the channel rows built below.
        Channel[] channels = Channel.findChannelsForSides(polayrities[0], polayrities[1], true);
        final BaseActivity activity = (BaseActivity) that.getActivity();
        final double trans_thingy = thingy;
        final ListView listy = that.listView;
        final GatePair gatePair = GatePair.fromChannels(channels);
        final String chartText = ChartUtils.getChartLabel(polayrities);
        final DefinitionSet definition = DefinitionSet.fromGroups(channels);
        // The title joins the first planet's signStart from side 1, then from side 0, e.g. values
        // 2 and 4 give "2/4". It is then used as the profile lookup key.
        final String title = polayrities[1][0].signStart + "/" + polayrities[0][0].signStart;
        final String conscious = (String) gatePair.first;
        final String unconscious = (String) gatePair.second;
        final String definitionText = definition.definitionName;
        // Rows are Spanned values so they can carry an underline. They are added in display order:
        // conscious value, authority label, definition, profile label, chart text, a channel
        // header, then one row per channel.
        final ArrayAdapter<Spanned> adapter = new ArrayAdapter<Spanned>(activity, R.layout.custom_simple_list_item, R.id.myTextView);

        // The text is upper-cased and ends with a newline, and the underline spans the whole
        // string, newline included.
        SpannableString planetPart = new SpannableString(conscious.toUpperCase() + '\n');
        planetPart.setSpan(new UnderlineSpan(), 0, planetPart.length(), 0);
        adapter.add(planetPart);

        // The authority label is the first string id looked up from the gate pair's second value.
        planetPart = new SpannableString(activity.getResources().getString(InformationAuthority.getAuthorityStringIds((String) gatePair.second)[0]) + '\n');
        planetPart.setSpan(new UnderlineSpan(), 0, planetPart.length(), 0);
        adapter.add(planetPart);

        planetPart = new SpannableString(definitionText.toUpperCase() + '\n');
        planetPart.setSpan(new UnderlineSpan(), 0, planetPart.length(), 0);
        adapter.add(planetPart);

        // The third id returned for this profile title is the label shown.
        int profileLabelResId = InformationProfile.getProfileStringIds(title)[2];
        String announce = activity.getResources().getString(profileLabelResId);
        planetPart = new SpannableString(announce + '\n');
        planetPart.setSpan(new UnderlineSpan(), 0, planetPart.length(), 0);
        adapter.add(planetPart);

        // Chart text and the header row are the only rows left without an underline.
        adapter.add(new SpannableString(chartText + '\n'));

        adapter.add(new SpannableString("CHANNELS:\n"));
        for (Channel item : channels)
        {
          planetPart = new SpannableString(item.name.toUpperCase() + '\n');
          planetPart.setSpan(new UnderlineSpan(), 0, planetPart.length(), 0);
          adapter.add(planetPart);
        }

        listy.setAdapter(adapter);
        // The click listener receives the original result, which is 0.0 when no date was chosen
        // rather than the current-moment day. It also gets the computed values and the adapter.
        listy.setOnItemClickListener(new InformationItemClickListener(activity, trans_thingy, gatePair, unconscious, polayrities, definition, title, adapter, channels));
        break;
      }
      case 2: {
        // Kind 2 expects a NotificationActivity target and SharedPreferences extra.
        final NotificationActivity activity = (NotificationActivity) tprimary;
        final SharedPreferences preferences = (SharedPreferences) textra;
        List centers = (List) result;
        // Kept on the activity because the loop below and the spinner listener read the list from
        // there.
        activity.workInfoList = centers;

        int layout = ThemeUtils.textColor(activity);
        ArrayAdapter adapter = new ChartAdapter(activity, layout);
        // While the spinner is filled, the index of the entry whose label equals the stored main
        // chart is remembered; with duplicate labels the last match wins.
        for (int i = 0; i < activity.workInfoList.size(); i++)
        {
          adapter.add(((ChartData) activity.workInfoList.get(i)).label);
          if (((ChartData) activity.workInfoList.get(i)).label.equals(activity.mainChart))
          {
            activity.selectedInterval = i;
          }
        }
        activity.chartSpinner.setAdapter(adapter);
        // Any value other than -1 is taken as a position; otherwise the first entry is selected.
        if (activity.selectedInterval != -1)
        {
          activity.chartSpinner.setSelection(activity.selectedInterval);
        }
        else
        {
          activity.chartSpinner.setSelection(0);
        }

        // a single chart becomes the main chart
        if (adapter.getCount() == 1)
        {
          // Written with apply(), which saves the preference asynchronously.
          preferences.edit().putString("mainChart", ((ChartData) activity.workInfoList.get(0)).label).apply();
        }

        final CheckBox aspects = activity.gateCheckBox;
        final List zones = activity.workInfoList;
        final Spinner spinner = activity.chartSpinner;
        // The listeners' byte arguments 2, 1 and 0 select their behaviour; the two notification
        // switches also receive the aspects check box.
        aspects.setOnCheckedChangeListener(new PreferenceToggleListener(activity, preferences, (byte) 2));

        activity.gateCheckBoxAlt.setOnCheckedChangeListener(new NotificationSwitchListener(activity, preferences, aspects, (byte) 1));

        activity.lineCheckBox.setOnCheckedChangeListener(new NotificationSwitchListener(activity, preferences, aspects, (byte) 0));

        // only reacts to android:debuggable=true
        if ((activity.getApplicationInfo().flags & 2) != 0)
        {
          // Both debug views are shown only if the layout contains them. The toggle starts from
          // the stored debug_force_free flag, which defaults to false.
          TextView my_caption = (TextView) activity.findViewById(R.id.mychoice_caption);
          CheckBox devToggle = (CheckBox) activity.findViewById(R.id.mychoice);
          if (my_caption != null && devToggle != null)
          {
            my_caption.setText("Debug: Free-Modus erzwingen (nur Entwickler-Build)");
            my_caption.setVisibility(View.VISIBLE);
            devToggle.setVisibility(View.VISIBLE);
            devToggle.setChecked(preferences.getBoolean("debug_force_free", false));
            devToggle.setOnCheckedChangeListener(new PreferenceToggleListener(activity, preferences, (byte) 1));
          }
        }

        final CheckBox nightMode = activity.nightModeCheckBox;

        // Listeners are attached before the saved states are restored, so setChecked below
        // notifies them whenever a stored state differs from the current one.
        nightMode.setOnCheckedChangeListener(new PreferenceToggleListener(activity, preferences, (byte) 0));
        // restore the stored states
        aspects.setChecked(activity.chartNotifications);
        activity.gateCheckBoxAlt.setChecked(activity.notificationGate);
        activity.lineCheckBox.setChecked(activity.notificationLine);
        // The spinner listener gets the same list and preferences used to fill the spinner.
        spinner.setOnItemSelectedListener(new ChartSpinnerListener(activity, zones, spinner, preferences));
        activity.pendingFlag = true;
        // If any of the three notification options is on, the transit alarm is scheduled with the
        // default interval.
        if (activity.notificationGate || activity.notificationLine || activity.chartNotifications)
          activity.setTransitAlarm(activity.defaultInterval, true);
        break;
      }
      case 3: {
        // Kind 3 expects a PersonalityFragment target and a ChartViewModel extra.
        final PersonalityFragment sf = (PersonalityFragment) tprimary;
        final ChartViewModel model1 = (ChartViewModel) textra;
        final Gate[] gates1 = model1.gates;
        final SynchronizedFormat type1 = model1.option;
        final Double thingy1 = (Double) result;

        // requireActivity() runs only when a date was chosen. The true flag is the only difference from
        // kind 4.
        if (thingy1 != 0.0D) {
          final BaseActivity activity = (BaseActivity) sf.getActivity();
          sf.requireActivity();
          // The model's option and gates go into computeSpanned, so the views follow the model's
          // current settings.
          Planet[][] polarity = Planet.computeSpanned(thingy1, type1, gates1);
          ChartUtils.populateEphemerisViews(activity, polarity, false, true);
        } else {
          // no date chosen: use the current moment
          double julianDate = AstroUtils.currentJulianDay();
          final BaseActivity activity = (BaseActivity) sf.getActivity();
          sf.getActivity();
          Planet[][] polarity = Planet.computeSpanned(julianDate, type1, gates1);
          ChartUtils.populateEphemerisViews(activity, polarity, false, true);
        }
        break;
      }
      case 4: {
        // Kind 4 mirrors kind 3 with a DesignFragment target.
        final DesignFragment sg = (DesignFragment) tprimary;
        final ChartViewModel model2 = (ChartViewModel) textra;
        final Gate[] gates2 = model2.gates;
        final SynchronizedFormat type2 = model2.option;
        final Double thingy2 = (Double) result;

        if (thingy2 != 0.0D) {
          final BaseActivity activity = (BaseActivity) sg.getActivity();
          sg.requireActivity();
          Planet[][] polarity = Planet.computeSpanned(thingy2, type2, gates2);
          ChartUtils.populateEphemerisViews(activity, polarity, false, false);
        } else {
          // no date chosen: use the current moment
          double julianDate = AstroUtils.currentJulianDay();
          final BaseActivity activity = (BaseActivity) sg.getActivity();
          sg.getActivity();
          Planet[][] polarity = Planet.computeSpanned(julianDate, type2, gates2);
          ChartUtils.populateEphemerisViews(activity, polarity, false, false);
        }
        break;
      }
      case 5: {
        // Kind 5 expects a DateTimeFragment target and a TextView extra.
        DateTimeFragment fragment = (DateTimeFragment) tprimary;
        String zoneId = (String) result;
        TextView info = (TextView) textra;
        // Stored on the fragment first, so the empty check and the displayed text both read the
        // same field.
        fragment.selectedText = zoneId;
        // fall back to the device's time zone
        if (fragment.selectedText.isEmpty()) {
          // E.g. an empty result on a device set to Berlin time shows "Europe/Berlin".
          fragment.selectedText = Calendar.getInstance().getTimeZone().getID();
        }
        info.setText(fragment.selectedText);
        break;
      }
      default: {
        // The default kind expects a TransitActivity target and the Intent that started it as
        // extra.
        final TransitActivity activity = (TransitActivity) tprimary;
        final Intent intent = (Intent) textra;
        List zones = (List) result;
        activity.itemList = zones;

        int layout = ThemeUtils.textColor(activity);
        ArrayAdapter adapter1 = new ChartAdapter(activity, layout);

        for (int i = 0; i < activity.itemList.size(); i++) {
          adapter1.add(((ChartData) activity.itemList.get(i)).label);
        }

        activity.spinner.setAdapter(adapter1);

        // Kind 5 of SpinnerSelectListener handles selections on this spinner.
        AdapterView.OnItemSelectedListener itemSelectedListener = new SpinnerSelectListener(activity, (byte) 5);
        activity.spinner.setOnItemSelectedListener(itemSelectedListener);
        // A stored index other than -1 wins. Otherwise every entry whose label matches the chart
        // name is selected in turn, so the last match stays selected.
        if (activity.selectedIndex != -1) {
          activity.spinner.setSelection(activity.selectedIndex);
        } else {
          for (int i = 0; i < activity.itemList.size(); i++) {
            if (((ChartData) activity.itemList.get(i)).label.contentEquals(activity.chartName))
              activity.spinner.setSelection(i);
          }
        }
        // The position from the intent, default 0, overwrites selectedIndex only after the
        // selection above was made, so it affects the lookup below and later reads, not this
        // selection.
        activity.selectedIndex = intent.getIntExtra("AdapterPosition", 0);
        // A missing or empty list closes the activity.
        if (activity.itemList != null && activity.itemList.size() != 0) {
          // looks up the entry at the passed position
          ChartData selected = (ChartData) activity.itemList.get(activity.selectedIndex);
        } else {
          activity.finish();
        }
        break;
      }
    }
  }
}
