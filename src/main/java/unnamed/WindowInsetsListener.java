/*
 * Callback contract that takes a view with its window insets and returns insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener {
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
