/*
 * Value object pairing a work id with a generation number; equals, hashCode and toString all use
 * both fields, so it can serve as a map or set key.
 */
package unnamed;

import java.util.Objects;

/**
 * The id of a work item together with its generation (WorkManager's WorkGenerationalId).
 */
public final class DescriptorCopy {
    public final String workSpecId;
    public final int generation;

    public DescriptorCopy(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    /**
     * Both parts must match, so ("a", 1) and ("a", 2) count as different ids.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof DescriptorCopy && ((DescriptorCopy) other).workSpecId.equals(this.workSpecId)
                && ((DescriptorCopy) other).generation == this.generation;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, so equal ids always share a hash.
        return Objects.hash(this.workSpecId, this.generation);
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
    }
}
