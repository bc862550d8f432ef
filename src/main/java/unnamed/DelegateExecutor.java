package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that a SerialExecutor hands its tasks to, one at a time.
 */
public interface DelegateExecutor extends Executor {
}
