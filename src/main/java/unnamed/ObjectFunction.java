/*
 * Functional interface whose default invoke forwards to run, so implementers only write run.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function under the name run; invoke hands a Kotlin or Room call on to it.
 */
public interface ObjectFunction extends Function1 {

    Object run(Object obj);

    @Override
    default Object invoke(Object obj) {
        return run(obj);
    }
}
