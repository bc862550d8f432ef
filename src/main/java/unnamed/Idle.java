/*
 * Shared singleton state whose string form is the fixed text Idle().
 */
package unnamed;

public final class Idle extends AppUtils {
    public static final Idle IDLE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
