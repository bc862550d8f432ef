/*
 * Single-method interface that maps a value with the help of a supplied Delegate.
 */
package unnamed;

public interface ValueMapper {
    public Object apply(Object value, Delegate function);
}
