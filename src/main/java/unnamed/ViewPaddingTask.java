package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;

import de.TELVORIO.HumanDesignOffline.Transit;


/**
 * A {@link Runnable} that performs one of several deferred view updates, selected by {@link #kind}:
 * padding adjustments on a view, forwarding a value to a consumer, or refreshing a {@link Transit} screen.
 */
public final class ViewPaddingTask implements Runnable {

    /** The object the task acts on. */
    public final Object view;
    /** The padding in pixels, or the value passed on, depending on the kind. */
    public final int pixels;

    /** Selects which update is performed. */
    public final byte kind;

    /**
     * @param view The object the task acts on.
     * @param pixels The padding in pixels, or the value passed on, depending on the kind.
     * @param codeValue Selects which update is performed.
     */
    public ViewPaddingTask(Object view, int pixels, byte codeValue) {
        kind = codeValue;
        this.view = view;
        this.pixels = pixels;
    }

    @Override
    public final void run() {
        // kind decides which type view is cast to, so a mismatched object throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                final View view = (View) this.view;
                final WindowInsetsCompat insets = RootInsets.computeRootInsets(view);
                // With no root insets, for example before the view is attached, the inset counts
                // as 0.
                final int topInset = insets != null ? insets.getInsets(1).top : 0;
                // Top padding is set absolutely, not added, so repeated runs do not accumulate.
                // Example: pixels 16 and a type-1 top inset of 24 always give a top padding of 40.
                view.setPadding(
                        view.getPaddingLeft(),
                        pixels + topInset,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
                break;
            }
            case 1: {
                final var activity = (NavigationDrawerActivity) this.view;
                // Only the start padding changes. The other sides keep their current values.
                activity.navigationView.setPaddingRelative(
                    pixels,
                    activity.navigationView.getPaddingTop(),
                    activity.navigationView.getPaddingEnd(),
                    activity.navigationView.getPaddingBottom()
                );
                break;
            }
            case 2: {
                final var that = (DismissingItemClickConsumer)this.view;
                that.accept(pixels);
                break;
            }
            case 3: {
                final var target = (EditText) this.view;
                // Replaces the end padding. The other sides are kept.
                target.setPaddingRelative(
                        target.getPaddingStart(),
                        target.getPaddingTop(),
                        pixels,
                        target.getPaddingBottom()
                );
                break;
            }
            default: {
                final var that = (Transit)this.view;
                // Refreshes only if pixels still equals the selected index, so a task queued for
                // an earlier selection does nothing.
                if (pixels == that.selectedIndex) {
                    that.refreshChart();
                }
                break;
            }
        }
    }
}
