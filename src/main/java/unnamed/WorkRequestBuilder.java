package unnamed;

import androidx.work.impl.model.WorkSpec;
import androidx.work.WorkRequest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Builds work requests for a worker class. Kind 0 builds one-time requests,
 * any other kind builds periodic ones.
 *
 * @param workerClass The worker class to run when the request executes
 */
final public class WorkRequestBuilder {
    public WorkSpec workSpec;
    public UUID requestId;
    public final LinkedHashSet tags;
    public final byte kind;

    /**
     * Kind 0 makes one-time requests and any other value makes periodic ones. The spec's id is
     * always the string form of requestId, and the worker class name is always the first tag.
     */
    public  WorkRequestBuilder(final Class workerClass, final byte kind) {
        this.kind = kind;
        requestId = UUID.randomUUID();
        // Every other setting of the spec starts at its default.
        workSpec = new WorkSpec(Objects.requireNonNull(requestId.toString()), workerClass.getName());
        tags = new LinkedHashSet<>(MapsKt.mapCapacity(1));
        tags.add(workerClass.getName());
    }

    /**
     * Builds a {@link WorkRequest} from this builder's parameters, then gives
     * the builder a new id and a copy of its spec, so later changes to the
     * builder do not affect the request already returned.
     *
     * @return A new {@link WorkRequest}
     */
                            public final WorkRequest build() {
                                final WorkRequest request;

        switch(kind) {
            case 0: {
                // The request receives this same spec object, so the trace tag written below lands
                // on that object too.
                request = new OneTimeRequest(requestId, workSpec, tags);
                break;
            }
            default: {
                // Expedited periodic requests are rejected here, before the general expedited
                // checks further down.
                if(!workSpec.expedited) {
                    request = new PeriodicRequest(requestId, workSpec, tags);
                } else {
                    ChartHelpers.throwArgument("PeriodicWorkRequests cannot be expedited");
                    request = null;
                }
                break;
            }
        }

        // Expedited work allows only network and storage constraints. Content URI triggers,
        // battery-not-low, charging or idle requirements reject it.
        final androidx.work.Constraints rawConstraints = workSpec.constraints;
        final boolean hasUnsupportedExpeditedConstraints =
                rawConstraints.hasContentUriTriggers()
                        || rawConstraints.requiresBatteryNotLow()
                        || rawConstraints.requiresCharging()
                        || rawConstraints.requiresDeviceIdle();
        if (workSpec.expedited) {
            if (hasUnsupportedExpeditedConstraints) {
                ChartHelpers.throwArgument("Expedited jobs only support network and storage constraints");
                return null;
            }
            // Only a positive delay is rejected; an initial delay of 0 is accepted.
            if (workSpec.initialDelay > 0L) {
                ChartHelpers.throwArgument("Expedited jobs cannot be delayed");
                return null;
            }
        }
        // Default the trace tag to the last part of the worker class name.
        if (workSpec.getTraceTag() == null) {
            final String className = workSpec.workerClassName;
            final String delimiter = ".";
            List parts;
            // Splits on "." by hand. For example, "a.b.Worker" gives ["a", "b", "Worker"], and a
            // name with no dot gives a single part.
            int index = StringUtils.indexOf(className, delimiter, 0, false);
            if (index != -1) {
                ArrayList found = new ArrayList<>(10);
                int start = 0;
                do {
                    found.add(className.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringUtils.indexOf(className, delimiter, start, false);
                } while (index != -1);
                found.add(className.subSequence(start, className.length()).toString());
                parts = found;
            } else {
                parts = java.util.Collections.singletonList(className.toString());
            }
            String fullTag;
            // Both branches take the last part, so "a.b.Worker" yields the tag "Worker".
            if (parts.size() == 1) {
                fullTag = (String) parts.get(0);
            } else {
                fullTag = (String) CollectionsKt.last(parts);
            }
            // Default and custom tags get the same rule: only tags longer than 127 characters are
            // truncated.
            workSpec.setTraceTag(fullTag.length() > 127 ? StringUtils.truncate(fullTag) : fullTag);
        } else {
            String customTag = workSpec.getTraceTag();
            if (customTag.length() > 127) {
                String truncatedTag = StringUtils.truncate(customTag);
                workSpec.setTraceTag(truncatedTag);
            }
        }

        // A new id keeps the next build from reusing the id of the request just returned.
        requestId = UUID.randomUUID();

        // The copy keeps every setting of the spec under the new id.
        workSpec = new WorkSpec(requestId.toString(), workSpec);
        return request;
    }
}
