/*
 * Has one abstract method, so a lambda that takes the view can serve as the command.
 */
package unnamed;

import android.view.View;

/**
 * A command performed on a view for an accessibility action, such as dismissing it.
 */
public interface ViewDismisser {
    boolean dismissView(View view);
}
