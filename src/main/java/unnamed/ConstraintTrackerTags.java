/*
 * Holds the log tag built by LogFactory.makeTag from "ConstraintTracker".
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final String TAG = LogFactory.makeTag("ConstraintTracker");
}
