/*
 * A two-value flag whose toString prints ON for kind 1 and OFF for any other kind.
 */
package unnamed;

/**
 * One of the two toggle states of ToggleStates: kind 1 is on, kind 0 off.
 */
public final class ToggleState {
    public final byte kind;

    public ToggleState(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return this.kind == 1 ? "ON" : "OFF";
    }
}
