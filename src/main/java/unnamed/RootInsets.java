package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsets {

    /**
     * Returns null when the view has no root window insets, such as before it is attached.
     */
    public static ov0 computeRootInsets(final View view) {
        final WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        final ov0 rootInsets = ov0.g(insets, null);
        final lv0 controller = rootInsets.a;
        controller.v(rootInsets);
        final View rootView = view.getRootView();
        controller.d(rootView);
        controller.o(rootView);
        controller.p();
        return rootInsets;
    }
}
