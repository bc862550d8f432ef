/*
 * Holds a lock object and an executor slot that subclasses share.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor slot of an emoji metadata loader; it is written under lock.
 */
public class FontLoader {
    public final Object lock = new Object();
    public Executor executor;
}
