/*
 * Callback for handing back-key handling to a delegate.
 */
package unnamed;

/**
 * An activity delegate that handles the back key itself (AppCompatDelegateImpl's back handling).
 */
public interface CompatDelegate {
    void handleBackPressed();
}
