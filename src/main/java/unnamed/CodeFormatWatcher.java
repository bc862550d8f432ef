/*
 * Keeps an EditText in the form of an optional HDO prefix plus up to 16 uppercase letters and
 * digits, split by dashes into groups of four; typing hdoabcdefgh yields HDO-ABCD-EFGH.
 * beforeTextChanged notes a single-dash deletion, and afterTextChanged rebuilds the text and
 * restores the cursor by counting letters and digits. selfChange keeps the watcher from reacting
 * to its own replace.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

public final class CodeFormatWatcher implements TextWatcher {
    public boolean selfChange;
    public int dashDeletePos = -1;
    public final EditText editText;

    public CodeFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the position only when exactly one character, a dash, is being removed by the
        // user; any other edit stores -1.
        this.dashDeletePos = (!this.selfChange && count == 1 && after == 0 && s.charAt(start) == '-') ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int actualPos;
        if (this.selfChange) {
            return;
        }
        String text = s.toString();
        EditText editText = this.editText;
        int cursorPos = editText.getSelectionEnd();
        int deletePos = this.dashDeletePos;
        // Deleting a dash also removes the character before it
        if (deletePos > 0 && deletePos <= text.length()) {
            // E.g. deleting the dash of ABCD-EFGH at 4 leaves ABCDEFGH; this drops index 3, giving
            // ABCEFGH with the cursor at 3, which regroups to ABCE-FGH. A dash at position 0 is
            // not handled this way.
            text = text.substring(0, this.dashDeletePos - 1) + text.substring(this.dashDeletePos);
            cursorPos = this.dashDeletePos - 1;
        }
        int safeCursorPos = Math.max(0, Math.min(cursorPos, text.length()));
        // The cursor is kept as a count of letters and digits before it, because dashes shift when
        // the text is regrouped.
        int cursorAlnumCount = 0;
        for (int i3 = 0; i3 < safeCursorPos; i3++) {
            if (Character.isLetterOrDigit(text.charAt(i3))) {
                cursorAlnumCount++;
            }
        }
        String upper = text.toUpperCase(Locale.ROOT);
        String str = "";
        // Dashes and all other symbols are stripped, so grouping always starts from bare
        // characters.
        String clean = upper.replaceAll("[^A-Z0-9]", str);
        if (clean.startsWith("HDO")) {
            clean = clean.substring(3);
            str = "HDO";
        }
        // The 16-character limit applies after the HDO prefix is taken off.
        if (clean.length() > 16) {
            clean = clean.substring(0, 16);
        }
        StringBuilder formatted = new StringBuilder(str);
        for (int i4 = 0; i4 < clean.length(); i4++) {
            // A dash goes before every fourth character, and also before the first one when the
            // prefix is present.
            if (i4 % 4 == 0 && (i4 > 0 || !str.isEmpty())) {
                formatted.append('-');
            }
            formatted.append(clean.charAt(i4));
        }
        String newText = formatted.toString();
        // An unchanged result skips the replace and leaves the cursor where the user put it.
        if (!newText.equals(s.toString())) {
            this.selfChange = true;
            s.replace(0, s.length(), newText);
            this.selfChange = false;
            if (cursorAlnumCount == 0) {
                actualPos = 0;
            } else {
                // Puts the cursor just past the cursorAlnumCount-th letter or digit of newText, or
                // at the end if there are fewer.
                int seenAlnum = 0;
                int index = 0;
                while (true) {
                    if (index >= newText.length()) {
                        actualPos = newText.length();
                        break;
                    }
                    if (Character.isLetterOrDigit(newText.charAt(index))) {
                        seenAlnum++;
                        if (seenAlnum == cursorAlnumCount) {
                            actualPos = index + 1;
                            break;
                        }
                    }
                    index++;
                }
            }
            editText.setSelection(actualPos);
        }
    }
}
