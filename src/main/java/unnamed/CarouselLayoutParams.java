/*
 * Margin layout parameters that add a view holder slot, a reusable child rectangle and enabled and
 * pinned flags; every constructor starts them as an empty rect, enabled true and pinned false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * No constructor sets this, so it stays null until assigned elsewhere.
     */
    public RecyclerView.ViewHolder behavior;
    public boolean enabled;
    /**
     * Allocated once per params object and final, so callers reuse it rather than replace it.
     */
    public final Rect childRect;
    public boolean pinned;

    public CarouselLayoutParams(int width, int height) {
        super(width, height);
        this.childRect = new Rect();
        this.enabled = true;
        this.pinned = false;
    }

    public CarouselLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.childRect = new Rect();
        this.enabled = true;
        this.pinned = false;
    }

    public CarouselLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.childRect = new Rect();
        this.enabled = true;
        this.pinned = false;
    }

    /**
     * The cast selects the plain LayoutParams super constructor, so only width and height come
     * from source; margins and the extra fields start fresh.
     */
    public CarouselLayoutParams(CarouselLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
        this.childRect = new Rect();
        this.enabled = true;
        this.pinned = false;
    }

    public CarouselLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.childRect = new Rect();
        this.enabled = true;
        this.pinned = false;
    }
}
