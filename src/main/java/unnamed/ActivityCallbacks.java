/*
 * Implements every lifecycle callback as a no-op, so registering it changes no activity's
 * behaviour. Its only state is pendingActivity, a plain field set from outside this class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks registered while an activity is recreated; pendingActivity holds
 * the activity being recreated (DispatchTask kinds 1 and 2).
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object pendingActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
