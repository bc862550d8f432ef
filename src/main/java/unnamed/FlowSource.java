/*
 * Defines a stream that pushes every value into the collector it is given.
 */
package unnamed;

/**
 * A cold stream of values (kotlinx's Flow): collect emits every value to collector.
 */
public interface FlowSource {
    Object collect(ValueMapper collector, Delegate continuation);
}
