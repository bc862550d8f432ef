/*
 * Supplies a fixed corner radius clamped to the shape's bounds, with value equality on that radius
 * so equal sizes compare and hash alike.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements EdgeSizeProvider {
	public final float radius;

	public AbsoluteCornerSize(float radius) {
		this.radius = radius;
	}

	@Override
	public final float getCornerSize(RectF bounds) {
		// The cap is half the shorter side: for 100×40 bounds it is 20, so a radius of 30 yields
		// 20 and a radius of -5 yields 0.
		float max = Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
		float rad = this.radius;
		if (rad < 0.0f) {
			return 0.0f;
		}
		if (rad > max) {
			return max;
		}
		return rad;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AbsoluteCornerSize)) {
			return false;
		}
		AbsoluteCornerSize other = (AbsoluteCornerSize) obj;
		return this.radius == other.radius;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] { Float.valueOf(this.radius) });
	}
}
