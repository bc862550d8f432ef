/*
 * Reacts to a view being attached to or detached from a window, with the behavior chosen by kind
 * and the target cast to a different type for each kind. Kind 1 registers the host's touch
 * exploration listener with its accessibility manager on attach and removes it on detach. Kind 2
 * fires once on attach: it unregisters itself and asks for insets to be applied again. Kind 0 and
 * kinds above 4 remove a global layout listener on detach and then unregister themselves, while
 * kinds 3 and 4 do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {

    // Variable declarations
	public final byte kind;
   public final Object target;

	public AttachStateListener2(
         Object target,
         byte kind) {
		this.kind = kind;
		this.target = target;
	}

   private final void ignoreAnchor(final View anchorView) {
   }

	final private void ignoreAttached(View v) {
	}

   private final void ignoreDetached(final View v) {
 	}

	private final void ignoreTarget(View v) {
	}

	private final void ignoreView(final View view) {
	}

	@Override
	public final void onViewAttachedToWindow(View v) {
		switch (kind) {
			case 0: {
				break;
			}
         case 1: {
            final var that = (EndIconHost)target;
            final var manager = that.accessibilityManager;
            // Registration needs the listener, the manager and an attached host; if any one is
            // missing, nothing is added.
            if (
               that.touchExplorationListener != null &&
               manager != null &&
               that.isAttachedToWindow()
            ) {
               manager.addTouchExplorationStateChangeListener(that.touchExplorationListener);
            }
            break;
         }
			case 2: {
				final var target = (View) this.target;
				// Removing itself first keeps later attaches from requesting insets again.
				target.removeOnAttachStateChangeListener(this);
				target.requestApplyInsets();
            break;
			}
		}
	}

	@Override
	public final void onViewDetachedFromWindow(View v) {
		switch (kind) {
			case 0: {
            var that = (LayoutListenerOwner)target;
            final ViewTreeObserver listener = that.viewTreeObserver;
            if (listener != null) {
               // A ViewTreeObserver that is no longer alive throws when used, so the view's
               // current observer replaces the stored one before the listener is removed.
               if (!listener.isAlive()) {
                  that.viewTreeObserver = v.getViewTreeObserver();
               }
 
               that.viewTreeObserver.removeGlobalOnLayoutListener(that.layoutListener);
            }
            v.removeOnAttachStateChangeListener(this);
				break;
			}
         case 1: {
            final var that = (EndIconHost)target;
            final var listener = that.touchExplorationListener;
            if (listener != null) {
               final AccessibilityManager manager = that.accessibilityManager;
               if (manager != null) {
                  manager.removeTouchExplorationStateChangeListener(listener);
               }
            }
            break;
         }
			case 2: {
				break;
			}
			case 3:
			case 4: {
				// The hide-on-scroll behaviors keep their touch exploration listener to themselves and
				// remove it through their own detach listener, so nothing is left to do here.
				break;
			}
         default: {
            var that = (LayoutListenerOwner)target;
            final var listener = that.viewTreeObserver;
            if (listener != null) {
               if (!listener.isAlive()) {
                  that.viewTreeObserver = v.getViewTreeObserver();
               }
 
               that.viewTreeObserver.removeGlobalOnLayoutListener(that.layoutListener);
            }
            final var view = v;
            view.removeOnAttachStateChangeListener(this);
         }
		}
	}
}
