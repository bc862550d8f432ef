/*
 * A field exposes one tracker, told before and after each edit.
 */
package unnamed;

/**
 * A text field whose edits are reported to a tracker before and after each change.
 */
public interface TrackedEditText {
    Tracker getTracker();

    interface Tracker {
        void onBeforeChange();

        void onAfterChange();
    }
}
