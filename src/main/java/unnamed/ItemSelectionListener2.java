package unnamed;

/**
 * Called with a lifecycle owner and a lifecycle event.
 */
public interface ItemSelectionListener2 extends LifecycleListener {
    void dispatch(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent);
}
