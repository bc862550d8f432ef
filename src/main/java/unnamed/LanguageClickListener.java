/*
 * Each button carries a kind that indexes LANGUAGES, and a click sets that single tag as the app's
 * locale list.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import de.TELVORIO.HumanDesignOffline.ChangeLanguage;

/**
 * The language buttons of ChangeLanguage: each kind sets one app language through the per-app
 * locales, which the framework (or AppCompat before API 33) stores and applies to the screens.
 */
public final class LanguageClickListener implements View.OnClickListener {
    /** Language tags by kind: English 0, French to Norwegian 1 to 12, German 13, Portuguese 14, Swedish 15. */
    public static final String[] LANGUAGES = {"en", "fr", "es", "zh", "nl", "it", "hu", "tr", "ja", "pl",
            "ru", "da", "no", "de", "pt", "sv"};

    public final ChangeLanguage activity;
    public final byte kind;

    public LanguageClickListener(ChangeLanguage activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The list holds exactly one language, for example de for kind 13; a kind above 15 throws
        // ArrayIndexOutOfBoundsException.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(LANGUAGES[this.kind]));
    }
}
