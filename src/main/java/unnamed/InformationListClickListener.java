/*
 * Handles a list item click in one of two modes, picked by kind. With kind 0 it forwards the
 * position to a dialog item's click listener and then dismisses the dialog unless the item stays
 * open. With any other kind, the owner is the information screen and the target is the clicked
 * list. The list's adapter is compared with each of the screen's adapters in turn, and each match
 * starts the detail screen for that topic with an extra derived from the clicked position.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.TELVORIO.HumanDesignOffline.InformationAuthority;
import de.TELVORIO.HumanDesignOffline.InformationCenter;
import de.TELVORIO.HumanDesignOffline.InformationChannel;
import de.TELVORIO.HumanDesignOffline.InformationDefinition;
import de.TELVORIO.HumanDesignOffline.InformationForTypes;
import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.InformationProfile;
import de.TELVORIO.HumanDesignOffline.InformationViewActivity;
import de.TELVORIO.HumanDesignOffline.PlanetsActivity;

public final class InformationListClickListener implements AdapterView.OnItemClickListener {
   /**
    * A value of 0 selects dialog mode, and every other value selects list mode.
    */
   public final byte kind;
   /**
    * This is a DialogHolder in dialog mode and the clicked ListView in list mode.
    */
   public final Object target;
   /**
    * This is a DialogItemData in dialog mode and an InformationViewActivity in list mode.
    */
   public final Object owner;

   public InformationListClickListener(Object owner, Object target, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      byte kind = this.kind;
      Object owner = this.owner;
      Object target = this.target;
      Intent intent;
      switch(kind) {
      case 0:
         DialogItemData item = (DialogItemData)owner;
         DialogInterface.OnClickListener clickListener = item.clickListener;
         DialogHolder holder = (DialogHolder)target;
         // The listener runs before dismissal, so it still gets the open dialog along with the
         // clicked position.
         clickListener.onClick(holder.dialog, position);
         if (!item.staysOpen) {
            holder.dialog.dismiss();
         }
         break;
      default:
         ListView clickedList = (ListView)target;
         ListView listView = (ListView)target;
         // Each adapter test is a separate if, so every test is checked on each click, not just up
         // to the first match.
         if (clickedList.getAdapter().equals(((InformationViewActivity)owner).statusLabels)) {
            // The index is offset by one: position 0 reads TYPES[1], so the first entry of TYPES
            // is never chosen here.
            String type = AppUtils.TYPES[position + 1];
            intent = new Intent((InformationViewActivity)owner, InformationForTypes.class);
            intent.putExtra("type", type);
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).planetItems)) {
            String gateText = (String)((InformationViewActivity)owner).planetItems.getItem(position);
            // The leading number is the text before the first space, so "12 abc" gives 12. Text
            // whose first word is not a number makes Integer.valueOf throw NumberFormatException.
            String[] gateParts = gateText.split(" ");
            intent = new Intent((InformationViewActivity)owner, InformationGate.class);
            intent.putExtra("show", Integer.valueOf(gateParts[0]));
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).gateCodes)) {
            String profile = (String)((InformationViewActivity)owner).gateCodes.getItem(position);
            intent = new Intent((InformationViewActivity)owner, InformationProfile.class);
            // The item text is passed on unchanged.
            intent.putExtra("profile", profile);
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).quarterLabels)) {
            // Unlike the types list, positions map straight onto DEFINITIONS with no offset.
            String definition = AppUtils.DEFINITIONS[position];
            intent = new Intent((InformationViewActivity)owner, InformationDefinition.class);
            intent.putExtra("definition", definition);
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).channelItems)) {
            intent = new Intent((InformationViewActivity)owner, InformationCenter.class);
            // An out-of-range position still opens the center screen, just without the class and
            // show extras.
            if (position >= 0) {
               ChakraCenter[] entries = ((InformationViewActivity)owner).channelArray;
               if (position < entries.length) {
                  // The same array element is sent whole under "class" and by its name under
                  // "show".
                  intent.putExtra("class", ((InformationViewActivity)owner).channelArray[position]);
                  intent.putExtra("show", ((InformationViewActivity)owner).channelArray[position].name);
               }
            }

            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).planetNames)) {
            String planetName = "";
            // Positions 0 to 12 map to fixed names in this order. Any other position leaves the
            // empty string, which is still sent.
            switch(position) {
            case 0:
               planetName = "sun";
               break;
            case 1:
               planetName = "earth";
               break;
            case 2:
               planetName = "moon";
               break;
            case 3:
               planetName = "north node";
               break;
            case 4:
               planetName = "south node";
               break;
            case 5:
               planetName = "mercury";
               break;
            case 6:
               planetName = "venus";
               break;
            case 7:
               planetName = "mars";
               break;
            case 8:
               planetName = "jupiter";
               break;
            case 9:
               planetName = "saturn";
               break;
            case 10:
               planetName = "uranus";
               break;
            case 11:
               planetName = "neptune";
               break;
            case 12:
               planetName = "pluto";
            }

            intent = new Intent((InformationViewActivity)owner, PlanetsActivity.class);
            intent.putExtra("planetName", planetName);
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).bodyLabels)) {
            String authorityName = "";
            // Positions 0 to 6 map to authority names in this order. Any other position sends the
            // empty string.
            switch(position) {
            case 0:
               authorityName = "Environmental";
               break;
            case 1:
               authorityName = "Self-Projected";
               break;
            case 2:
               authorityName = "Ego";
               break;
            case 3:
               authorityName = "Emotional";
               break;
            case 4:
               authorityName = "Lunar";
               break;
            case 5:
               authorityName = "Sacral";
               break;
            case 6:
               authorityName = "Spleen";
            }

            String authority = authorityName;
            if (authorityName.equals("Splenic")) {
               authority = "Spleen";
            }

            intent = new Intent((InformationViewActivity)owner, InformationAuthority.class);
            intent.putExtra("authority", authority);
            ((InformationViewActivity)owner).startActivity(intent);
         }

         if (listView.getAdapter().equals(((InformationViewActivity)owner).gateItems)) {
            // The position indexes sortedPairs rather than the adapter, so the two must hold their
            // items in the same order.
            Channel channel = (Channel)((InformationViewActivity)owner).sortedPairs.get(position);
            // This keeps the part before the first " (", so "a-b (c)" gives "a-b". A name without
            // " (" is sent whole.
            String[] channelParts = channel.name.split(" \\(");
            intent = new Intent((InformationViewActivity)owner, InformationChannel.class);
            intent.putExtra("channel", channelParts[0]);
            ((InformationViewActivity)owner).startActivity(intent);
         }
      }

   }
}
