/*
 * A scheduler work unit: run() is the work, and its two fields are left mutable, not final.
 */
package unnamed;

/**
 * A runnable with the time it was submitted and whether it may block (kotlinx's scheduling Task).
 */
public abstract class Task implements Runnable {
    public long submissionTime;
    public boolean blocking;

    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
