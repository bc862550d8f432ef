package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog fragment the chart screens put into a container of their layout (shown in place, not
 * as a dialog); ClickHandler2's default kind removes it again.
 */
public final class DialogFragmentImpl extends DialogFragment {
}
