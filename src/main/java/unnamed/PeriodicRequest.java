/*
 * WorkRequest subclass that only forwards the id, spec and tags to WorkRequest. All periodic
 * settings live in the WorkSpec passed in.
 */
package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

/**
 * A periodic work request as WorkRequestBuilder builds it for kinds other than 0; its spec holds
 * the interval and flex durations.
 */
public final class PeriodicRequest extends WorkRequest {
    public PeriodicRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
