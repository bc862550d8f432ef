/*
 * Builds an ObjectAnimator that moves property through the points of path; with no TypeConverter
 * given, the property's value type must be PointF.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimatorHelper
{
	public static <T, V> ObjectAnimator createPathAnimator(
		final T object,
		final Property<T, V> property,
		final Path path)
	{
		return ObjectAnimator.ofObject(
			object,
			property,
			null,
			path);
	}
}
