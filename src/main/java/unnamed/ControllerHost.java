/*
 * A plain mutable holder: only b is initialised, to an empty list, while c and d start as null and
 * e starts at 0.
 */
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * The host of ItemControllers: the controllers registered with it (b), the state and pending
 * state a newly registered controller takes over (c, d) and the current mode (e).
 */
public final class ControllerHost {
    public final ArrayList b = new ArrayList();
    public Insets c;
    public Insets d;
    public int e;
}
