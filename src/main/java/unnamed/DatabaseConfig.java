/*
 * An immutable snapshot of three migration settings: whether migrations are required, whether a
 * downgrade may reset the database, and the set of start versions exempt from migration.
 */
package unnamed;

import java.util.Set;

/**
 * The migration rules of a Room database configuration that ChartHelper.isMigrationRequired
 * reads.
 */
public final class DatabaseConfig {
    public final boolean requireMigration;
    public final boolean allowDowngradeReset;
    public final Set migrationNotRequiredFrom;

    public DatabaseConfig(boolean requireMigration, boolean allowDowngradeReset, Set migrationNotRequiredFrom) {
        this.requireMigration = requireMigration;
        this.allowDowngradeReset = allowDowngradeReset;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    }
}
