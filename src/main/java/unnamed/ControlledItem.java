package unnamed;

/**
 * An item of an ItemController: its state and pending state (a, b), its controller (c), whether
 * it keeps its own mode (d) and its mode (e).
 */
public final class ControlledItem {
    public Padding a;
    public Padding b;
    public ItemController c;
    public boolean d;
    public int e;
}
