/*
 * A mutable boolean box that lets a callee report its answer back through a shared object.
 */
package unnamed;

/**
 * The answer of a result handling step: whether the work has to be scheduled again.
 */
public final class ControlFlag {
    public boolean value;
}
