/*
 * Item selection listener for NewChartActivity spinners, where mode picks the reaction. Mode 0
 * drives the region spinner and mode 1 the city or zone spinner. Any other mode switches the
 * custom group name field on or off.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import de.TELVORIO.HumanDesignOffline.NewChartActivity;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final byte mode;
    public final NewChartActivity activity;

    public SpinnerSelectionListener2(NewChartActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // Position 0 disables the dependent spinner, and any later entry enables it.
                activity.regionSpinner.setEnabled((position != 0));
                return;
            case 1:
                activity.cityOrZoneSpinner.setEnabled((position != 0));
                return;
            default: {
                // Any entry but the first disables the group name field.
                EditText groupName = activity.customField;
                if (position != 0) {
                    // The field is emptied and shows the limit hint before it is disabled, so it
                    // sits empty while locked.
                    groupName.setText("");
                    activity.customField.setHint("You can only have three groups!");
                    activity.customField.setEnabled(false);
                } else {
                    // Choosing the first entry re-enables the field, clears it and restores the
                    // group name hint.
                    groupName.setEnabled(true);
                    activity.customField.setText("");
                    activity.customField.setHint("group name");
                }
                return;
            }
        }
    }
}
