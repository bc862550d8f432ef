package unnamed;

import android.graphics.Typeface;

/**
 * Passes a loaded typeface on to the holder's target unless cancelled.
 */
public final class TypefaceCallback {

	public boolean cancelled;
	public final ChartTheme holder;
	public final Typeface typeface;

	public TypefaceCallback(ChartTheme holder, Typeface typeface) {
		this.typeface = typeface;
		this.holder = holder;
	}

	/**
	 * This uses the argument, not the stored typeface field. holder.target must be a Typefacer, or
	 * the cast fails.
	 */
	public final void applyTypeface(Typeface typeface) {
		if(!cancelled) {
			Typefacer textApi = (Typefacer) holder.target;
			if (textApi.accepts(typeface)) {
				textApi.setDirty(false);
			}
		}
	}
}
