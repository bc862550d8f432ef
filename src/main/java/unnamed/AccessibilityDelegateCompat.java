/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it.
 * performAccessibilityAction adds a step before and after that forwarding. First, it runs the
 * command of a matching action from the list stored under the view's tag_accessibility_actions
 * tag. It asks the wrapped delegate only if that step gives false. If the delegate also gives
 * false and the action is the clickable-span action, it looks up the span id in the view's
 * tag_accessibility_clickable_spans map. The helper bridge is given this instance at construction.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared platform delegate with default behaviour, used by the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityBridge helper;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The bridge receives this instance while the constructor is still running; delegate is
        // already assigned by then.
        this.helper = new AccessibilityBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /**
     * Gives null when the platform delegate supplies no provider, otherwise wraps it in a
     * ProviderWrapper built with the byte 0.
     */
    public ProviderWrapper getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
        if (provider != null) {
            return new ProviderWrapper(provider, (byte) 0);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        boolean performAccessibilityAction = false;
        // A missing tag counts as an empty list, so the loop is skipped and the wrapped delegate
        // decides.
        List list = (List) host.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        int i = 0;
        while (i < list.size()) {
            AccessibilityAction accessibilityAction = (AccessibilityAction) list.get(i);
            // The first action whose id matches ends the search. A matching action without a
            // command leaves the result false, so the delegate is asked next.
            if (accessibilityAction.getId() == action) {
                ViewDismisser viewDismisser = accessibilityAction.command;
                if (viewDismisser != null) {
                    Class cls = accessibilityAction.argumentClass;
                    if (cls != null) {
                        // The created argument is never usable here; the failure is only logged.
                        try {
                            if (cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]) == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        } catch (Exception e) {
                            Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: ".concat(cls.getName()), e);
                        }
                    }
                    // The command gets only the host view, and its boolean becomes the result.
                    performAccessibilityAction = viewDismisser.dismissView(host);
                }
                break;
            }
            i++;
        }
        // The wrapped delegate is consulted only when no listed action handled the request.
        if (!performAccessibilityAction) {
            performAccessibilityAction = this.delegate.performAccessibilityAction(host, action, args);
        }
        // Reached only with non-null arguments; here the span outcome decides the returned value.
        if (!performAccessibilityAction && action == R.id.accessibility_action_clickable_span && args != null) {
            boolean clicked = false;
            int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray sparseArray = (SparseArray) host.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null) {
                // Spans are held weakly, so a collected span yields null and nothing is clicked.
                WeakReference weakReference = (WeakReference) sparseArray.get(spanId);
                if (weakReference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) weakReference.get();
                    if (clickableSpan != null) {
                        // The span is clicked only if it is still among the ClickableSpans of the
                        // view's current accessibility text. For example, if the text now holds
                        // two different spans, neither equals it and clicked stays false.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] clickableSpanArr = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                        for (int spanIndex = 0; clickableSpanArr != null && spanIndex < clickableSpanArr.length; spanIndex++) {
                            if (clickableSpan.equals(clickableSpanArr[spanIndex])) {
                                clickableSpan.onClick(host);
                                clicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            return clicked;
        }
        return performAccessibilityAction;
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }
}
