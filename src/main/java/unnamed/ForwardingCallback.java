/*
 * Adapts a Processor to SegmentDispatcher, passing each segment and its flags straight through.
 */
package unnamed;

public final class ForwardingCallback implements SegmentDispatcher {
	public final Processor target;

	public ForwardingCallback(Processor processor) {
		target = processor;
	}

	@Override
	public final void dispatch(CountedSegment segment, int flags) {
		target.process(segment, flags);
	}
}
