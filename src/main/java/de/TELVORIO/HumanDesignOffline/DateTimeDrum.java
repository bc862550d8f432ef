/*
 * Builds a five-column date and time wheel, with day, month and year in one row and hour and
 * minute in the other, and a divider between the rows that turns with the layout orientation. The
 * visible columns only mirror two hidden pickers. attachPickers takes the pickers and makes them
 * transparent. adjustValue steps one column by writing into the pickers, and refreshValues reads
 * the pickers back into the texts and accessibility descriptions. The cached field values let
 * refreshValues skip work when nothing changed, and setting cachedYear to -1 forces a full
 * rewrite. Locale data and the 12/24-hour choice are captured once in the constructor.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.DateTimePatternGenerator;
import android.icu.util.ULocale;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.res.ResourcesCompat;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ColorUtils;
import unnamed.ColumnAccessibilityDelegate;
import unnamed.ColumnClickListener;
import unnamed.ColumnTouchListener;
import unnamed.PreDrawListener;
import unnamed.ThemeUtils;

/**
 * Drehrad-Eingabe für Datum (Tag, Monat, Jahr) und Uhrzeit (Stunde, Minute).
 *
 * Die Klasse zeigt die Werte zweier unsichtbarer Picker (DatePicker/TimePicker)
 * an und schreibt Änderungen der einzelnen Spalten in diese zurück.
 */
public class DateTimeDrum extends LinearLayout {
    // Kurzmonate; der Punkt wird bei der Anzeige entfernt ("Jan", nicht "Jan.").
    public final String[] shortMonths;
    // Volle Monatsnamen ("April") für die Beschreibung der Bedienungshilfen.
    public final String[] months;
    // Index 0 = AM, 1 = PM – für die 12h-Uhrzeitanzeige.
    public final String[] amPmStrings;
    // Uhrzeitformat des Systems – bestimmt, ob die Stundenspalte
    // 24 h oder 12 h (mit AM/PM-Suffix) anzeigt.
    public final boolean is24Hour;
    // Fette Schrift für Werte und Trenner.
    public final Typeface typeface;
    // Abgerundeter Hintergrund mit Rand. Farben werden in applyColors() gesetzt.
    public final GradientDrawable background = new GradientDrawable();
    // Beschriftungen unter den Werten (Tag/Monat/...) - eingefärbt in applyColors().
    public final ArrayList<TextView> labelViews = new ArrayList<>();
    // Punkt- bzw. Doppelpunkt-Trenner - ebenfalls eingefärbt.
    public final ArrayList<TextView> separatorViews = new ArrayList<>();
    // Teiler zwischen Datums- und Zeitzeile - eingefärbt.
    public final View divider;

    // Unsichtbare Picker, aus denen die Drehrad-Werte gelesen und in die sie zurückgeschrieben werden.
    public DatePicker datePicker;
    public TimePicker timePicker;

    // Zuletzt angezeigter Feldstand - aktualisiert nur bei Wertänderung.
    public int cachedYear = -1;
    /**
     * cachedYear starts at -1, so the first refreshValues comparison differs from any picker year
     * and all fields are written at least once; the other cached fields start at 0.
     */
    public int cachedMonth;
    public int cachedDay;
    public int cachedHour;
    public int cachedMinute;

    // Wert-Anzeigen der fünf Spalten (Tag, Monat, Jahr, Stunde, Minute).
    public final TextView[] valueViews = new TextView[5];
    /**
     * Column containers, indexed like valueViews (0 day, 1 month, 2 year, 3 hour, 4 minute); they
     * hold the content descriptions and the per-column listeners.
     */
    public final View[] columnViews = new View[5];
    /**
     * Localized field names in the same index order, used both as label text and as the prefix of
     * each content description.
     */
    public final String[] appendItemNames = new String[5];

    /**
     * A single instance, so the listener removed in onDetachedFromWindow is the same one added in
     * onAttachedToWindow.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(this);

    /**
     * Constructor for creating the view from code; it passes no attributes to the main
     * constructor.
     */
    public DateTimeDrum(Context context) {
        this(context, null);
    }

