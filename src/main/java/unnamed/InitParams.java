package unnamed;

/**
 * A write queued for a DAO (TaskRunnable2 kind 16), run with the DAO's database connection.
 */
public interface InitParams extends CityDataQuery {
}
