/*
 * Groups a set of static helpers that each build a message and always throw, together with an
 * instance whose kind byte picks its behavior. When used as a ListFactory, kind selects which
 * empty collection is returned. The transition callback and the window-insets callback do not read
 * kind.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import de.TELVORIO.HumanDesignOffline.ResqueCharts;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

// Shared throw helpers plus several small callbacks whose behaviour is picked by kind.
public final class ChartHelpers implements TransitionNotification, WindowInsetsListener, OnApplyWindowInsetsListener, ListFactory
{
	/**
	 * Read only by newCollection.
	 */
	public final byte kind;

	public ChartHelpers(byte kind)
	{
		this.kind = kind;
	}

	/**
	 * The message describes len as the number of bytes past the end, not as the total file length.
	 */
	public static void throwPastEnd(long pos, long len) throws EOFException
	{
		throw new EOFException("Filepointer position " + pos + " exceeds file length by " + len + " byte(s).");
	}

	public static void throwStateWithCause(Object a, Object b, Object c, Throwable cause)
	{
		// Concatenating onto "" prints a null argument as "null" instead of throwing.
		throw new IllegalStateException("" + a + b + c, cause);
	}

	public static void throwStateWithPrefix(Object value, Object tail, String prefix)
	{
		// The prefix goes first in the message even though it is the last parameter, giving prefix
		// + value + tail.
		throw new IllegalStateException(new StringBuilder(prefix).append(value).append(tail).toString());
	}

	public static void throwArgumentWithValue(Object value, String prefix)
	{
		throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
	}

	public static void throwArgument(String message)
	{
		throw new IllegalArgumentException(message);
	}

	public static void throwArgumentIndexed(String prefix, int index, Object suffix)
	{
		// The index is appended as a decimal number.
		throw new IllegalArgumentException(new StringBuilder(prefix).append(index).append(suffix).toString().toString());
	}

	public static void throwArgumentFormatted(String head, Object value, Object tail, Object more)
	{
		throw new IllegalArgumentException(new StringBuilder(head).append(value).append(tail).append(more).toString());
	}

	public static void throwArgumentWithChar(String head, Object value, Object tail, Object more, int ch)
	{
		// ch is appended as a character, not a number, so 65 appends 'A'.
		throw new IllegalArgumentException(new StringBuilder(head).append(value).append(tail).append(more).append((char)ch).toString());
	}

	public static void throwArgumentWithFour(String head, Object value, Object tail, Object more, Object finalValue)
	{
		throw new IllegalArgumentException(new StringBuilder(head).append(value).append(tail).append(more).append(finalValue).toString().toString());
	}

	public static void throwRuntime(String message, Object detail, Throwable cause)
	{
		throw new RuntimeException(new StringBuilder(message).append(detail).toString(), cause);
	}

	public static void throwArgumentPair(Object left, Object right, String message)
	{
		// The message goes first, followed by left and then right, with no separator.
		throw new IllegalArgumentException(new StringBuilder(message).append(left).append(right).toString().toString());
	}

	public static void throwArgumentWithSuffix(Object value, String message)
	{
		throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
	}

	public static void throwState(String message)
	{
		throw new IllegalStateException(message);
	}

	public static void throwArgumentPairSuffix(Object first, Object second, String message)
	{
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
	}

	public static void throwStateWithValue(Object value, String message)
	{
		throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
	}

	public static void throwStateWithDetail(Object detail, String message)
	{
		throw new IllegalStateException(new StringBuilder(message).append(detail).toString().toString());
	}

	@Override
	public final void notifyListener(TransitionListener out, ViewTransition value)
	{
		out.onTransitionEnd(value);
	}

	@Override
	public final Object newCollection()
	{
		// Kinds 1 to 7 map to the listed types. Any other value, including 0 and negative bytes,
		// gives a ConcurrentSkipListMap. The sorted types are built without a comparator, so their
		// elements or keys must be Comparable.
		switch (kind)
		{
			case 1:
				return new ArrayList();

			case 2:
				return new LinkedHashSet();

			case 3:
				return new TreeSet();

			case 4:
				return new ArrayDeque();

			case 5:
				return new LinkedHashMap();

			case 6:
				return new TreeMap();

			case 7:
				return new ConcurrentHashMap();

			default:
				return new ConcurrentSkipListMap();
		}
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
	{
		int defaultValue = ResqueCharts.DEFAULT_VALUE;
		// All four sides of the chosen inset types become the view's padding, replacing any
		// padding it had before.
		Insets padding = insets.getInsets(519);
		view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
		// The insets are returned as they are, so child views still receive them.
		return insets;
	}
}
