/*
 * Offers sixteen buttons, each of which switches the app to one language through a
 * LanguageClickListener built with this activity and a fixed code. onCreate binds and tints the
 * buttons, makes links in the description text clickable and gives them the accent colour, then
 * attaches one listener per button. The menu methods inflate and tint the main menu and pass
 * selections to the superclass.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.ChartHelper;
import unnamed.LanguageClickListener;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

public class ChangeLanguage extends NavigationDrawerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar); // dynamisch einfärben
        setSupportActionBar(toolbar);

        Button buttonEnglish = findViewById(R.id.button_change_language_english);
        Button buttonGerman = findViewById(R.id.button_change_language_german);
        Button buttonPortuguese = findViewById(R.id.button_change_language_portuguese);
        Button buttonSwedish = findViewById(R.id.button_change_language_swedish);
        Button buttonFrench = findViewById(R.id.button_change_language_french);
        Button buttonSpanish = findViewById(R.id.button_change_language_spanish);
        Button buttonChinese = findViewById(R.id.button_change_language_chinese);
        Button buttonDutch = findViewById(R.id.button_change_language_dutch);
        Button buttonItalian = findViewById(R.id.button_change_language_italian);
        Button buttonHungarian = findViewById(R.id.button_change_language_hungarian);
        Button buttonTurkish = findViewById(R.id.button_change_language_turkish);
        Button buttonJapanese = findViewById(R.id.button_change_language_japanese);
        Button buttonPolish = findViewById(R.id.button_change_language_polish);
        Button buttonRussian = findViewById(R.id.button_change_language_russian);
        Button buttonDanish = findViewById(R.id.button_change_language_danish);
        Button buttonNorwegian = findViewById(R.id.button_change_language_norwegian);

        // The list exists only so that all buttons can be tinted in one call; its order does not
        // decide which code a button receives.
        ArrayList<View> buttons = new ArrayList<>();
        buttons.add(buttonEnglish);
        buttons.add(buttonGerman);
        buttons.add(buttonPortuguese);
        buttons.add(buttonSwedish);
        buttons.add(buttonFrench);
        buttons.add(buttonSpanish);
        buttons.add(buttonChinese);
        buttons.add(buttonDutch);
        buttons.add(buttonItalian);
        buttons.add(buttonHungarian);
        buttons.add(buttonTurkish);
        buttons.add(buttonJapanese);
        buttons.add(buttonPolish);
        buttons.add(buttonRussian);
        buttons.add(buttonDanish);
        buttons.add(buttonNorwegian);

        // Tinting here uses the activity as its context, whereas the toolbar above uses the
        // application context.
        ChartHelper.tintButtons(this, buttons);

        TextView textLanguageDescription = findViewById(R.id.textView_language_description);

        int linkColor = ThemeUtils.accentColor(this);

        // The colour only restyles the links; LinkMovementMethod is what makes them react to taps.
        textLanguageDescription.setLinkTextColor(linkColor);
        textLanguageDescription.setMovementMethod(LinkMovementMethod.getInstance());


        // Codes do not follow button order: English is 0, French through Norwegian take 1 to 12,
        // and German, Portuguese and Swedish take 13 to 15. A new button needs its own unused code
        // rather than its position in the list.
        buttonEnglish.setOnClickListener(new LanguageClickListener(this, (byte) 0));
        buttonGerman.setOnClickListener(new LanguageClickListener(this, (byte) 13));
        buttonPortuguese.setOnClickListener(new LanguageClickListener(this, (byte) 14));
        buttonSwedish.setOnClickListener(new LanguageClickListener(this, (byte) 15));
        buttonFrench.setOnClickListener(new LanguageClickListener(this, (byte) 1));
        buttonSpanish.setOnClickListener(new LanguageClickListener(this, (byte) 2));
        buttonChinese.setOnClickListener(new LanguageClickListener(this, (byte) 3));
        buttonDutch.setOnClickListener(new LanguageClickListener(this, (byte) 4));
        buttonItalian.setOnClickListener(new LanguageClickListener(this, (byte) 5));
        buttonHungarian.setOnClickListener(new LanguageClickListener(this, (byte) 6));
        buttonTurkish.setOnClickListener(new LanguageClickListener(this, (byte) 7));
        buttonJapanese.setOnClickListener(new LanguageClickListener(this, (byte) 8));
        buttonPolish.setOnClickListener(new LanguageClickListener(this, (byte) 9));
        buttonRussian.setOnClickListener(new LanguageClickListener(this, (byte) 10));
        buttonDanish.setOnClickListener(new LanguageClickListener(this, (byte) 11));
        buttonNorwegian.setOnClickListener(new LanguageClickListener(this, (byte) 12));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu items into the ActionBar
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Tint all menu icons dynamically
        if (menu != null) {
                // Only a non-null menu is tinted.
                ChartHelper.tintMenu(getApplicationContext(), menu);
        }

        // Returning true keeps the menu shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
