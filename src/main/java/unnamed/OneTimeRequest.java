/*
 * WorkRequest subclass that adds nothing: the id, spec and tags pass straight to WorkRequest.
 */
package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

/**
 * A one-time work request as WorkRequestBuilder kind 0 builds it; WorkManager runs it as any
 * WorkRequest.
 */
public final class OneTimeRequest extends WorkRequest {
    public OneTimeRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
