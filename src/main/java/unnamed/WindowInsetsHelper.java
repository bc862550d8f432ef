/*
 * Static one-line wrappers for platform window-inset and ActivityManager calls, all of which need
 * API level 30 or higher.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

/** Static wrappers around {@code ActivityManager} and window insets platform calls. */
public abstract class WindowInsetsHelper {
  public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }

  public static WindowInsetsAnimation createAnimation(
      int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }

  public static List getProcessExitReasons(ActivityManager activityManager) {
    // A null package means the caller's own package, and 0 for both pid and maximum count means
    // all processes and all stored records.
    return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
  }

  public static void doNothing() {}

  public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }
}
