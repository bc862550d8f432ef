/*
 * Abstract subclass of AbstractMapping that declares no members of its own.
 */
package unnamed;

public abstract class BaseMapping extends AbstractMapping {
}
