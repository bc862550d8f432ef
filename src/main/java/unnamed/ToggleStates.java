package unnamed;

public final class ToggleStates {
    /**
     * Shared instances created once at class load, so callers can reuse them instead of
     * allocating.
     */
    public static final j80 ON = new j80((byte) 1);
    public static final j80 OFF = new j80((byte) 0);
}
