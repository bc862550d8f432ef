/*
 * Abstract database handle that holds its query scope and connection manager; subclasses supply
 * onClose.
 */
package unnamed;

/**
 * A Room database as its closing step sees it: the coroutine scope of its queries, its connection
 * manager, and onClose, which tells its invalidation tracker to stop.
 */
public abstract class ManagedDatabase {
    public ContextScope coroutineScope;
    public ComponentHelper connectionManager;

    public abstract void onClose();
}
