package unnamed;

/**
 * Base of ByteHolder; declares nothing itself.
 */
public abstract class PrimitiveHolder {
}
