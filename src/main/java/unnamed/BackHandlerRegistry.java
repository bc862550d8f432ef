/*
 * Holds a back-press callback and a dispatcher that is built on first use. addCallback ties a
 * handler to an owner and a lifecycle: it puts the handler at the front of the dispatcher's
 * handler stack, observes the lifecycle, and adds a closeable to the owner that removes that
 * observer. dispatchOnBackPressed and registerCallbacks both go through getDispatcher, so the
 * dispatcher is created by whichever call comes first.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackHandlerRegistry {
    public final Runnable onBackCallback;
    public final LazyValue dispatcher;

    public BackHandlerRegistry(Runnable onBackCallback) {
        this.onBackCallback = onBackCallback;
        // The initializer gets this registry and mode 4, and the LazyValue runs it only when
        // getValue is first called.
        LazyInitializer initializer = new LazyInitializer(this, (byte) 4);
        this.dispatcher = new LazyValue(initializer);
    }

    public final void addCallback(BackCallbackOwner owner, LifecycleSource lifecycle) {
        LifecycleTracker tracker = lifecycle.getLifecycle();
        // A lifecycle that is already destroyed gets nothing: no handler, no registration and no
        // observer.
        if (tracker.currentState == LifecycleStage.DESTROYED) {
            return;
        }
        CallbackBinding binding = new CallbackBinding(owner, lifecycle);
        BackHandler handler = new BackHandler(owner, binding);
        ((ArrayList) owner.handlers).add(handler);
        handler.setActive(false);
        ViewModelProvider registry = this.getDispatcher().handlerRegistry;
        // LinkedHashSet.add returns false for a handler that is already present, so the stack push
        // happens once per handler.
        if (((LinkedHashSet) registry.handlers).add(handler)) {
            HandlerStack stack = (HandlerStack) registry.stack;
            if (handler.registry != null) {
                ChartHelpers.throwState("Handler '" + handler + "' is already registered with a dispatcher");
                return;
            }
            // addFirst puts the newest handler ahead of older ones on the stack.
            stack.handlers.addFirst(handler);
            handler.registry = registry;
            stack.refresh();
        }
        BackLifecycleObserver observer = new BackLifecycleObserver(handler, this, tracker);
        tracker.addObserver(observer);
        // Closing the owner detaches the observer from the lifecycle again.
        AutoCloseable closeable = () -> tracker.removeObserver(observer);
        ((CopyOnWriteArrayList) owner.closeables).add(closeable);
    }

    public final BackDispatcher getDispatcher() {
        return (BackDispatcher) this.dispatcher.getValue();
    }

    public final void dispatchOnBackPressed() {
        this.getDispatcher().onBackPressed();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher dispatcher) {
        this.getDispatcher().handlerRegistry.register(new BackCallbackHandler(dispatcher, 0), 1);
        this.getDispatcher().handlerRegistry.register(new BackCallbackHandler(dispatcher, 1000000), 0);
    }
}
