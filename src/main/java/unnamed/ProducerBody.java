/*
 * Represents a suspend block picked by kind, with the owner it runs for and the completion it
 * reports to.
 */
package unnamed;

/**
 * A suspend block of the first commit's library copies, chosen by kind: kind 0 the producer of
 * ChannelFlowBase, other kinds the body that TaskRunnable4 runs for its owner. The code of these
 * blocks is not part of the first commit, so invoking one fails.
 */
public final class ProducerBody implements ContextOperation {
    public final Object owner;
    public final Object completion;
    /**
     * Kind 0 is the ChannelFlowBase producer; any other value is a TaskRunnable4 body.
     */
    public final byte kind;

    public ProducerBody(Object owner, Object completion, byte kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The error message includes the kind, so the block that was reached can be told apart.
        throw new UnsupportedOperationException("The suspend block of kind " + this.kind + " is not part of the first commit");
    }
}
