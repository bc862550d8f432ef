/*
 * A mutable holder for a single ComponentBundle reference, which is null until assigned.
 */
package unnamed;

public final class ComponentHolder2 {
        public ComponentBundle components;
}
