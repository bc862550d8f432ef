/*
 * Single-method contract for running a named CityDataQuery with a Delegate.
 */
package unnamed;

public interface TransactionRunner {
    Object execute(String name, CityDataQuery query, Delegate continuation);
}