    public DateTimeDrum(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first configured locale supplies month names, AM/PM strings and field labels; since
        // these arrays are final, they keep the locale in effect at construction.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        shortMonths = symbols.getShortMonths();
        months = symbols.getMonths();
        amPmStrings = symbols.getAmPmStrings();
        is24Hour = DateFormat.is24HourFormat(context);
        // Lokalisierte Feldnamen für die Beschriftungen der Spalten.
        DateTimePatternGenerator generator = DateTimePatternGenerator.getInstance(ULocale.forLocale(locale));
        // This assignment order fixes the column index used everywhere else in the class.
        appendItemNames[0] = generator.getAppendItemName(DateTimePatternGenerator.DAY);
        appendItemNames[1] = generator.getAppendItemName(DateTimePatternGenerator.MONTH);
        appendItemNames[2] = generator.getAppendItemName(DateTimePatternGenerator.YEAR);
        appendItemNames[3] = generator.getAppendItemName(DateTimePatternGenerator.HOUR);
        appendItemNames[4] = generator.getAppendItemName(DateTimePatternGenerator.MINUTE);
        Typeface font = null;
        try {
            font = ResourcesCompat.getFont(context, R.font.ultra);
        } catch (Exception e) {
            // Fällt unten auf die fette Standardschrift zurück.
        }
        // A null result from getFont and a caught exception both end in DEFAULT_BOLD.
        typeface = font == null ? Typeface.DEFAULT_BOLD : font;
        float density = getResources().getDisplayMetrics().density;
        // Density converts dp to pixels, e.g. at density 2.0 the corner radius is 24 px and the
        // padding is 12 px horizontally and 8 px vertically.
        background.setCornerRadius(12.0F * density);
        setBackground(background);
        int horizontalPadding = (int) (density * 6.0F);
        int verticalPadding = (int) (density * 4.0F);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // The orientation comes from the attributes handled by super; LinearLayout defaults to
        // horizontal, which places the date and time rows side by side.
        boolean vertical = getOrientation() == VERTICAL;
        LinearLayout dateRow = new LinearLayout(getContext());
        dateRow.setOrientation(HORIZONTAL);
        dateRow.setGravity(Gravity.CENTER);
        // Weights 2, 3 and 4 give the two-digit day, the short month and the four-digit year room
        // roughly in proportion to their text; separators take only their wrapped width.
        addColumn(dateRow, 0, 2.0F);
        addSeparator(dateRow, ".");
        addColumn(dateRow, 1, 3.0F);
        addSeparator(dateRow, ".");
        addColumn(dateRow, 2, 4.0F);
        LinearLayout timeRow = new LinearLayout(getContext());
        timeRow.setOrientation(HORIZONTAL);
        timeRow.setGravity(Gravity.CENTER);
        // In 12-hour mode the hour shows a number plus an AM/PM string, so it gets weight 4
        // instead of 2.
        addColumn(timeRow, 3, is24Hour ? 2.0F : 4.0F);
        addSeparator(timeRow, ":");
        addColumn(timeRow, 4, 2.0F);
        divider = new View(context);
        // The divider is at least one pixel thick, e.g. density 0.75 truncates to 0 and is raised
        // to 1.
        int thickness = Math.max(1, (int) density);
        ViewGroup.MarginLayoutParams dividerParams;
        // A vertical drum gets a full-width horizontal line inset left and right; a horizontal
        // drum gets a vertical line inset top and bottom by the same padding.
        if (vertical) {
            dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness);
            dividerParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);
        } else {
            dividerParams = new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT);
            dividerParams.setMargins(0, horizontalPadding, 0, horizontalPadding);
        }
        if (vertical) {
            // In vertical mode both rows split the height equally at weight 1 each.
            addView(dateRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
            addView(divider, dividerParams);
            addView(timeRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        } else {
            // In horizontal mode the date row gets 9 parts of the width against 4 for the time row
            // (6 in 12-hour mode), e.g. 9 of 13 versus 9 of 15.
            addView(dateRow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 9.0F));
            addView(divider, dividerParams);
            addView(timeRow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                    is24Hour ? 4.0F : 6.0F));
        }
        // Colors are applied last because they reach labelViews, separatorViews and divider, which
        // are only filled in above.
        applyColors();
    }

    /**
     * Eine Spalte aus Wert und Beschriftung anlegen und an die Zeile hängen.
     */
    public final void addColumn(LinearLayout row, int col, float weight) {
        // Each column is a vertical pair: the value fills the remaining height at weight 1 and the
        // label sits below it at a fixed 12 dp.
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        TypedValue value = new TypedValue();
        // Touch feedback is added only when the theme resolves the attribute; otherwise the column
        // has no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            column.setBackgroundResource(value.resourceId);
        }
        TextView valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setTypeface(typeface);
        valueView.setMaxLines(1);
        valueView.setIncludeFontPadding(false);
        // Value text auto-sizes between 10 and 34 sp in 1 sp steps to fit its share of the row.
        valueView.setAutoSizeTextTypeUniformWithConfiguration(10, 34, 1, TypedValue.COMPLEX_UNIT_SP);
        column.addView(valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        TextView labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelViews.add(labelView);
        labelView.setAllCaps(true);
        labelView.setMaxLines(1);
        labelView.setIncludeFontPadding(false);
        // Labels auto-size in a smaller range of 6 to 9 sp.
        labelView.setAutoSizeTextTypeUniformWithConfiguration(6, 9, 1, TypedValue.COMPLEX_UNIT_SP);
        labelView.setText(appendItemNames[col]);
        // Labels are hidden from accessibility because the column's content description already
        // begins with the same field name.
        labelView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        column.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (density * 12.0F)));
        column.setFocusable(true);
        // As a polite live region, a changed content description can be announced by screen
        // readers after the current speech.
        column.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        // The click listener, touch listener and accessibility delegate each receive the column
        // index, the same index that adjustValue takes.
        column.setOnClickListener(new ColumnClickListener(this, col));
        column.setOnTouchListener(new ColumnTouchListener(this, col));
        column.setAccessibilityDelegate(new ColumnAccessibilityDelegate(this, col));
        // Views are stored by column index rather than by insertion order, so refreshValues can
        // address each field directly.
        valueViews[col] = valueView;
        columnViews[col] = column;
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
    }

    /**
     * Einen Trenner ("." bzw. ":") an die Zeile hängen.
     */
    public final void addSeparator(LinearLayout row, String text) {
        // Separators use a fixed 16 sp size, unlike the auto-sized values.
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTypeface(typeface);
        // Registered so applyColors can tint it with the line color.
        separatorViews.add(view);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        view.setGravity(Gravity.CENTER);
        view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void applyColors() {
        Context context = getContext();
        // Values, labels, separators, divider and border all derive from the one theme text color,
        // so they stay consistent with it whenever this method runs.
        int textColor = ThemeUtils.textColor(context);
        int lineColor = ColorUtils.withAlpha(ThemeUtils.textColor(context), 85);
        int surfaceColor = ColorUtils.surfaceColor(context);
        background.setColor(surfaceColor);
        background.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), lineColor);
        for (TextView view : valueViews) {
            // This skips array slots that have not been filled with a column.
            if (view != null) {
                view.setTextColor(textColor);
            }
        }
        for (TextView view : labelViews) {
            view.setTextColor(ColorUtils.withAlpha(ThemeUtils.textColor(context), 179));
        }
        for (TextView view : separatorViews) {
            view.setTextColor(lineColor);
        }
        if (divider != null) {
            divider.setBackgroundColor(lineColor);
        }
    }

    /**
     * Die Picker übernehmen, unsichtbar machen und die Anzeige neu füllen.
     */
    public final void attachPickers(DatePicker datePicker, TimePicker timePicker) {
        // adjustValue and refreshValues return early while either picker is null, so nothing is
        // shown or changed until this method runs.
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        View[] pickers = new View[]{datePicker, timePicker};
        for (View view : pickers) {
            // Alpha 0 and hidden descendants keep the pickers in the layout but invisible both on
            // screen and to screen readers, so only the drum is presented.
            view.setAlpha(0.0F);
            view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // Resetting the cache makes refreshValues rewrite every column, even if the new pickers
        // hold values equal to the old cache.
        cachedYear = -1;
        refreshValues();
    }

    /**
     * Uhrzeit aus einem 24-h-Wert formatieren: "HH" im 24-h-Modus, sonst "h am/pm".
     */
    public final String formatHour(int hour) {
        // Examples: in 24-hour mode 7 gives "07"; in 12-hour mode 0 gives "12" plus the AM string,
        // 12 gives "12" plus the PM string, and 13 gives "1" plus the PM string.
        if (is24Hour) return String.format(Locale.ROOT, "%02d", hour);
        int h = hour % 12;
        if (h == 0) h = 12;
        return h + " " + amPmStrings[hour < 12 ? 0 : 1];
    }

    // Eine Spalte um delta verstellen, in den versteckten Picker schreiben und die Anzeige erneuern.
    public final void adjustValue(int col, int delta) {
        // This is a no-op until attachPickers has supplied both pickers.
        if (datePicker == null || timePicker == null) return;
        if (col == 3) {
            // Adding 24 before the modulo keeps a negative step in range, e.g. hour 0 with delta
            // -1 gives (0 - 1 + 24) % 24 = 23; the date does not change.
            int h = (timePicker.getHour() + delta + 24) % 24;
            timePicker.setHour(h);
        } else if (col == 4) {
            int m = timePicker.getMinute() + delta;
            // A minute overflow carries exactly one hour: 59 + 1 = 60 sets minute 0 and moves the
            // hour forward one, and 0 - 1 = -1 sets minute 59 and moves the hour back one. The
            // hour wraps within 0..23, and this single carry keeps results right for deltas from
            // -60 to 60.
            if (m > 59 || m < 0) {
                int h = timePicker.getHour();
                timePicker.setHour((h + (m > 59 ? 1 : -1) + 24) % 24);
                m = (m + 60) % 60;
            }
            timePicker.setMinute(m);
        } else {
            // Day/month/year share the date picker: rebuild a Calendar from the
            // picker state, step the field, and read it back.
            Calendar cal = Calendar.getInstance();
            // clear() drops the current time-of-day fields, so only the picker's date enters the
            // calculation.
            cal.clear();
            cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // Column 0 steps the day, column 1 the month, and column 2 (the remaining case) the
            // year.
            int field = col == 0 ? Calendar.DAY_OF_MONTH : col == 1 ? Calendar.MONTH : Calendar.YEAR;
            // Calendar.add carries into larger fields and clamps the day, e.g. a month step of +1
            // from 31 January gives the last day of February, and a day step of +1 from 31
            // December gives 1 January of the next year.
            cal.add(field, delta);
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
        }
        // The display is refreshed at once from the pickers just written.
        refreshValues();
    }

    /**
     * Die Werte der Picker in die Spalten spiegeln, sofern sie sich geändert haben.
     */
    public final void refreshValues() {
        DatePicker picker = datePicker;
        if (picker != null && timePicker != null) {
            // Sichtbarkeit des Date-Pickers übernehmen.
            int visibility = picker.getVisibility();
            // The drum follows the date picker's visibility, so hiding that picker hides the drum
            // too.
            if (getVisibility() != visibility) {
                setVisibility(visibility);
            }
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            int hour = timePicker.getHour();
            int minute = timePicker.getMinute();
            // A difference in any one field rewrites all five columns and descriptions.
            if (year != cachedYear || month != cachedMonth || day != cachedDay
                    || hour != cachedHour || minute != cachedMinute) {
                cachedYear = year;
                cachedMonth = month;
                cachedDay = day;
                cachedHour = hour;
                cachedMinute = minute;
                // Locale.ROOT keeps ASCII digits and zero padding whatever the user locale, e.g.
                // day 5 becomes "05".
                valueViews[0].setText(String.format(Locale.ROOT, "%02d", day));
                // DatePicker months are 0-based, like the DateFormatSymbols arrays, so month
                // indexes them directly.
                valueViews[1].setText(shortMonths[month].replace(".", ""));
                valueViews[2].setText(String.valueOf(year));
                valueViews[3].setText(formatHour(hour));
                valueViews[4].setText(String.format(Locale.ROOT, "%02d", minute));
                // Descriptions use full month names and unpadded numbers, so a screen reader hears
                // the field name followed by e.g. "April" rather than the abbreviation.
                columnViews[0].setContentDescription(appendItemNames[0] + " " + day);
                columnViews[1].setContentDescription(appendItemNames[1] + " " + months[month]);
                columnViews[2].setContentDescription(appendItemNames[2] + " " + year);
                columnViews[3].setContentDescription(appendItemNames[3] + " " + formatHour(hour));
                columnViews[4].setContentDescription(appendItemNames[4] + " " + minute);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener stays registered only while the view is attached to a window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Den Zeichnungs-Listener lösen, wenn das Rad den Bildschirm verlässt.
     */
    @Override
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

}
