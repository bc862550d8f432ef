/*
 * Copies each new animator duration scale into the owner's delegate. That delegate must be an
 * AnimationScheduler, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final DatabaseHolder owner;

    public DurationScaleListener(DatabaseHolder databaseHolder) {
        this.owner = databaseHolder;
    }

    @Override
    public final void onChanged(float scale) {
        ((AnimationScheduler) this.owner.delegate).durationScale = scale;
    }
}
