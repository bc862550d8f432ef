/*
 * Supplies the bundle that the saved-state registry stores, for one of two owners chosen by the
 * constructor: an activity, whose entry is always an empty bundle, or an insertion-ordered set of
 * entries. The second constructor registers this provider under the restarter key itself, so
 * constructing it is all that is needed. saveState then writes that set, in insertion order, as a
 * string list.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StateSaver implements SavedStateRegistry.SavedStateProvider {
    public final byte kind;
    public final Object target;

    public StateSaver(BaseActivity activity) {
        this.kind = (byte) 0;
        this.target = activity;
    }

    public StateSaver(DatabaseHolder caller) {
        this.kind = (byte) 1;
        this.target = new LinkedHashSet();
        caller.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                Bundle bundle = new Bundle();
                BaseActivity baseActivity = (BaseActivity) obj;
                baseActivity.getDelegate();
                return bundle;
            default:
                Bundle bundle2 = androidx.core.os.BundleKt.bundleOf();
                List classesToRestore = CollectionsKt.toList((LinkedHashSet) obj);
                // Reuses the list when toList already returns an ArrayList, because the bundle
                // accepts only that type; otherwise it copies the list.
                bundle2.putStringArrayList("classes_to_restore", classesToRestore instanceof ArrayList ? (ArrayList) classesToRestore : new ArrayList(classesToRestore));
                return bundle2;
        }
    }
}
