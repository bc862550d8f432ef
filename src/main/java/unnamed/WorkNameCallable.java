/*
 * Looks up a work spec in the Work database when called. It appends the tags stored for the name
 * to the shared results list and returns the work spec found for the same name.
 */
package unnamed;

import androidx.work.impl.model.WorkTagDao;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
        WorkTagDao dao = database.workTagDao();
        List list = dao.getTagsForWorkSpecId(this.name);
        // The caller's list is filled in place, so the caller reads the tags there after call
        // returns.
        this.results.addAll(list);
        return database.workSpecDao().getWorkSpec(this.name);
    }
}
