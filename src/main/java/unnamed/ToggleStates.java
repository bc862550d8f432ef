/*
 * Shared ToggleState constants: ON is built with 1 and OFF with 0.
 */
package unnamed;

public final class ToggleStates {
    public static final ToggleState ON = new ToggleState((byte) 1);
    public static final ToggleState OFF = new ToggleState((byte) 0);
}
