package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public abstract class RootInsets {

    /**
     * Returns null when the view has no root window insets, such as before it is attached.
     */
    public static WindowInsetsCompat computeRootInsets(final View view) {
        final WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        // Given the view, the compat insets also take the root insets and bounds of its window.
        final WindowInsetsCompat rootInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        return rootInsets;
    }
}
