/*
 * A one-method contract for releasing pooled connections; each implementation decides what close
 * covers.
 */
package unnamed;

/**
 * The connections of a Room database; close() closes them all.
 */
public interface ConnectionPool {

    void close();
}
