package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class Barrier extends hg {
    public l7 o;
    public int type;

    public Barrier(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.o.s0;
    }

    public int getMargin() {
        return this.o.t0;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final void g(AttributeSet attrs) {
        // Builds a fresh widget and points both o and j at it, so the getters and setters act on
        // the widget in use.
        l7 mWidget = new l7();
        mWidget.p0 = new wg[4];
        mWidget.q0 = 0;
        mWidget.r0 = 0;
        mWidget.s0 = true;
        mWidget.t0 = 0;
        mWidget.u0 = false;
        this.o = mWidget;
        this.j = mWidget;
        j();
    }

    /**
     * Types 5 and 6 resolve to 1 and 0 when z is true, and to 0 and 1 when it is false. Other
     * types pass through unchanged.
     */
    @Override
    public final void h(wg widget, boolean z) {
        int type = this.type;
        if (z) {
            if (type == 5) {
                type = 1;
            } else if (type == 6) {
                type = 0;
            }
        } else if (type == 5) {
            type = 0;
        } else if (type == 6) {
            type = 1;
        }
        if (widget instanceof l7) {
            ((l7) widget).r0 = type;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.o.s0 = allowsGoneWidget;
    }

    public void setDpMargin(int i) {
        // Rounds to nearest; 8dp at density 2.625 gives 21.5, which becomes 21px.
        int margin = (int) ((i * getResources().getDisplayMetrics().density) + 0.5f);
        this.o.t0 = margin;
    }

    public void setMargin(int i) {
        this.o.t0 = i;
    }

    public void setType(int i) {
        this.type = i;
    }
}
