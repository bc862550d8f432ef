package unnamed;

import android.view.View;

/**
 * Returns the insets to use in place of the ones passed in.
 */
public interface WindowInsetsListener {
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
