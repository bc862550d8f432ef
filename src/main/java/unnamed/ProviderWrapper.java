/*
 * Holds the object that a provider wrapper forwards to, tagged by kind.
 */
package unnamed;

/**
 * Holds what an accessibility or action provider wrapper hands on to: a platform
 * AccessibilityNodeProvider (kind 0), or the menu item an action provider belongs to.
 */
public final class ProviderWrapper {
    public final Object target;
    /**
     * 0 means target is an AccessibilityNodeProvider; any other value means target is a menu item.
     */
    public final byte kind;

    public ProviderWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
