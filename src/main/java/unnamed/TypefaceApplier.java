/*
 * Sets a typeface and style on a text view while keeping its font variation settings. Any
 * non-empty settings are read first, cleared before the typeface changes and applied again
 * afterwards, so they end up on the new typeface. With empty or null settings, the typeface is
 * simply set.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public final class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        final String fontVariationSettings = textView.getFontVariationSettings();
        if (!TextUtils.isEmpty(fontVariationSettings)) {
            textView.setFontVariationSettings(null);
        }
        textView.setTypeface(this.typeface, this.style);
        if (!TextUtils.isEmpty(fontVariationSettings)) {
            textView.setFontVariationSettings(fontVariationSettings);
        }
    }
}
