/*
 * Margin layout params with added gravity, weight, expanded flag and position. Each constructor
 * only passes its arguments to the MarginLayoutParams constructor, so the added fields start at 0,
 * 0.0 and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity;
    public float weight;
    public boolean expanded;
    public int position;

    public WeightedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(Context c, AttributeSet attr) {
        super(c, attr);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

}
