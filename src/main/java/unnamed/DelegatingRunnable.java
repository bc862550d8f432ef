/*
 * Wraps a Runnable together with a kind tag; run passes straight through to target on the calling
 * thread.
 */
package unnamed;

/**
 * Runs target (kind 7 runs a TaskRunnable inside the caller's transaction).
 */
public final class DelegatingRunnable implements Runnable {
    public final Runnable target;
    public final byte kind;

    public DelegatingRunnable(Runnable target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.target.run();
    }
}
