package unnamed;

/**
 * Base of ViewAnimatorHelper; it declares no members.
 */
public class ChartSettings {
}
