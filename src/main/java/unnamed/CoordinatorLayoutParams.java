/*
 * Per-child layout parameters for a CoordinatorLayout. They hold margins plus gravity, anchor,
 * keyline, inset-edge and dodge settings, an inset rectangle, interaction flags and an attached
 * Behavior. The XML constructor reads these from styled attributes. When a behavior class name is
 * given, it expands the name to a full class name, loads the class's (Context, AttributeSet)
 * constructor through a per-thread cache and instantiates it. setBehavior swaps behaviors,
 * detaching the old one before attaching the new one, so each is told when it joins or leaves
 * these params.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
        public Behavior behavior;
        /**
         * Set once a behavior was supplied, from XML or through setBehavior, even when that
         * behavior is null.
         */
        public boolean behaviorResolved;
        public boolean didBlockInteraction;
        public final Rect insetRect;
        public View anchorView;
        public View dodgeView;
        public int gravity;
        public int anchorGravity;
        /**
         * keyline and anchorId default to -1 in every constructor and as the XML attribute
         * default.
         */
        public int keyline;
        public int anchorId;
        public int insetEdge;
        public int dodgeInsetEdges;
        public int insetLeft;
        public int insetTop;
        public boolean didAcceptNestedScroll;
        public boolean didBlockNestedScroll;
        /** Behavior constructors by class name, per thread. */
        static final ThreadLocal<Map<String, Constructor>> CONSTRUCTORS = new ThreadLocal<>();

        public CoordinatorLayoutParams() {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
                super(-2, -2);
                this.behaviorResolved = false;
                this.gravity = 0;
                this.anchorGravity = 0;
                this.keyline = -1;
                this.anchorId = -1;
                this.insetEdge = 0;
                this.dodgeInsetEdges = 0;
                this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(final CoordinatorLayoutParams coordinatorLayoutParams) {
                // Only size and margins come from the source; gravity, anchor, keyline, insets and
                // behavior start at their defaults rather than being copied.
                super(coordinatorLayoutParams);
                this.behaviorResolved = false;
                this.gravity = 0;
                this.anchorGravity = 0;
                this.keyline = -1;
                this.anchorId = -1;
                this.insetEdge = 0;
                this.dodgeInsetEdges = 0;
                this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
                super(marginLayoutParams);
                this.behaviorResolved = false;
                this.gravity = 0;
                this.anchorGravity = 0;
                this.keyline = -1;
                this.anchorId = -1;
                this.insetEdge = 0;
                this.dodgeInsetEdges = 0;
                this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(final ViewGroup.LayoutParams layoutParams) {
                super(layoutParams);
                this.behaviorResolved = false;
                this.gravity = 0;
                this.anchorGravity = 0;
                this.keyline = -1;
                this.anchorId = -1;
                this.insetEdge = 0;
                this.dodgeInsetEdges = 0;
                this.insetRect = new Rect();
        }

        public CoordinatorLayoutParams(final Context context, final AttributeSet set) {
                super(context, set);
                this.behaviorResolved = false;
                this.gravity = 0;
                this.anchorGravity = 0;
                this.keyline = -1;
                this.anchorId = -1;
                this.insetEdge = 0;
                this.dodgeInsetEdges = 0;
                this.insetRect = new Rect();
                // Indices 0 to 6 below are positions in AttrIds.pairAttrs. The TypedArray is
                // recycled once all of them are read.
                final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, AttrIds.pairAttrs);
                this.gravity = obtainStyledAttributes.getInteger(0, 0);
                this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
                this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
                this.keyline = obtainStyledAttributes.getInteger(6, -1);
                this.insetEdge = obtainStyledAttributes.getInt(5, 0);
                this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
                // hasValue alone marks the behavior as resolved, so an attribute that is present
                // but empty leaves behavior null and still resolved.
                if (this.behaviorResolved = obtainStyledAttributes.hasValue(3)) {
                        String behaviorName = obtainStyledAttributes.getString(3);
                        Behavior parsed;
                        if (TextUtils.isEmpty(behaviorName)) {
                                parsed = null;
                        } else {
                                // a leading dot is relative to the app package, a bare name to the widget package
                                if (behaviorName.startsWith(".")) {
                                        behaviorName = context.getPackageName() + behaviorName;
                                } else if (behaviorName.indexOf(46) < 0) {
                                        final String widgetPackage = CoordinatorLayout.class.getPackage().getName();
                                        if (!TextUtils.isEmpty(widgetPackage)) {
                                                behaviorName = widgetPackage + "." + behaviorName;
                                        }
                                }
                                try {
                                        // The cache is per thread, so it needs no locking; each
                                        // thread looks up a given class name by reflection once
                                        // and then reuses the Constructor.
                                        final ThreadLocal constructors = CONSTRUCTORS;
                                        Map map = (Map) constructors.get();
                                        if (map == null) {
                                                map = new HashMap();
                                                constructors.set(map);
                                        }
                                        Constructor constructor = (Constructor) map.get(behaviorName);
                                        if (constructor == null) {
                                                // The class is loaded without initialization.
                                                // getConstructor finds only a public (Context,
                                                // AttributeSet) constructor, and a class without one
                                                // fails here.
                                                constructor = Class.forName(behaviorName, false, context.getClassLoader())
                                                                .getConstructor(Context.class, AttributeSet.class);
                                                constructor.setAccessible(true);
                                                map.put(behaviorName, constructor);
                                        }
                                        parsed = (Behavior) constructor.newInstance(context, set);
                                } catch (Exception e) {
                                        // Any failure, from loading the class to the constructor
                                        // throwing, is rethrown unchecked with the expanded name,
                                        // which stops inflation.
                                        throw new RuntimeException("Could not inflate Behavior subclass ".concat(behaviorName), e);
                                }
                        }
                        this.behavior = parsed;
                }
                obtainStyledAttributes.recycle();
                // The attach callback runs after recycle, once every field above is set, so the
                // behavior sees complete params.
                final Behavior behavior = this.behavior;
                if (behavior != null) {
                        behavior.onAttachedToLayoutParams(this);
                }
        }

        public final boolean isBlockingInteraction(final int n) {
                // n of 0 reports didBlockInteraction, n of 1 reports didAcceptNestedScroll, and
                // any other value gives false.
                if (n != 0) {
                        if (n != 1) {
                                return false;
                        }
                        return this.didAcceptNestedScroll;
                }
                else {
                        return this.didBlockInteraction;
                }
        }

        public final void setBehavior(final Behavior behavior) {
                final Behavior behavior2 = this.behavior;
                // Setting the same instance again does nothing, so the detach and attach callbacks
                // fire only on a real change.
                if (behavior2 != behavior) {
                        if (behavior2 != null) {
                                behavior2.onDetachedFromLayoutParams();
                        }
                        this.behavior = behavior;
                        this.behaviorResolved = true;
                        if (behavior != null) {
                                behavior.onAttachedToLayoutParams(this);
                        }
                }
        }
}
