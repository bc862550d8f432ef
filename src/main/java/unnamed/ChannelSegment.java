/*
 * Stores elements and states for the cells of a coroutine channel segment, two atomic entries per
 * cell. cleanSlot moves a cell holding a waiting continuation or select to a final marker by
 * compare-and-set and clears its element. For lower-range indexes it also reports the global cell
 * number to the owner; both ranges then call addPointer. Cells already finished, buffered or
 * waiting are left alone.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelSegment extends CountedSegment {
	public final SuspendHost owner;
	/**
	 * Sized twice SEGMENT_SIZE: for cell 3, index 6 holds the element and index 7 holds the state.
	 */
	public final AtomicReferenceArray states;

	public ChannelSegment(long j, ChannelSegment channelSegment, SuspendHost suspendHost, int i) {
		super(j, channelSegment, i);
		this.owner = suspendHost;
		this.states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE << 1);
	}

	@Override
	public final int slotCount() {
		return ChannelConstants.SEGMENT_SIZE;
	}

	@Override
	public final void cleanSlot(int i, CoroutineContext coroutineContext) {
		// Indexes of SEGMENT_SIZE or more map to the same cell in the lower range and choose
		// DONE_RCV instead of CHANNEL_CLOSED as the final state.
		int i2 = ChannelConstants.SEGMENT_SIZE;
		boolean upperHalf = i >= i2;
		if (upperHalf) {
			i -= i2;
		}
		int i4 = i << 1;
		this.states.get(i4);
		while (true) {
			Object state = getState(i);
			boolean z2 = state instanceof ContinuationWaiter;
			SuspendHost suspendHost2 = this.owner;
			if (!z2 && !(state instanceof SelectWaiter)) {
				if (state == ChannelConstants.DONE_RCV || state == ChannelConstants.CHANNEL_CLOSED) {
					setElement(i, null);
					if (upperHalf) {
						suspendHost2.getClass();
					}
					return;
				} else if (state == ChannelConstants.EMPTY || state == ChannelConstants.INTERRUPTED) {
					// EMPTY and INTERRUPTED are treated as passing states: the loop re-reads the
					// state until it becomes something else.
					continue;
				} else if (state == ChannelConstants.WAITING || state == ChannelConstants.BUFFERED || state == ChannelConstants.RESUMING) {
					return;
				} else {
					ChartHelpers.throwStateWithValue(state, "unexpected state: ");
					return;
				}
			}
			// A failed compare-and-set means the state changed first, so the loop restarts and
			// classifies the new value.
			if (!compareAndSetState(i, state, upperHalf ? ChannelConstants.DONE_RCV : ChannelConstants.CHANNEL_CLOSED)) {
				continue;
			}
			setElement(i, null);
			// Only lower-range indexes report the cancellation to the owner; both cases go on to
			// addPointer.
			completeSlot(i, !upperHalf);
			if (upperHalf) {
				suspendHost2.getClass();
			}
			return;
		}
	}

	public final boolean compareAndSetState(int i, Object obj, Object obj2) {
		// Retries while the cell still holds the expected value, so false is returned only once
		// the state has become something else.
		int i2 = (i << 1) + 1;
		AtomicReferenceArray atomicReferenceArray;
		do {
			atomicReferenceArray = this.states;
			if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
				return true;
			}
		} while (atomicReferenceArray.get(i2) == obj);
		return false;
	}

	public final Object getState(int i) {
		return this.states.get((i << 1) + 1);
	}

	public final void completeSlot(int i, boolean z) {
		if (z) {
			SuspendHost suspendHost = this.owner;
			suspendHost.getClass();
			// The global cell number is the segment index times SEGMENT_SIZE plus the cell, so
			// cell 5 of segment 2 is 2 × SEGMENT_SIZE + 5.
			suspendHost.onReceiverCancelled((this.index * (long) ChannelConstants.SEGMENT_SIZE) + i);
		}
		addPointer();
	}

	public final void setElement(int i, Object obj) {
		this.states.set(i << 1, obj);
	}

	public final void setWaiter(int i, Symbol undefinedMarker) {
		this.states.set((i << 1) + 1, undefinedMarker);
	}
}
