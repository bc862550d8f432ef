package unnamed;

/**
 * The owner that TaskRunnable4's kind 1 runs its block for (a database). No member is called.
 */
public interface TaskTarget {
}
