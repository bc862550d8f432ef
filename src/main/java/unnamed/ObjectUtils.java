/*
 * Static helpers plus abstract edge rules. createPickRequest builds a fixed document URI,
 * readStoredLocales parses the AppCompat locales record, and the three converters pass work data
 * through WorkManager's type converters. The abstract members hold no state here; each edge
 * subclass answers the offset, margin, fling and release questions for its own side.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.util.LinkedHashSet;

/**
 * Small statics: where the document picker starts, and the app languages stored for the
 * framework. Also the base of a side sheet's edge logic (one subclass per sheet edge).
 */
public abstract class ObjectUtils {

    /**
     * Abstract per-edge answers, none of which has a default in this class.
     */
    public abstract int getSettleOffset();

    public abstract int getHideOffset();

    public abstract int getMinOffset();

    public abstract int getMaxOffset();

    public abstract int getDragDirection();

    public abstract float getFraction(int currentOffset);

    public abstract int getChildEdge(CoordinatorLayout parent);

    public abstract void updateMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int leftMargin, int rightMargin);

    public abstract void setMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int margin);

    public abstract int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract boolean isDraggingOutward(float xvel);

    public abstract boolean isHorizontalFling(float xvel, float yvel);

    public abstract boolean shouldHideOnRelease(View child, float yvel);

    public abstract boolean isBeyondHalfway(View child);

    public abstract int getViewOffset(View child);

    /**
     * The Download folder of the shared storage, where the picker opens.
     */
    public static Uri createPickRequest() {
        // Pairs the external storage provider's authority with a document id that names the
        // Download folder in primary storage.
        return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download");
    }

    /**
     * The language tags the app stored for itself (AppCompat's locales record file), or "" when
     * none are stored.
     */
    public static String readStoredLocales(Context context) {
        String tags = "";
        // Try-with-resources closes the file on every path, including a parse failure.
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the first locales start tag is read, and the loop ends there.
                if (event == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    // getAttributeValue gives null when the attribute is absent, and the return
                    // turns that null into "".
                    tags = parser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (Exception e) {
            // No record, or an unreadable one: no stored languages.
        }
        return tags == null ? "" : tags;
    }

    /**
     * The stored form of a work item's network request (WorkManager's converter).
     */
    public static byte[] encodeRequest(NetworkSpec spec) {
        // A null spec is wrapped as a null request, so work without a request still encodes.
        return WorkTypeConverters.fromNetworkRequest$work_runtime(new NetworkRequestCompat(spec == null ? null : spec.networkRequest));
    }

    public static NetworkSpec toNetworkRequest(byte[] bytes) {
        // Inverse of encodeRequest: decodes the bytes and unwraps the platform request, which may
        // be null.
        return new NetworkSpec(WorkTypeConverters.toNetworkRequest$work_runtime(bytes).getWrapped());
    }

    /**
     * The content URI triggers stored in bytes, in their stored order.
     */
    public static LinkedHashSet toUriSet(byte[] bytes) {
        // Copied into a LinkedHashSet so that iteration keeps the decoded order.
        return new LinkedHashSet(WorkTypeConverters.byteArrayToSetOfTriggers(bytes));
    }
}
