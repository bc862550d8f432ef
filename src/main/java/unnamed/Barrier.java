/*
 * Wraps a core constraint-layout Barrier widget so it can be used as a view helper. init creates
 * the widget, keeps it in o and installs it as the helper widget, and the margin and gone-widget
 * methods forward to o, so they depend on init having run. The barrier type is kept in this view
 * and mapped to the layout direction only when resolveRtl passes it to a widget.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintHelper;

public final class Barrier extends ConstraintHelper {
    public androidx.constraintlayout.core.widgets.Barrier o;
    public int type;

    public Barrier(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.o.getAllowsGoneWidget();
    }

    public int getMargin() {
        return this.o.getMargin();
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final void init(AttributeSet attrs) {
        androidx.constraintlayout.core.widgets.Barrier mWidget = new androidx.constraintlayout.core.widgets.Barrier();
        this.o = mWidget;
        this.mHelperWidget = mWidget;
        validateParams();
    }

    @Override
    public final void resolveRtl(ConstraintWidget widget, boolean z) {
        // Only types 5 and 6 depend on direction: with z true they become 1 and 0, with z false 0
        // and 1. Other types pass unchanged, and this.type itself is never modified here.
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
        if (widget instanceof androidx.constraintlayout.core.widgets.Barrier) {
            ((androidx.constraintlayout.core.widgets.Barrier) widget).setBarrierType(type);
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.o.setAllowsGoneWidget(allowsGoneWidget);
    }

    public void setDpMargin(int i) {
        // Rounds to the nearest pixel: 3 at density 1.5 gives 4.5 + 0.5 = 5.
        int margin = (int) ((i * getResources().getDisplayMetrics().density) + 0.5f);
        this.o.setMargin(margin);
    }

    public void setMargin(int i) {
        this.o.setMargin(i);
    }

    public void setType(int i) {
        this.type = i;
    }
}
