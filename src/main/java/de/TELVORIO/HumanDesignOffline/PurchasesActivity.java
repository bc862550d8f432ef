/*
 * Shows the offline licence state and lets the user enter a code, open purchase and support
 * actions, and manage or revoke an active licence. The state is read from the "offline_license"
 * shared preferences and switches which panels and buttons are visible; it is refreshed on every
 * resume. Button clicks go to PurchasesClickListener instances that differ only by a byte
 * selector, and code activation runs through TaskRunnable2 on a background thread. showMessage is
 * the single place where status and error text is shown.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.AppUtils;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.CodeFormatWatcher;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.EditorActionListener;
import unnamed.LicenseUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.PurchasesClickListener;
import unnamed.ReflectionFactoryHolder;
import unnamed.TaskRunnable2;
import unnamed.ColorUtils;
import unnamed.ThemeUtils;

public class PurchasesActivity extends NavigationDrawerActivity {

    public Button manageButton;
    public Button revokeButton;
    public EditText codeInput;
    public Button activateButton;
    public View buyPanel;
    public TextView statusText;
    public TextView codeText;
    public TextView messageText;
    public ChartViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchases_layout);
        Toolbar toolbar = findViewById(R.id.purchasesToolbar);

        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The model is kept in a field and looked up in this activity's own store under the
        // default-prefix key.
        viewModel = (ChartViewModel) resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        statusText = findViewById(R.id.purchases_status_text);
        codeText = findViewById(R.id.purchases_code_text);
        messageText = findViewById(R.id.purchases_message_text);
        codeInput = findViewById(R.id.purchases_code_input);
        activateButton = findViewById(R.id.purchases_activate_button);
        buyPanel = findViewById(R.id.purchases_buy_panel);
        manageButton = findViewById(R.id.purchases_manage_button);
        revokeButton = findViewById(R.id.purchases_revoke_button);

        // The byte picks the action: 0 for revoke, 1 for manage, 2 for support, 3 for buy and 4
        // for activate.
        revokeButton.setOnClickListener(new PurchasesClickListener(this, (byte) 0));
        manageButton.setOnClickListener(new PurchasesClickListener(this, (byte) 1));

        // The watcher gets the input field itself, so it can change the typed text directly.
        codeInput.addTextChangedListener(new CodeFormatWatcher(codeInput));

        activateButton.setOnClickListener(new PurchasesClickListener(this, (byte) 4));
        // The keyboard's editor action is handled apart from the activate button's click listener.
        codeInput.setOnEditorActionListener(new EditorActionListener(this));

        findViewById(R.id.purchases_buy_button).setOnClickListener(new PurchasesClickListener(this, (byte) 3));
        findViewById(R.id.purchases_support_button).setOnClickListener(new PurchasesClickListener(this, (byte) 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Backgrounds and accent colours are set again on every resume rather than once in
        // onCreate.
        findViewById(R.id.purchases_status_panel).setBackground(ColorUtils.cardBackground(this));
        findViewById(2131362496).setBackground(ColorUtils.cardBackground(this));
        ((TextView) findViewById(R.id.purchases_support_button)).setTextColor(ThemeUtils.accentColor(this));
        manageButton.setTextColor(ThemeUtils.accentColor(this));
        revokeButton.setTextColor(ThemeUtils.accentColor(this));
        // Refreshing here makes the shown state follow any licence change made while the activity
        // was in the background.
        refreshLicenseState();
    }

    /**
     * Does nothing for a blank code, since the code is trimmed first: input of only spaces starts
     * no check.
     */
    public final void activateLicense() {
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden so the verifying message below the field is visible.
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }

        // The button is disabled before the thread starts, so repeated taps cannot start a second
        // check of the same code.
        activateButton.setEnabled(false);
        showMessage(getString(R.string.purchases_message_verifying));
        // The check runs on a new thread so the UI thread is not blocked; TaskRunnable2 receives
        // this activity, the code and selector 12.
        new Thread(new TaskRunnable2(this, code, (byte) 12)).start();
    }

    public final void showMessage(String message) {
        messageText.setText(message);
        // The text colour is reset each time, so a colour set by earlier code does not carry over
        // to a new message.
        messageText.setTextColor(ThemeUtils.textColor(this));
        messageText.setVisibility(View.VISIBLE);
    }

    public final void refreshLicenseState() {
        String storedCode = null;
        // A stored code is read only when hasLicense says a licence exists; otherwise any stored
        // code is ignored and the inactive branch runs.
        if (LicenseUtils.hasLicense(this)) {
            // Mode 0 is the private mode, so only this app can read the preferences.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("offline_license", 0);
            storedCode = prefs.getString("code", null);
        }

        if (storedCode != null) {
            statusText.setText(R.string.purchases_status_active);
            String displayCode;
            // Codes longer than 8 characters are shortened to the first 8, an ellipsis and the
            // last 4: a 20-character code ABCDEFGHIJKLMNOPQRST is shown as ABCDEFGH…QRST, while
            // codes of 8 characters or fewer are shown whole.
            if (storedCode.length() > 8) {
                String start = storedCode.substring(0, 8);
                String end = storedCode.substring(storedCode.length() - 4);
                StringBuilder sb = new StringBuilder(start);
                sb.append("…").append(end);
                displayCode = sb.toString();
            } else {
                displayCode = storedCode;
            }

            codeText.setText(getString(R.string.purchases_code_text_active, displayCode));
            // With an active licence, the buy panel is hidden and the manage and revoke buttons
            // are shown; the inactive branch does the reverse.
            buyPanel.setVisibility(View.GONE);
            manageButton.setVisibility(View.VISIBLE);
            revokeButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(R.string.purchases_status_inactive);
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("offline_license", 0);
            // The "ended" flag only chooses the wording of the inactive text and defaults to false
            // when the preferences do not contain it.
            boolean ended = prefs.getBoolean("ended", false);
            int textRes = ended ? R.string.purchases_code_text_inactive_ended : R.string.purchases_code_text_inactive;
            codeText.setText(textRes);
            buyPanel.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.GONE);
            revokeButton.setVisibility(View.GONE);
        }
    }

    public final void sendSupportEmail() {
        // SENDTO with a mailto address is handled only by mail apps, so no other kind of share
        // target is offered.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mailer.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.purchases_support_subject));

        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            showMessage("support@mailer.example");
        }
    }
}
