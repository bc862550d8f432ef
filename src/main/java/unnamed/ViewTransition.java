/*
 * A base for view transitions that stores settings and listeners but animates nothing itself;
 * subclasses capture per-view values and may override the empty hooks. Delay and duration stay at
 * -1 while unset. pause, cancel and dispatchStart only set or clear the paused flag. start
 * dispatches the start and then the end at once, so every listener hears of the end before start
 * returns.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.transition.PathMotion;
import androidx.transition.TransitionPropagation;

import java.util.ArrayList;
import java.util.Map;

/**
 * A transition of views between two scene states (androidx's Transition), with the settings and
 * calls that a TransitionSet hands on to its children. Listeners are told when it ends.
 */
public abstract class ViewTransition implements Cloneable {
    /** Negative while unset. */
    public long startDelay = -1L;
    /** Negative while unset. */
    public long duration = -1L;
    public TimeInterpolator interpolator;
    public PathMotion pathMotion;
    public TransitionPropagation propagation;
    public TransitionSet parent;
    public boolean paused;
    /**
     * Kept in insertion order; a listener added twice is told twice.
     */
    public ArrayList<TransitionListener> listeners = new ArrayList<>();

    public abstract void captureStartValues(CapturedValues values);

    public abstract void captureEndValues(CapturedValues values);

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public void setPropagation(TransitionPropagation propagation) {
        this.propagation = propagation;
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        paused = false;
    }

    /** Lets the transition add values of its own to captured ones before animators are made. */
    public void prepareTransition(CapturedValues values) {
    }

    /** Makes the animators from the values captured per view at the start and at the end. */
    public void createAnimators(FrameLayout sceneRoot, Map<View, CapturedValues> startValues, Map<View, CapturedValues> endValues,
            ArrayList startValuesList, ArrayList endValuesList) {
    }

    public void onTransitionStart(FrameLayout sceneRoot) {
    }

    public void onTransitionEnd(FrameLayout sceneRoot) {
    }

    /** Runs the transition; without animators of its own it ends at once. */
    public void start() {
        dispatchStart();
        dispatchEnd();
    }

    public boolean isValidTarget(View view) {
        return view != null;
    }

    public String describeTree(String indent) {
        // For a subclass named Slide with duration 300 and no delay set, indent "  " gives "
        // Slide@", then the hex hash code, then ": dur(300) dly(-1)".
        return indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": dur(" + duration + ") dly("
                + startDelay + ")";
    }

    /**
     * Returns this so that additions can be chained; addTransitionListener makes the same call
     * without a result.
     */
    public ViewTransition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public void addTransitionListener(TransitionListener listener) {
        addListener(listener);
    }

    public void dispatchStart() {
        paused = false;
    }

    /** Tells every listener, in the order they were added, that the transition ended. */
    public void dispatchEnd() {
        // Walking a copy lets a listener add or remove listeners inside onTransitionEnd without a
        // ConcurrentModificationException; such changes count from the next dispatch.
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    @Override
    public ViewTransition clone() {
        try {
            ViewTransition clone = (ViewTransition) super.clone();
            // super.clone copies fields shallowly, so without a fresh list the clone and the
            // original would share listeners and each would notify the other's.
            clone.listeners = new ArrayList<>();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; wrapping spares callers a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
