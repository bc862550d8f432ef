package unnamed;

/**
 * Base of singleton objects such as UnitMarker, which define their own equals and hashCode.
 */
public abstract class SingletonBase {
}
