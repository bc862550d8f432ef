/*
 * Mutable box that lets a lambda or task read and replace one shared value.
 */
package unnamed;

/**
 * A value handed to a task by reference (Kotlin's Ref.ObjectRef).
 */
public final class ObjectHolder {
    public Object value;
}
