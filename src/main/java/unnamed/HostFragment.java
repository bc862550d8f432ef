/*
 * Plain mutable holder with no logic of its own; both fields start null.
 */
package unnamed;

import android.os.Bundle;

/**
 * A fragment's view owner and the view state saved for it, restored once (ModeRunnable kind 8).
 */
public final class HostFragment {
    public ViewOwner viewLifecycleOwner;
    public Bundle savedViewState;
}
