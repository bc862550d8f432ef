/*
 * Abstract type that adds nothing of its own to AppUtils; subclasses get AppUtils members through
 * it.
 */
package unnamed;

public abstract class AbstractBase extends AppUtils {
}
