package unnamed;

/**
 * A callable reference (Kotlin's KCallable). No member is called.
 */
public interface KCallable {
}
