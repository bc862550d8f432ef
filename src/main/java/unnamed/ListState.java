package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Room database configuration as ComponentHelper's connection manager reads it: context (a),
 * name (b), open helper factory (c), callbacks (e), journal mode (g) and the query and
 * transaction executors (h, i).
 */
public final class ListState {
    public final Context a;
    public final String b;
    public final OpenHelperFactory c;
    public final List e;
    public final JournalMode g;
    public final Executor h;
    public final Executor i;

    public ListState(Context context, String name, OpenHelperFactory factory, List callbacks, JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor) {
        this.a = context;
        this.b = name;
        this.c = factory;
        this.e = callbacks;
        this.g = journalMode;
        this.h = queryExecutor;
        this.i = transactionExecutor;
    }
}
