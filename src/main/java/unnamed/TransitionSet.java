/*
 * Groups child ViewTransitions and forwards settings and lifecycle calls to each child. The
 * children either start together or run in list order, each starting when the previous one ends.
 * changeFlags records which setters have been called (1 interpolator, 2 pause, 4 path motion, 8
 * propagation), so addTransition can apply the same settings to children added afterwards. start
 * sets transitionCount to the number of children and attaches a SequenceListener to each child.
 * clone copies the children one by one so the copy has its own tree.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.transition.PathMotion;
import androidx.transition.TransitionPropagation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class TransitionSet extends ViewTransition {
    /**
     * setInterpolator, setPathMotion and setStartDelay accept a null list. The other methods call
     * size() or iterator() on it directly.
     */
    public ArrayList transitions;
    /**
     * When true, start runs every child at once and createAnimators adds the set's duration to
     * each child. When false, children are chained and only the first one gets the extra duration.
     */
    public boolean playTogether;
    /**
     * start sets this to the number of children.
     */
    public int transitionCount;
    public boolean ordered;
    // Bits for settings that are also applied to transitions added later.
    public int changeFlags;

    @Override
    public final void setPropagation(TransitionPropagation propagation) {
        // Bit 8 makes addTransition call setPropagation(null) on every child added later.
        this.changeFlags |= 8;
        int transitionCount = this.transitions.size();
        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).setPropagation(propagation);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        this.changeFlags |= 1;
        ArrayList transitions = this.transitions;
        if (transitions != null) {
            int transitionCount = transitions.size();

            for (int i = 0; i < transitionCount; ++i) {
                ((ViewTransition) this.transitions.get(i)).setInterpolator(interpolator);
            }
        }

        // The interpolator is stored on the set as well, because addTransition reads it when bit 1
        // is set.
        this.interpolator = interpolator;
    }

    @Override
    public final void setPathMotion(PathMotion value) {
        // super stores the path motion in pathMotion, which addTransition passes to later children
        // when bit 4 is set.
        super.setPathMotion(value);
        this.changeFlags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); ++i) {
                ((ViewTransition) this.transitions.get(i)).setPathMotion(value);
            }
        }
    }

    @Override
    public final void pause() {
        // Bit 2 makes every child added later be paused as soon as it is added.
        this.changeFlags |= 2;
        int transitionCount = this.transitions.size();

        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).pause();
        }

    }

    @Override
    public final String describeTree(String indent) {
        String result = super.describeTree(indent);

        // Each nesting level adds two spaces of indent. With indent "", children start at "  " and
        // grandchildren at "    ", each on its own line.
        for (int i = 0; i < this.transitions.size(); ++i) {
            result = result + "\n" + ((ViewTransition) this.transitions.get(i)).describeTree(indent.concat("  "));
        }

        return result;
    }

    @Override
    public final void setDuration(long duration) {
        // Only the set's own duration is stored here; createAnimators later adds it onto the
        // children's durations.
        this.duration = duration;
    }

    public final void addTransition(ViewTransition transition) {
        this.transitions.add(transition);
        // The parent link lets the child reach this set; clone resets it on each copy.
        transition.parent = this;
        // A negative start delay counts as unset, and the child keeps its own delay.
        if (this.startDelay >= 0L) {
            transition.setStartDelay(this.startDelay);
        }

        if ((this.changeFlags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }

        if ((this.changeFlags & 2) != 0) {
            transition.pause();
        }

        if ((this.changeFlags & 4) != 0) {
            transition.setPathMotion(this.pathMotion);
        }

        if ((this.changeFlags & 8) != 0) {
            transition.setPropagation((TransitionPropagation) null);
        }

    }

    @Override
    public final void cancel() {
        // The set cancels itself first, then cancels each child in list order.
        super.cancel();
        int transitionCount = this.transitions.size();

        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).cancel();
        }

    }

    @Override
    public final void captureStartValues(CapturedValues transitionValues) {
        View view = transitionValues.view;
        // A view the set rejects is skipped for all children. Each child that accepts the view
        // writes into the same CapturedValues and is recorded in its targetTransitions.
        if (this.isValidTarget(view)) {
            Iterator it = this.transitions.iterator();
            while (it.hasNext()) {
                ViewTransition iterTransition = (ViewTransition) it.next();
                if (iterTransition.isValidTarget(view)) {
                    iterTransition.captureStartValues(transitionValues);
                    transitionValues.targetTransitions.add(iterTransition);
                }
            }

        }
    }

    @Override
    public final void prepareTransition(CapturedValues transitionValues) {
        // Unlike the capture methods, this passes the values to every child without checking
        // targets.
        int transitionCount = this.transitions.size();
        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).prepareTransition(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(CapturedValues transitionValues) {
        View view = transitionValues.view;
        if (this.isValidTarget(view)) {
            Iterator it = this.transitions.iterator();

            while (it.hasNext()) {
                ViewTransition iterTransition = (ViewTransition) it.next();
                if (iterTransition.isValidTarget(view)) {
                    iterTransition.captureEndValues(transitionValues);
                    transitionValues.targetTransitions.add(iterTransition);
                }
            }

        }
    }

    @Override
    public final ViewTransition clone() {
        // A fresh list replaces whatever super.clone() left in the field. Each child is then
        // cloned and re-parented to the copy, so changing the copy never touches the original's
        // children.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList();
        int size = this.transitions.size();
        for (int i = 0; i < size; ++i) {
            ViewTransition transitionClone = ((ViewTransition) this.transitions.get(i)).clone();
            clone.transitions.add(transitionClone);
            transitionClone.parent = clone;
        }

        return clone;
    }

    @Override
    public final void createAnimators(FrameLayout sceneRoot, Map<View, CapturedValues> startValues, Map<View, CapturedValues> endValues, ArrayList startValuesList, ArrayList endValuesList) {
        // The set's duration is added to a child's duration. For example, a set duration of 100
        // and a child duration of 300 give 400, and a child duration of 0 or less gives 100. A set
        // duration of 0 or less changes nothing.
        long startDelay = this.duration;
        int numTransitions = this.transitions.size();

        for (int i = 0; i < numTransitions; ++i) {
            ViewTransition transition = (ViewTransition) this.transitions.get(i);
            if (startDelay > 0L && (this.playTogether || i == 0)) {
                long delay = transition.duration;
                if (delay > 0L) {
                    transition.setDuration(delay + startDelay);
                } else {
                    transition.setDuration(startDelay);
                }
            }

            transition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }

    }

    @Override
    public final void onTransitionStart(FrameLayout sceneRoot) {
        // The set's own start handling runs before its children's, and onTransitionEnd uses the
        // same order.
        super.onTransitionStart(sceneRoot);
        int transitionCount = this.transitions.size();

        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).onTransitionStart(sceneRoot);
        }

    }

    @Override
    public final void onTransitionEnd(FrameLayout sceneRoot) {
        super.onTransitionEnd(sceneRoot);
        int transitionCount = this.transitions.size();

        for (int i = 0; i < transitionCount; ++i) {
            ((ViewTransition) this.transitions.get(i)).onTransitionEnd(sceneRoot);
        }

    }

    @Override
    public final ViewTransition addListener(TransitionListener listener) {
        // Returns the set itself so calls can be chained.
        super.addListener(listener);
        return this;
    }

    @Override
    public final void start() {
        // An empty set reports start and end straight away, so its listeners still see a complete
        // run.
        if (this.transitions.isEmpty()) {
            this.dispatchStart();
            this.dispatchEnd();
        } else {
            // One shared listener goes on every child and points back to this set.
            SequenceListener listener = new SequenceListener();
            listener.owner = this;
            Iterator it = this.transitions.iterator();
            while (it.hasNext()) {
                ((ViewTransition) it.next()).addTransitionListener(listener);
            }

            this.transitionCount = this.transitions.size();
            int i;
            if (this.playTogether) {
                Iterator childIterator = this.transitions.iterator();
                while (childIterator.hasNext()) {
                    ViewTransition transition = (ViewTransition) childIterator.next();
                    transition.start();
                }
            } else {
                // Chain the transitions so each one starts when the previous one ends.
                for (i = 1; i < this.transitions.size(); ++i) {
                    ViewTransition previousTransition = (ViewTransition) this.transitions.get(i - 1);
                    ViewTransition nextTransition = (ViewTransition) this.transitions.get(i);
                    // The listener added to each child holds the next child, and only the first
                    // child is started directly.
                    previousTransition.addTransitionListener(new SequenceListener(nextTransition));
                }

                ViewTransition firstTransition = (ViewTransition) this.transitions.get(0);
                if (firstTransition != null) {
                    firstTransition.start();
                }
            }

        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        // A negative delay is stored on the set but not passed down, so the children keep their
        // own delays.
        if (startDelay >= 0L) {
            ArrayList transitions = this.transitions;
            if (transitions != null) {
                int transitionCount = transitions.size();

                for (int i = 0; i < transitionCount; ++i) {
                    ((ViewTransition) this.transitions.get(i)).setStartDelay(startDelay);
                }
            }

        }
    }
}
