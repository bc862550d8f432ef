/*
 * Global list of handlers; the copy-on-write list lets handlers be added from any thread while a
 * running call iterates over a snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The exception handlers that ChartHelper.handleCoroutineException calls for every uncaught
 * coroutine exception; none is registered by default.
 */
public final class ExceptionHandlers {
    public static final CopyOnWriteArrayList handlers = new CopyOnWriteArrayList();
}
