/*
 * Adapts a database step to the Kotlin function type that Room's blocking calls accept.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One database step that Room runs with an open connection (Room's query block): execute gets the
 * connection and returns the result. invoke hands Room's call on to execute.
 */
public interface CityDataQuery extends Function1 {

    Object execute(Object connection);

    /**
     * Room calls invoke, and this default forwards the call, so implementers only write execute.
     */
    @Override
    default Object invoke(Object connection) {
        return execute(connection);
    }
}
