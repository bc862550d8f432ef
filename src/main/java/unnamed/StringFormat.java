/*
 * Appends one resource string and a separator to a shared builder, then returns a second resource
 * string, so PositionSummary builds text and fetches the next label in one call.
 */
package unnamed;

import android.content.Context;

/**
 * String helper of PositionSummary.
 */
public final class StringFormat {
    /**
     * Appends the text of appendRes and then separator to builder, and returns the text of
     * resultRes.
     */
    public static String appendThenGetString(Context context, int appendRes, StringBuilder builder, String separator, int resultRes) {
        builder.append(context.getString(appendRes)).append(separator);
        return context.getString(resultRes);
    }
}
