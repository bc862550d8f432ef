/*
 * An immutable wrapper for one DAO reference, typed as Object and set once.
 */
package unnamed;

/**
 * Holds a DAO for a task queued to run on it.
 */
public final class DaoHolder {
    public final Object dao;

    public DaoHolder(Object dao) {
        this.dao = dao;
    }
}
