/*
 * Thread named "fonts-androidx" that sets its own priority to 10 inside run, so the value applies
 * to this new thread, before running its task.
 */
package unnamed;

public final class FontRequestThread extends Thread {
    public final byte priority;

    public FontRequestThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = (byte) 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
