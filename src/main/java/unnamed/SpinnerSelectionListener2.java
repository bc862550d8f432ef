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
        // mode chooses the target: 0 and 1 enable their dependent view for any entry but the
        // first; other modes drive the group name field.
        switch (mode) {
            case 0:
                activity.primaryDependentView.setEnabled((position != 0));
                return;
            case 1:
                activity.secondaryDependentView.setEnabled((position != 0));
                return;
            default: {
                // Any entry but the first disables the group name field.
                EditText groupName = activity.groupNameInput;
                if (position != 0) {
                    // Text is cleared before the field is disabled, leaving only the hint.
                    groupName.setText("");
                    activity.groupNameInput.setHint("You can only have three groups!");
                    activity.groupNameInput.setEnabled(false);
                } else {
                    // Re-enabling also clears the text and restores the default hint.
                    groupName.setEnabled(true);
                    activity.groupNameInput.setText("");
                    activity.groupNameInput.setHint("group name");
                }
                return;
            }
        }
    }
}
