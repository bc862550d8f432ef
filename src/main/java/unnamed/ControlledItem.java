/*
 * A plain record with no methods; all fields are public and start as null, false or 0.
 */
package unnamed;

import androidx.core.graphics.Insets;

/**
 * An item of an ItemController: its state and pending state (a, b), its controller (c), whether
 * it keeps its own mode (d) and its mode (e).
 */
public final class ControlledItem {
    public Insets a;
    public Insets b;
    public ItemController c;
    public boolean d;
    public int e;
}
