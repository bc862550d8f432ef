package unnamed;

/**
 * Base of BaseMapping; declares nothing itself.
 */
public abstract class AbstractMapping {
}
