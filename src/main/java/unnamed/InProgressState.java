/*
 * Value type around one BackEventCompat. The constructor rejects a null event through getClass,
 * equals requires exactly the same class and an equal event, and hashCode is derived from the
 * event's hash, so equal states hash alike.
 */
package unnamed;

import androidx.activity.BackEventCompat;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressState extends AppUtils {
    public final BackEventCompat event;

    public InProgressState(BackEventCompat event) {
        super();
        event.getClass();
        this.event = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && InProgressState.class == other.getClass()) {
                InProgressState otherState = (InProgressState) other;
                return Intrinsics.areEqual(this.event, otherState.event);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Subtracting 31 keeps the hash a function of the event alone, which is consistent with
        // equals.
        return this.event.hashCode() - 0x1f;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + this.event + ", direction=-1)";
    }
}
