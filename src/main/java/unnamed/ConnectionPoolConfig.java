/*
 * Immutable value grouping the driver, the database path and the per-connection function a pool is
 * built from; all three are set once in the constructor.
 */
package unnamed;

/**
 * The connection pool of ComponentHelper kind 3: the driver holding the open helper, the database
 * path (":memory:" for an in-memory database) and the function that runs on each connection.
 */
public final class ConnectionPoolConfig {
    public final SwipeDismissHandler driver;
    public final String path;
    public final QueryFunction function;

    public ConnectionPoolConfig(SwipeDismissHandler driver, String path, QueryFunction function) {
        this.driver = driver;
        this.path = path;
        this.function = function;
    }
}
