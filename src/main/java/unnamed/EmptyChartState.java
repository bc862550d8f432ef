/*
 * Immutable triple of untyped references; callers cast each field back to the type they stored.
 */
package unnamed;

/**
 * Three references kept together: the handler, the item it acts on and the view of the item.
 */
public final class EmptyChartState {
    public final Object handler;
    public final Object item;
    public final Object view;

    public EmptyChartState(Object handler, Object item, Object view) {
        this.handler = handler;
        this.item = item;
        this.view = view;
    }
}
