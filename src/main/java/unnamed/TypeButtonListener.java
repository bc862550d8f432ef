/*
 * Toggles one of eleven text views on the types screen. The kind is turned into a button number,
 * which indexes three parallel arrays: views, string resources and shown flags, all read from the
 * activity. The flag decides whether to show or hide the view, and the new state is written back
 * to the matching field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.InformationForTypes;

/**
 * The eleven buttons of InformationForTypes. Each shows its line of the type's text in its text
 * view, and hides it on the next tap. kind 0 and 3 to 10 are the buttons 1 to 9, kind 1 and 2 the
 * buttons 10 and 11 (as onCreate wires them); button n shows line n + 1.
 */
public final class TypeButtonListener implements View.OnClickListener {
    public final InformationForTypes activity;
    public final byte kind;

    public TypeButtonListener(InformationForTypes activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        InformationForTypes a = this.activity;
        // Example: kind 3 gives button 2, so designText, thirdLineRes and flag2 are used; kind 10
        // gives button 9, and kind 1 gives 10.
        int button = switch (this.kind) {
            case 0 -> 1;
            case 1 -> 10;
            case 2 -> 11;
            default -> this.kind - 1;
        };
        // The three arrays must keep the same order, since one index serves them all.
        TextView[] texts = {a.typeText, a.designText, a.authorityText, a.definitionText, a.profileText,
                a.dateText, a.centerText, a.channelText, a.gateText, a.crossText, a.notesText};
        int[] lines = {a.secondLineRes, a.thirdLineRes, a.fourthLineRes, a.fifthLineRes, a.sixthLineRes,
                a.seventhLineRes, a.eighthLineRes, a.ninthLineRes, a.tenthLineRes, a.eleventhLineRes, a.twelfthLineRes};
        Boolean[] shown = {a.flag1, a.flag2, a.flag3, a.flag4, a.flag5, a.flag6, a.flag7, a.flag8, a.flag9,
                a.flag10, a.flag11};
        TextView text = texts[button - 1];
        boolean show = !shown[button - 1];
        // A resource id of 0 leaves the old text in place but still shows the view.
        if (show && lines[button - 1] != 0) {
            text.setText(lines[button - 1]);
        }
        text.setVisibility(show ? View.VISIBLE : View.GONE);
        // The array holds copies of the flags, so the new state must go back to the activity's own
        // field.
        switch (button) {
            case 1 -> a.flag1 = show;
            case 2 -> a.flag2 = show;
            case 3 -> a.flag3 = show;
            case 4 -> a.flag4 = show;
            case 5 -> a.flag5 = show;
            case 6 -> a.flag6 = show;
            case 7 -> a.flag7 = show;
            case 8 -> a.flag8 = show;
            case 9 -> a.flag9 = show;
            case 10 -> a.flag10 = show;
            default -> a.flag11 = show;
        }
    }
}
