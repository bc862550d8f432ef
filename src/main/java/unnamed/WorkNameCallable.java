package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs two queries for one work name.
 */
public final class WorkNameCallable implements Callable {
    public final Cache cache;
    public final ArrayList results;
    public final String name;

    public WorkNameCallable(Cache cache, ArrayList arrayList, String str) {
        this.cache = cache;
        this.results = arrayList;
        this.name = str;
    }

    @Override
    public final Object call() {
        WorkDatabase database = this.cache.workDatabase;
        WorkQueryDao dao = database.B();
        // Rows from this query are appended to the caller's results list. The second query's
        // result is what call returns.
        List list = (List) RoomQueries.performQuery(dao.db, true, false, new DaoQuery(this.name, (byte) 7));
        this.results.addAll(list);
        return database.A().query(this.name);
    }
}
