/*
 * Carries the id of one start of a work item, fixed at construction.
 */
package unnamed;

/**
 * The token of one start of a work item, by its generational id.
 */
public final class StartCommand {
    public final DescriptorCopy id;

    public StartCommand(DescriptorCopy id) {
        this.id = id;
    }
}
