/*
 * A multi-purpose holder whose constructor decides which fields mean anything. The database
 * constructor fixes kind 0 and leaves activity and uri null; the activity constructor leaves
 * database null. getDisplayName needs the activity form, while registerProvider works on the
 * providers map that every instance gets.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase_Impl;

import java.util.HashMap;

/**
 * Serves several holders, told apart by the constructor: the DAO of chart_db (its queries are
 * ChartQuery and ChartWriteCallback, run on database), a created document (kind 15: uri and its
 * display name), the duration-scale listener of the animation handler (delegate, listener) and a
 * registry of saved-state providers by key.
 */
public final class DatabaseHolder {
    public final byte kind;
    public final ChartRoomDatabase_Impl database;
    public final Activity activity;
    public final Object uri;
    public Object delegate;
    public Object listener;
    public final HashMap providers = new HashMap();

    public DatabaseHolder(ChartRoomDatabase_Impl database) {
        this.kind = 0;
        this.database = database;
        this.activity = null;
        this.uri = null;
    }

    public DatabaseHolder(Activity activity, Uri uri, byte kind) {
        this.kind = kind;
        this.database = null;
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * The name the document provider shows for uri, or null when it reports none.
     */
    public final String getDisplayName() {
        // Only valid on instances built with an activity, since activity is null otherwise. It
        // asks the content resolver for the single display-name column of uri, and the resolver
        // may return a null cursor.
        Cursor cursor = this.activity.getContentResolver().query((Uri) this.uri, new String[]{"_display_name"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor and a SQL NULL in the column both give null. The finally block
            // closes the cursor on every path, including exceptions.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Registers provider under key; a key can be registered once.
     */
    public final void registerProvider(String key, Object provider) {
        // A duplicate key fails with IllegalArgumentException instead of replacing the earlier
        // provider; a null key is accepted once by the HashMap.
        if (this.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.providers.put(key, provider);
    }
}
