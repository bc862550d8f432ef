/*
 * End-icon delegate that shows the icon only while the edit text or the icon has focus and there
 * is text or a suffix. createAnimators must run before animateToState, since it builds the
 * animators that animateToState starts and cancels. These are the show set, a scale from 0.8 to 1
 * played together with a fade from 0 to 1, and a fade-out animator. Text changes drive the icon
 * when there is no suffix; suffix visibility changes drive it when there is one.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class EndIconFadeDelegate extends EndIconDelegate {
    public AnimatorSet animatorSet;
    public EditText editText;
    public final int hideDuration;
    public final TimeInterpolator hideInterpolator;
    public ValueAnimator hideAnimator;
    public final int showDuration;
    public final TimeInterpolator showInterpolator;
    /**
     * The click and focus listeners are created once per delegate, and the same focus listener
     * serves both the edit text and the icon.
     */
    public final ClickHandler2 clickListener = new ClickHandler2(this, (byte) 5);
    public final TypedFocusListener focusListener = new TypedFocusListener(this, (byte) 2);

    public EndIconFadeDelegate(EndIconHost host) {
        super(host);
        this.showDuration = ThemeUtils.resolveInteger(host.getContext(), 2130969530, 100);
        this.hideDuration = ThemeUtils.resolveInteger(host.getContext(), 2130969530, 150);
        // The interpolators fall back to the given Easing values when the theme does not set them.
        this.showInterpolator = com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(host.getContext(), 2130969539, Easing.FADE_DEFAULT);
        this.hideInterpolator = com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(host.getContext(), 2130969537, Easing.SCALE_DEFAULT);
    }

    public final void animateToState(boolean z) {
        // True when the icon already shows the target state; the animation is then ended at once,
        // so it snaps to its final values.
        boolean z2 = endLayout.isEndIconVisible() == z;
        if (z) {
            // A show already in progress is left alone rather than restarted.
            if (this.animatorSet.isRunning()) {
                return;
            }
            this.hideAnimator.cancel();
            this.animatorSet.start();
            if (z2) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        // Hiding cancels any show first, so the two never run together.
        this.animatorSet.cancel();
        this.hideAnimator.start();
        if (z2) {
            this.hideAnimator.end();
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        if (editText == null) {
            return false;
        }
        // The icon shows only with focus on the edit text or the icon, plus either some text or a
        // suffix; before an edit text is attached the result is always false.
        boolean focused = editText.hasFocus() || endIconView.hasFocus();
        boolean z = this.editText.getText().length() > 0;
        return focused && (z | (endLayout.suffixText != null));
    }

    @Override
    public final void onTextChanged() {
        // With a suffix present, onSuffixVisibilityChanged drives the icon instead.
        if (endLayout.suffixText != null) {
            return;
        }
        animateToState(shouldShowEndIcon());
    }

    @Override
    public final int getContentDescriptionRes() {
        return 2131951950;
    }

    @Override
    public final int getIconRes() {
        return 2131231140;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return this.focusListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the icon's visibility directly, without animation, as soon as the edit text is
        // known.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        if (endLayout.suffixText == null) {
            return;
        }
        animateToState(z);
    }

    @Override
    public final void createAnimators() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.hideInterpolator);
        // The scale animator takes the hide interpolator and duration; both fades take the show
        // interpolator and duration.
        scaleAnimator.setDuration(this.hideDuration);
        scaleAnimator.addUpdateListener(new TypedAnimatorListener(this, (byte) 1));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(this.showInterpolator);
        fadeInAnimator.setDuration(this.showDuration);
        fadeInAnimator.addUpdateListener(new TypedAnimatorListener(this, (byte) 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new ToggleAnimatorListener(this, (byte) 0));
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setInterpolator(this.showInterpolator);
        fadeOutAnimator.setDuration(this.showDuration);
        fadeOutAnimator.addUpdateListener(new TypedAnimatorListener(this, (byte) 0));
        this.hideAnimator = fadeOutAnimator;
        fadeOutAnimator.addListener(new ToggleAnimatorListener(this, (byte) 1));
    }

    @Override
    public final void postUpdate() {
        EditText editText = this.editText;
        if (editText != null) {
            // Does nothing until an edit text is attached; otherwise the update runs later on the
            // edit text's message queue.
            editText.post(new ModeRunnable(this, (byte) 3));
        }
    }
}
