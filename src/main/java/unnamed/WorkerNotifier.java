/*
 * Parses the id as a UUID and cancels that work; a malformed id makes UUID.fromString throw
 * IllegalArgumentException.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

/**
 * Cancels one work item by its id through the work manager.
 */
public final class WorkerNotifier {

    public static void dispatch(WorkManagerImpl workManager, String workSpecId) {
        workManager.cancelWorkById(UUID.fromString(workSpecId));
    }
}
