/*
 * Dispatches view clicks to one of many unrelated actions, chosen by a mode byte fixed at
 * construction. The target object is cast to the type each mode expects, so the creator must pair
 * mode and target correctly; a mismatch throws ClassCastException on click. The actions include
 * validating a city form and saving it on a background thread, toggling visibility and password
 * masking, opening dialogs, activities and fragments, and revoking consent. Mode 16 finishes the
 * host activity, and any other unlisted value removes a dialog fragment.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import de.TELVORIO.HumanDesignOffline.AddCityActivity;
import de.TELVORIO.HumanDesignOffline.ChartViewActivity;
import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;
import de.TELVORIO.HumanDesignOffline.OnlineAppActivity;
import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;
import de.TELVORIO.HumanDesignOffline.Returns;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Click listener that runs one of several handlers, chosen by {@code kind}, on {@code target}.
 */
public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick and must match the runtime type of target.
     */
    public final byte kind;
    /**
     * Held as Object and cast to a different type in each branch.
     */
    public final Object target;

    public ClickHandler2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                AddCityActivity activity = (AddCityActivity) this.target;

                // Get all data from form
                String name = activity.nameField.getText().toString().trim();
                // Each field is trimmed, so a value made only of spaces counts as empty.
                String latitude = activity.latitudeField.getText().toString().trim();
                String longitude = activity.longitudeField.getText().toString().trim();
                String timezone = activity.timeZoneField.getText().toString().trim();
                String country = activity.countryField.getText().toString().trim();
                String state = activity.regionField.getText().toString().trim();

                // Check required fields
                if (name.isEmpty() || latitude.isEmpty() || timezone.isEmpty() || 
                    country.isEmpty() || state.isEmpty()) {
                    // Longitude is not in this check; an empty longitude passes here and then
                    // fails in parseDouble, which leads to the format toast.
                    Toast.makeText(activity, "Bitte füllen Sie alle Pflichtfelder aus", 
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Validate timezone
                List<String> validTimeZones = Arrays.asList(TimeZone.getAvailableIDs());
                // The match is exact and case-sensitive against the platform's zone IDs:
                // "Europe/Berlin" passes and "europe/berlin" is rejected.
                if (!validTimeZones.contains(timezone)) {
                    Toast.makeText(activity, "Ungültige Zeitzone. Bitte wählen Sie eine aus der Liste.", 
                            Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    // Parse coordinates
                    double lat = Double.parseDouble(latitude);
                    // A value written with a comma, such as "52,5", is rejected by parseDouble and
                    // ends in the catch below.
                    double lon = Double.parseDouble(longitude);

                    // Create CityRecord object
                    CityRecord birthData = new CityRecord(
                        name,
                        "",
                        country,
                        state, 
                        timezone,
                        lat,
                        lon,
                        0
                    );

                    // Run the task on a background thread
                    new Thread(new TaskRunnable2(activity, birthData, (byte) 0)).start();

                } catch (NumberFormatException e) {
                    // Only parse errors land here; the thread starts only after both coordinates
                    // have parsed.
                    Toast.makeText(activity, "Ungültiges Format für Koordinaten", Toast.LENGTH_SHORT).show();
                }
            }
            case 1 -> {
                // Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
                Group g = (Group) this.target;
                if (g.getVisibility() == View.GONE) {
                    g.setVisibility(View.VISIBLE);
                } else {
                    g.setVisibility(View.GONE);
                }
            }
            // Passes 0 to the consumer's accept.
            case 2 -> ((DismissingItemClickConsumer) this.target).accept(0);
            case 3 -> ((Runnable) this.target).run();
            case 4 -> {
                ChartViewActivity activity = (ChartViewActivity) this.target;
                DialogFragmentImpl df = new DialogFragmentImpl();
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction fbx = fm.beginTransaction();
                // Replaces whatever fragment sits in the selection_save_popup container with a new
                // dialog fragment; commit runs the transaction asynchronously.
                fbx.replace(R.id.selection_save_popup, df);
                fbx.commit();
            }
            case 5 -> {
                EndIconFadeDelegate dw = (EndIconFadeDelegate) this.target;
                if (dw.editText != null) {
                    Editable currentText = dw.editText.getText();
                    // Focus moves to the edit text only when the clicked view itself holds focus.
                    if (view.hasFocus()) {
                        dw.editText.requestFocus();
                    }

                    if (currentText != null) {
                        currentText.clear();
                    }
                    // After clearing, the holder refreshes its icon so it matches the now-empty
                    // field.
                    dw.refreshIconState();
                }
            }
            case 6 -> {
                ColorSettingsActivity activity = (ColorSettingsActivity) this.target;
                // OK runs the restore through ColorDialogClickListener mode 0; cancel has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.menu_restoreColorsPrompt)
                        .setPositiveButton(android.R.string.ok, new ColorDialogClickListener(activity, (byte) 0))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
            case 7 -> ((SettingsHolder) this.target).handleClick();
            case 8 -> {
                // Revoke the EULA acceptance and exit the app
                SharedPreferences consentPrefs = (SharedPreferences) this.target;
                SharedPreferences.Editor editor = consentPrefs.edit();
                editor.putBoolean("eula_v2", false);
                editor.apply();
                // The whole process ends here, so no later code of this app runs after the click.
                System.exit(0);
            }
            case 9 -> {
                OnlineAppActivity activity = (OnlineAppActivity) this.target;
                String deviceLang = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
                // Only German maps to "de"; every other language, e.g. "fr", falls back to "en".
                String onlineAppLang = deviceLang.equals("de") ? "de" : "en";
                String urlString = "https://webapp.example/?lang=" + onlineAppLang;
                // ACTION_VIEW hands the address to whatever app handles web links, usually a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                activity.startActivity(intent);
            }
            case 10 -> {
                OptionScreen activity = (OptionScreen) this.target;
                String licensesMessage = activity.marqueeText;
                // Nothing happens when the text is null or only whitespace.
                if (licensesMessage != null && !licensesMessage.trim().isEmpty()) {
                    // Scale padding for higher-density devices
                    float density = activity.getResources().getDisplayMetrics().density;
                    // Density 2.0 gives 40 px and 16 px, density 1.5 gives 30 px and 12 px.
                    int paddingLarge = Math.round(20 * density);
                    int paddingSmall = Math.round(8 * density);

                    TextView tv = new TextView(activity);
                    // Literal backslash-n pairs in the stored text become real line breaks before
                    // trimming.
                    tv.setText(activity.marqueeText.replace("\\n", "\n").trim());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setLineSpacing(0, 1.15f);
                    tv.setTextColor(ThemeUtils.textColor(activity));
                    tv.setLinkTextColor(ThemeUtils.accentColor(activity));
                    tv.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingSmall);

                    Linkify.addLinks(tv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
                    // The movement method makes the links added by Linkify respond to taps.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());

                    ScrollView sv = new ScrollView(activity);
                    // Wrapping the text in a ScrollView lets long text scroll inside the dialog.
                    sv.addView(tv);

                    DialogBuilder builder = new DialogBuilder(activity);
                    ((DialogItemData) builder.params).view = sv;
                    builder.setPositiveButton(android.R.string.ok, null);
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    // show() comes before the window and button styling, because getButton returns
                    // null until the dialog is shown.
                    dialog.show();
                    // set dialog background
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(ColorUtils.createDialogBackground(activity));
                    }
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(ThemeUtils.textColor(activity));
                }
            }
            case 11 -> {
                Snackbar activity = (Snackbar) this.target;
                activity.dismiss();
            }
            case 12 -> {
                PasswordFieldHolder dw = (PasswordFieldHolder) this.target;
                if (dw.editText != null) {
                    int pos = dw.editText.getSelectionEnd();
                    // True while the mask is applied, so the branch below unmasks a masked field
                    // and masks a plain one.
                    boolean shown = dw.editText != null && dw.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (shown) {
                        dw.editText.setTransformationMethod(null);
                    } else {
                        dw.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd is -1 when there is no selection, and then the caret is left
                    // alone; otherwise it is put back after the transformation change.
                    if (pos >= 0) {
                        dw.editText.setSelection(pos);
                    }

                    dw.refreshIconState();
                }
            }
            case 13 -> {
                BaseActivity activity = (BaseActivity) this.target;
                Intent intent = new Intent(activity, PurchasesActivity.class);
                activity.startActivity(intent);
            }
            case 14 -> {
                Returns activity = (Returns) this.target;
                // chartReady switches between two states: false shows the report button text and
                // the bottom scroll, true writes reportBuilder into statusText and brings back the
                // top scroll.
                if (!activity.chartReady) {
                    activity.resultText.setText(activity.getString(R.string.returns_report_button_text));
                    activity.chartReady = true;
                    activity.bottomScroll.setVisibility(View.VISIBLE);
                    activity.topScroll.setVisibility(View.INVISIBLE);
                } else {
                    activity.statusText.setText(activity.reportBuilder);
                    activity.chartReady = false;
                    activity.bottomScroll.setVisibility(View.INVISIBLE);
                    activity.topScroll.setVisibility(View.VISIBLE);
                }
            }
            case 15 -> {
                TransitActivity activity = (TransitActivity) this.target;

                // INVISIBLE keeps the list's layout space, unlike GONE.
                if (activity.listView.getVisibility() == View.VISIBLE) {
                    activity.listView.setVisibility(View.INVISIBLE);
                } else {
                    activity.listView.setVisibility(View.VISIBLE);
                }
            }
            // requireActivity throws IllegalStateException if the fragment is not attached.
            case 16 -> ((FirstPage) this.target).requireActivity().finish();
            default -> {
                // Reached by every mode not listed above, including 17 and negative bytes.
                DialogFragmentImpl d = (DialogFragmentImpl) this.target;
                FragmentManager fm = d.requireActivity().getSupportFragmentManager();
                FragmentTransaction fbx = fm.beginTransaction();
                fbx.remove(d);
                // Execute the removal at once; not allowed once the transaction is bound for the back stack
                fbx.commitNow();
            }
        }
    }
}
