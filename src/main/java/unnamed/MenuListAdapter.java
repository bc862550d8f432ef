/*
 * Supplies menu rows for a ListView, building every row view in code rather than inflating
 * layouts. Each item is stored as a trimmed string in the ArrayAdapter, plus a type code in
 * sectionTypes and an optional key in titles, with all three lists kept index-aligned by addEntry
 * and clear. Type 0 is a centered header, 1 an uppercase section label, 2 a tappable row with an
 * arrow, and 3 a non-tappable labeled row. getView renders from these codes, and consecutive type
 * 2 and 3 rows merge into one rounded card. styleListView prepares the hosting ListView to match.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Locale;

public final class MenuListAdapter extends ArrayAdapter<String> {

    /**
     * One row type code (0 to 3) per adapter item, at the same index.
     */
    public final ArrayList<Integer> sectionTypes = new ArrayList<>();
    /**
     * Optional key text per item, null when the row has no key.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final Typeface typeface;

    public MenuListAdapter(Context context) {
        // Resource id 0, because getView builds every view itself and never inflates one.
        super(context, 0);
        Typeface appRegularTypeface;
        // Falls back to Typeface.DEFAULT when the font lookup returns null or throws, so the
        // typeface is never null.
        try {
            Typeface resolved = ResourcesCompat.getFont(context, R.font.app_regular);
            appRegularTypeface = resolved != null ? resolved : Typeface.DEFAULT;
        } catch (Exception e) {
            appRegularTypeface = Typeface.DEFAULT;
        }
        this.typeface = appRegularTypeface;
    }

    /**
     * Repeats trim and drop-one-colon until no colon ends the text; e.g. "Type : :" becomes "Type
     * :" and then "Type". The argument must be non-null.
     */
    public static String stripTrailingColons(String str) {
        String trimmed = str.trim();
        while (trimmed.endsWith(":")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
        }
        return trimmed;
    }

    public final TextView createTextView(Context context, String str, int i, int i2) {
        TextView textView = new TextView(context);
        textView.setText(str);
        // Unit 2 is scaled pixels, so i is a size in sp and i2 is a color int.
        textView.setTextSize(2, i);
        textView.setTextColor(i2);
        textView.setTypeface(typeface);
        return textView;
    }

    /**
     * Rounds dp times screen density; e.g. 12 dp at density 2.75 gives 33 px.
     */
    public static int dpToPx(Context context, float f) {
        return Math.round(f * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Null is ignored. Otherwise the list gets the theme background, no dividers and a transparent
     * selector, so rows supply their own press feedback through the ripple foreground in getView.
     */
    public static void styleListView(ListView listView) {
        if (listView == null) {
            return;
        }
        Context context = listView.getContext();
        listView.setBackgroundColor(ThemeUtils.backgroundColor(context));
        listView.setTag(R.id.menu_value_styled, Boolean.TRUE);
        listView.setTag(R.id.tag_si, null);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        listView.setPadding(
                dpToPx(context, 12.0f),
                dpToPx(context, 8.0f),
                dpToPx(context, 12.0f),
                dpToPx(context, 16.0f)
        );
        // With clipping off, rows scroll through the padding instead of being cut at its edge.
        listView.setClipToPadding(false);
    }

    /**
     * Must be false, since isEnabled differs per position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Appends to all three lists so every index lines up. It calls super.add because this class's
     * add routes back through addItem and would loop. A null value is stored as "".
     */
    public final void addEntry(int type, String title, String value) {
        sectionTypes.add(type);
        titles.add(title);
        super.add(value != null ? value.trim() : "");
    }

    public void addHeader(String text) {
        addEntry(0, null, text);
    }

    public void addHeaderWithCount(int count, String text) {
        // E.g. count 3 and "Gates:" store "Gates  3", with two spaces before the count.
        addEntry(1, null, new StringBuilder(stripTrailingColons(text)).append("  ").append(count).toString());
    }

    public void addItem(String text) {
        addEntry(2, null, text);
    }

    // Splits "label: value" into a labeled item when the colon is near the start and followed by whitespace.
    public void addParsedItem(String text) {
        String trimmed = text != null ? text.trim() : "";
        int idx = trimmed.indexOf(':');
        // "Type: Generator" has its colon at 4 followed by a space, so the key is "Type" and the
        // value is "Generator". "12:30", a leading colon, a trailing colon or a colon past index
        // 40 keep the whole text with no key.
        if (idx <= 0 || idx > 40 || idx + 1 >= trimmed.length() || !Character.isWhitespace(trimmed.charAt(idx + 1))) {
            addLabeledItem(null, trimmed);
            return;
        } else {
            addLabeledItem(trimmed.substring(0, idx), trimmed.substring(idx + 1).trim());
        }
    }

    public void addLabeledItem(String key, String value) {
        // Type 3, so the row shows its key but is not clickable; addItemWithTitle below is the
        // clickable type 2 variant.
        addEntry(3, key != null ? stripTrailingColons(key) : null, value);
    }

    public void addItemWithTitle(String key, String value) {
        addEntry(2, key != null ? stripTrailingColons(key) : null, value);
    }

    @Override
    public void clear() {
        // Empties the parallel lists together with the items so indices stay aligned.
        sectionTypes.clear();
        titles.clear();
        super.clear();
    }

    @Override
    public void add(String item) {
        // Plain adds become clickable type 2 rows with no key.
        addItem(item);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row code. getItemViewType returns the code itself, so codes must stay
        // within 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionTypes.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type 2 rows respond to taps.
        return sectionTypes.get(position) == 2;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        View result;
        Context context = parent.getContext();
        if (sectionTypes.get(position) == 0) {
            String timeText = getItem(position);
            // The row at position 0 gets 4 dp of top padding instead of 16.
            boolean isTime = position == 0;
            TextView headerView = createTextView(context, timeText, 22, ThemeUtils.textColor(context));
            headerView.setGravity(android.view.Gravity.CENTER);
            headerView.setPadding(
                    dpToPx(context, 8.0f),
                    dpToPx(context, isTime ? 4.0f : 16.0f),
                    dpToPx(context, 8.0f),
                    dpToPx(context, 10.0f)
            );
            result = headerView;
        } else if (sectionTypes.get(position) == 1) {
            String label = getItem(position);
            boolean nondom = position == 0;
            // Uppercases with the first locale of the current configuration.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            TextView dimSectionView = createTextView(context,
                    label.toUpperCase(locale),
                    12,
                    ColorUtils.withAlpha(ThemeUtils.textColor(context), 179));
            dimSectionView.setLetterSpacing(0.08f);
            dimSectionView.setPadding(
                    dpToPx(context, 4.0f),
                    dpToPx(context, nondom ? 4.0f : 18.0f),
                    dpToPx(context, 4.0f),
                    dpToPx(context, 6.0f)
            );
            result = dimSectionView;
        } else {
            boolean showArrow = sectionTypes.get(position) == 2;
            // A row rounds its top corners when it is first or follows a row that is neither type
            // 2 nor 3, and its bottom corners likewise. E.g. types [0,2,3,2,1]: row 1 rounds the
            // top, row 2 rounds nothing, row 3 rounds the bottom.
            boolean needsGroupTopCorners = position == 0
                    || !(sectionTypes.get(position - 1) == 2 || sectionTypes.get(position - 1) == 3);
            boolean needsGroupBottomCorners = position == getCount() - 1
                    || !(sectionTypes.get(position + 1) == 2 || sectionTypes.get(position + 1) == 3);
            String staticValue = titles.get(position);
            String displayValue = getItem(position);

            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable groupDrawable = new GradientDrawable();
            groupDrawable.setColor(ColorUtils.surfaceColor(context));
            float outerCorner = dpToPx(context, 12.0f);
            // GradientDrawable reads these as x,y radius pairs for top-left, top-right,
            // bottom-right and bottom-left, so the first four values set the top corners.
            groupDrawable.setCornerRadii(new float[]{
                    needsGroupTopCorners ? outerCorner : 0.0f,
                    needsGroupTopCorners ? outerCorner : 0.0f,
                    needsGroupTopCorners ? outerCorner : 0.0f,
                    needsGroupTopCorners ? outerCorner : 0.0f,
                    needsGroupBottomCorners ? outerCorner : 0.0f,
                    needsGroupBottomCorners ? outerCorner : 0.0f,
                    needsGroupBottomCorners ? outerCorner : 0.0f,
                    needsGroupBottomCorners ? outerCorner : 0.0f
            });
            container.setBackground(groupDrawable);
            // Rows that continue a group get a full-width line on top, at least 1 px high.
            if (!needsGroupTopCorners) {
                View separator = new View(context);
                separator.setBackgroundColor(ColorUtils.withAlpha(ThemeUtils.textColor(context), 85));
                container.addView(separator, new LinearLayout.LayoutParams(-1, Math.max(1, dpToPx(context, 1.0f))));
            }

            // When a key is present and the value exceeds 40 characters, key and value stack
            // vertically instead of sharing one line.
            boolean stackContents = staticValue != null && displayValue.length() > 40;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(stackContents ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            row.setGravity(stackContents ? Gravity.START : Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dpToPx(context, 48.0f));
            row.setPadding(
                    dpToPx(context, 14.0f),
                    dpToPx(context, 8.0f),
                    dpToPx(context, 10.0f),
                    dpToPx(context, 8.0f)
            );
            if (staticValue != null) {
                Locale valueLocale = context.getResources().getConfiguration().getLocales().get(0);
                TextView keyView = createTextView(context,
                        staticValue.toUpperCase(valueLocale),
                        11,
                        ColorUtils.withAlpha(ThemeUtils.textColor(context), 179));
                keyView.setLetterSpacing(0.06f);
                if (stackContents) {
                    keyView.setPadding(0, dpToPx(context, 2.0f), 0, dpToPx(context, 4.0f));
                    row.addView(keyView);
                } else {
                    // Zero width with weight 1 against the value's weight 2 gives the key a third
                    // of the row; -2 is wrap-content height.
                    row.addView(keyView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                }
            }

            TextView valueView = createTextView(context, displayValue, 15, ThemeUtils.textColor(context));
            if (stackContents) {
                row.addView(valueView);
            } else {
                valueView.setGravity(staticValue != null ? Gravity.END : Gravity.START);
                // With no key, the value takes the whole width and is start-aligned.
                row.addView(valueView, new LinearLayout.LayoutParams(0, -2, staticValue != null ? 2.0f : 1.0f));
            }

            // Only clickable type 2 rows get the arrow and the theme's ripple as foreground; if
            // the attribute does not resolve, no ripple is set.
            if (showArrow) {
                TextView arrowView = createTextView(context, "\u203A", 20, ColorUtils.withAlpha(ThemeUtils.textColor(context), 179));
                arrowView.setPadding(dpToPx(context, 10.0f), 0, 0, 0);
                row.addView(arrowView);

                TypedValue rippleTypedValue = new TypedValue();
                if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, rippleTypedValue, true)) {
                    row.setForeground(context.getDrawable(rippleTypedValue.resourceId));
                }
            }

            container.addView(row);
            result = container;
        }
        // Every returned row, of any type, carries this tag.
        result.setTag("keepTextColor");
        return result;
    }
}
