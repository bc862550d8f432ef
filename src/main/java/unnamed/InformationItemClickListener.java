/*
 * Opens a detail screen for the row tapped in a chart's information list and passes the chart's
 * julDay value to every screen it starts. The constructor captures everything those screens need:
 * type, authority, planets, definition, profile, the list adapter and the chart's channels. A
 * click therefore only builds an Intent and starts the activity. Positions 0 to 3 are fixed rows,
 * position 4 opens nothing, and any later position is read as a channel row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import de.TELVORIO.HumanDesignOffline.InformationAuthority;
import de.TELVORIO.HumanDesignOffline.InformationChannel;
import de.TELVORIO.HumanDesignOffline.InformationDefinition;
import de.TELVORIO.HumanDesignOffline.InformationForTypes;
import de.TELVORIO.HumanDesignOffline.InformationProfile;

public final class InformationItemClickListener implements AdapterView.OnItemClickListener {

  public final BaseActivity activity;
  public final double julDay;
  public final GatePair typeSource;
  public final String authorityName;
  public final Planet[][] planets;
  public final DefinitionSet definitionHolder;
  public final String profile;
  public final ArrayAdapter adapter;
  public final Channel[] channels;

  public InformationItemClickListener(
      BaseActivity activity,
      double julDay,
      GatePair typeSource,
      String authorityName,
      Planet[][] planets,
      DefinitionSet definitionHolder,
      String profile,
      ArrayAdapter adapter,
      Channel[] channels) {
    this.activity = activity;
    this.julDay = julDay;
    this.typeSource = typeSource;
    this.authorityName = authorityName;
    this.planets = planets;
    this.definitionHolder = definitionHolder;
    this.profile = profile;
    this.adapter = adapter;
    this.channels = channels;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Activity activity = this.activity;
    double julDay = this.julDay;
    switch (position) {
      case 0:
        Intent intent0 = new Intent(activity, InformationForTypes.class);
        intent0.putExtra("info", "type");
        intent0.putExtra("julDay", julDay);
        // typeSource.first (the type) must hold a String, or this cast throws ClassCastException.
        intent0.putExtra("type", (String) typeSource.first);
        activity.startActivity(intent0);
        return;
      case 1:
        Intent intent1 = new Intent(activity, InformationAuthority.class);
        intent1.putExtra("info", "authority");
        intent1.putExtra("julDay", julDay);
        intent1.putExtra("authority", authorityName);
        // Planet[][] goes through putExtra's Serializable overload, so every Planet in it must be
        // serializable for the Intent to be written.
        intent1.putExtra("planets", planets);
        activity.startActivity(intent1);
        return;
      case 2:
        Intent intent2 = new Intent(activity, InformationDefinition.class);
        intent2.putExtra("julDay", julDay);
        // Only the definition's name is sent, not the DefinitionSet itself.
        intent2.putExtra("definition", definitionHolder.definitionName);
        activity.startActivity(intent2);
        return;
      case 3:
        Intent intent3 = new Intent(activity, InformationProfile.class);
        intent3.putExtra("julDay", julDay);
        intent3.putExtra("profile", profile);
        activity.startActivity(intent3);
        return;
      case 4:
        return;
      default:
        // The adapter item's text with line breaks removed is the channel name to look up, so an
        // item "ab\ncd" becomes "abcd"; String.valueOf turns a null item into "null".
        String channel = String.valueOf(adapter.getItem(position)).replace("\n", "");
        int i = 0;
        for (int length = channels.length; i < length; i++) {
          Channel channel0 = channels[i];
          // Matching ignores case, and the loop does not stop at a match, so each channel whose
          // name equals the text starts its own InformationChannel screen; with no match nothing
          // opens.
          if (channel.equalsIgnoreCase(channel0.name)) {
            Intent intentChannel = new Intent(activity, InformationChannel.class);
            // The channel's stored name is sent, not the row text, so the screen gets the stored
            // spelling whatever the row's casing.
            intentChannel.putExtra("channel", channel0.name);
            intentChannel.putExtra("julDay", julDay);
            activity.startActivity(intentChannel);
          }
        }
        return;
    }
  }
}
