/*
 * A value object tying a work spec id and a generation to a system id, with equality, hashing and
 * text built over all three fields.
 */
package unnamed;

public final class SystemIdInfo {
    public final int systemId;
    public final int generation;
    public final String workSpecId;

    public SystemIdInfo(final String workSpecId, final int generation, final int systemId) {
        // A null id is rejected here through getClass.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SystemIdInfo)) {
            return false;
        }
        final SystemIdInfo systemIdInfo = (SystemIdInfo)o;
        return java.util.Objects.equals(this.workSpecId, systemIdInfo.workSpecId) && this.generation == systemIdInfo.generation && this.systemId == systemIdInfo.systemId;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 hash. With the same id and systemId, generations 1 and 2
        // give hashes that differ by exactly 31.
        return (this.workSpecId.hashCode() * 31 + Integer.hashCode(this.generation)) * 31 + Integer.hashCode(this.systemId);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        return ActivityUtils.concatParts(sb, this.systemId, ")");
    }
}
