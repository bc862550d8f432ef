/*
 * Pairs a work spec's id with its generation in a new DescriptorCopy on each call.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

/**
 * The generational id of a work spec.
 */
public final class WorkSpecIds {

    public static DescriptorCopy idOf(WorkSpec workSpec) {
        return new DescriptorCopy(workSpec.id, workSpec.getGeneration());
    }
}
