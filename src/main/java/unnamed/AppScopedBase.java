/*
 * ViewModel base that keeps the Application it is given and throws NullPointerException when that
 * is null.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import java.util.Objects;

public abstract class AppScopedBase extends ViewModel {
    public final Application application;
    public AppScopedBase(Application application) {
        this.application = Objects.requireNonNull(application);
    }
}
