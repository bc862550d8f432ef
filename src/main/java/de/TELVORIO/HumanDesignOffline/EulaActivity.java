/*
 * Shows the licence agreement screen under a toolbar whose title color comes from the stored
 * "background" preference, or from the theme's onSurface color when none is stored. It wires the
 * accept and reject buttons to listeners that both receive the shared "settings" preferences.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import unnamed.ClickActionListener;
import unnamed.ClickHandler2;
import unnamed.NavigationDrawerActivity;

/**
 * Zeigt die Endbenutzer-Lizenzvereinbarung.
 */
public class EulaActivity extends NavigationDrawerActivity {
    public static final int UNUSED_FLAG = 0;
    @Override
    public final int getContainerId() { return R.id.toolbar_eula; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);
        Toolbar tb = findViewById(R.id.toolbar_eula);
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // Falls back to the theme's onSurface color when no "background" int has been saved.
        int textColor = prefs.getInt("background",
            getResources().getColor(R.color.md_theme_onSurface, null));
        tb.setTitleTextColor(textColor);
        setSupportActionBar(tb);

        Button acceptBtn = findViewById(R.id.btn_eula_accept);
        Button rejectBtn = findViewById(R.id.btn_eula_reject);

        // The accept listener also receives this activity; the reject listener receives only the
        // preferences.
        acceptBtn.setOnClickListener(new ClickActionListener(this, prefs, (byte) 2));
        rejectBtn.setOnClickListener(new ClickHandler2(prefs, (byte) 8));
    }
}
