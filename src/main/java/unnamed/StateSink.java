/*
 * Takes each constraint state reported for a waiting work item.
 */
package unnamed;

/**
 * Receives the constraint state of a waiting work item.
 */
public interface StateSink {

    void send(ConstraintState state);
}
