/*
 * Groups ControlledItem objects under one controller and registers the controller in a host's
 * list. An item can belong to only one controller, and attachItems enforces this by throwing when
 * an item already has one. On first registration the controller copies the host's two Insets
 * values, then runs applyToLast and applyMode with the host's mode.
 */
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

public final class ItemController {
    public final ArrayList items = new ArrayList();
    public final ControllerHost owner;
    public boolean attached;
    public Insets pendingState;
    public int flags;
    public Insets state;

    /**
     * Both Insets fields start as Insets.NONE. They take the host's c and d only when this
     * controller is first registered with the host.
     */
    public ItemController(ControllerHost host, ArrayList arrayList) {
        Insets padding = Insets.NONE;
        this.pendingState = padding;
        this.state = padding;
        attachItems(arrayList, false);
        attachItems(arrayList, true);
        ArrayList arrayList2 = host.b;
        // Registers only if the host list does not already hold this controller. Otherwise
        // applyToLast and applyMode are skipped as well.
        if (!arrayList2.contains(this)) {
            arrayList2.add(this);
            Insets padding2 = host.c;
            Insets padding3 = host.d;
            this.state = padding2;
            this.pendingState = padding3;
            applyToLast();
            applyMode(host.e);
        }
        this.owner = host;
    }

    /**
     * Claims items only when z is true. With false the loop visits every item but changes nothing.
     */
    public final void attachItems(ArrayList arrayList, boolean z) {
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            ControlledItem item = (ControlledItem) arrayList.get(i);
            item.getClass();
            if (z == true) {
                ItemController itemController = item.c;
                if (itemController != null) {
                    // The position in the message is 1-based, so the third of five items reads
                    // (3/5). Items before the failing one stay claimed by this controller.
                    throw new IllegalStateException(item + " (" + (i + 1) + "/" + size + ") is already controlled by " + itemController + " but is still added to " + this);
                }
                item.c = this;
                this.items.add(item);
            }
            i++;
        }
    }

    public final void applyMode(int i) {
        ArrayList arrayList = this.items;
        // Walks from the last item to the first, and items with d set keep their e.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ControlledItem item = (ControlledItem) arrayList.get(size);
            if (!item.d) {
                int i2 = item.e;
                item.e = i;
                if (i2 != i) {
                    throw null;
                }
            }
        }
    }

    public final void applyToLast() {
        ArrayList arrayList = this.items;
        int size = arrayList.size() - 1;
        // An empty item list returns here without touching anything.
        if (size < 0) {
            return;
        }
        ControlledItem item = (ControlledItem) arrayList.get(size);
        Insets padding = this.state;
        Insets padding2 = this.pendingState;
        item.a = padding;
        item.b = padding2;
        throw null;
    }
}
