/*
 * Static helpers for the information screens, plus one shared, mutable list of group names that
 * any caller may read or replace.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Layout statics of the information screens, and the group names of the saved charts.
 */
public final class LayoutUtils {

    /**
     * The distinct group names of the saved charts, as last collected by the save-chart form.
     */
    public static ArrayList<String> items = new ArrayList<>();

    /**
     * True when the screen's background colour is a dark one.
     */
    public static boolean isDarkMode(Context context) {
        // Luminance runs from 0 to 1; anything below 0.5 counts as dark, so a background at 0.5 or
        // above reads as light.
        return androidx.core.graphics.ColorUtils.calculateLuminance(ThemeUtils.backgroundColor(context)) < 0.5;
    }

    /**
     * Shows text in the view cut to a few lines; a tap on the view shows all of it, another tap
     * cuts it again.
     */
    public static void setTruncatedText(Context context, TextView view, CharSequence text, Button mainButton,
            TextView nameText, Button historyButton, TextView footerText) {
        view.setText(text);
        view.setMaxLines(5);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // Each tap flips the limit: at 5 lines it becomes Integer.MAX_VALUE, and any other value
        // goes back to 5, where the END ellipsis marks the cut.
        view.setOnClickListener(v -> view.setMaxLines(view.getMaxLines() == 5 ? Integer.MAX_VALUE : 5));
    }
}
