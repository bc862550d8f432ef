package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed when asked for (Kotlin's () -> T), as WorkManager and Room pass their deferred
 * steps.
 */
public interface Provider extends Function0 {
}
