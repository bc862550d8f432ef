/*
 * Bundles several unrelated background tasks into one Runnable. The kind byte picks the branch in
 * run, and the three Object slots are cast to whatever that branch needs. Branches dispatch named
 * work, end a view transition, load an emoji font, complete a future unless a cancel flag is set,
 * draw a chart and search cities. The rest process work: kind 7 reaches startWork, which starts a
 * run and registers a kind 5 TaskRunnable on its future; kind 5 then removes the finished entry
 * from the Cache and notifies listeners.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.WorkInfo;
import androidx.work.Logger;
import androidx.work.ListenableWorker;
import androidx.work.Data;
import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.work.impl.WorkDatabase;

import de.TELVORIO.HumanDesignOffline.CityDatabase;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineStart;

public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 8 select the listed branches. Every other value falls to the default branch,
     * which applies a worker's outcome.
     */
    public final byte kind;
    /**
     * What the slots hold depends on kind, and a mismatch fails with ClassCastException at the
     * cast in run.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        List list = null;
        // Value written to controlFlag by the default branch. It stays false unless a branch there
        // sets it.
        boolean flag = false;
        // Stays true when the future yields no value, and case 5 passes it to every listener.
        boolean reschedule = true;
        switch (this.kind) {
            case 0: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String str = (String) this.second;
                WorkManagerImpl workManager = (WorkManagerImpl) this.third;
                WorkSpecDao specDao = workDatabase.workSpecDao();
                // Each id of unfinished work with this name goes to WorkerNotifier.dispatch with
                // the same WorkManagerImpl.
                for (String str2 : specDao.getUnfinishedWorkWithName(str)) {
                    WorkerNotifier.dispatch(workManager, str2);
                }
                return;
            }
            // onComplete is called only after endViewTransition returns.
            case 1: {
                ((ViewTransitionHolder) this.first).container.endViewTransition((View) this.second);
                ((TransitionCallback) this.third).onComplete();
                return;
            }
            case 2: {
                EmojiHolder emojiHolder = (EmojiHolder) this.first;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    FontSource fontSource = FontSource.find(emojiHolder.context);
                    // A missing font source becomes an exception handled by the catch below. That
                    // failure, and any later one, reaches callback.onFailed and shuts the executor
                    // down.
                    if (fontSource == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) fontSource.loader;
                    // The executor is stored under the loader's lock before load is called, so the
                    // load started next sees it.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    ((FontLoadStrategy) fontSource.loader).load(new FontCallbackWrapper(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    callback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 3: {
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.first;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.second;
                Callable throwingSupplier = (Callable) this.third;
                // A set flag makes the task return without calling the Callable, leaving the
                // completer untouched. Otherwise the Callable's value is discarded, and the future
                // completes with null or with whatever the Callable threw.
                if (atomicBoolean2.get()) {
                    return;
                }
                try {
                    throwingSupplier.call();
                    completer2.set(null);
                    return;
                } catch (Throwable th2) {
                    completer2.setException(th2);
                    return;
                }
            }
            case 4: {
                ImageView imageView = (ImageView) this.first;
                Activity activity = (Activity) this.second;
                Planet[][] bodyPositionArr = (Planet[][]) this.third;
                // rendering is cleared before notify, both inside the monitor, so a thread waiting on
                // this ImageView wakes to find rendering false.
                synchronized (imageView) {
                    MandalaRenderer.renderChart(activity, bodyPositionArr, imageView);
                    ChartPdfExporter.rendering = false;
                    imageView.notify();
                }
                return;
            }
            case 5: {
                Cache cache = (Cache) this.first;
                FutureHandle futureHandle = (FutureHandle) this.second;
                CacheEntry cacheEntry = (CacheEntry) this.third;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // The run's Boolean result replaces the default.
                    reschedule = (Boolean) futureHandle.future.get();
                } catch (InterruptedException | ExecutionException unused) {
                    // Without a result the work stays marked for rescheduling.
                }
                DescriptorCopy descriptorCopy;
                ArrayList listeners;
                synchronized (cache.lock) {
                    descriptorCopy = WorkSpecIds.idOf(cacheEntry.workSpec);
                    String str3 = descriptorCopy.workSpecId;
                    // The entry is removed only if the map still holds this exact object, so a
                    // newer entry stored under the same id is kept.
                    if (cache.findEntry(str3) == cacheEntry) {
                        cache.removeEntry(str3);
                    }
                    Logger.get().debug(Cache.TAG, Cache.class.getSimpleName() + " " + str3 + " executed; reschedule = " + reschedule);
                    // Listeners are copied inside the lock and called after it is released, so a
                    // listener runs without cache.lock held.
                    listeners = new ArrayList<>(cache.listeners);
                }
                for (Object listener : listeners) {
                    ((RunCompletionListener) listener).onExecuted(descriptorCopy, reschedule);
                }
                return;
            }
            case 6: {
                SearchTextWatcher cityFilterHolder = (SearchTextWatcher) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                ListView listView = (ListView) this.third;
                DateTimeFragment fragment = cityFilterHolder.host;
                Activity activity = fragment.requireActivity();
                // Only queries of at least three characters after trimming reach the database.
                // Shorter ones take the else branch and leave fragment.items null.
                String lowerCase = charSequence.toString().toLowerCase().trim();
                ArrayAdapter arrayAdapter = fragment.adapter;
                CityDao cityDao = CityDatabase.getInstance(activity).cityDao();
                String lowerCase2 = lowerCase.toString();
                if (lowerCase2.length() > 2) {
                    String substring = String.valueOf(lowerCase2.charAt(lowerCase2.length() - 1)).equals(" ") ? lowerCase2.substring(0, lowerCase2.length() - 1) : lowerCase2;
                    // Results go into a shared static list that each search replaces.
                    // fragment.items refers to that same list.
                    CoroutineIntrinsics.cityResults = (List) androidx.room.util.DBUtil.performBlocking(cityDao.database, true, false, new ChartQuery(substring, (byte) 17));
                    // A second query with the same text adds rows the first missed. Each of its
                    // rows is appended only when CityMatchPredicate matches none already in the
                    // list.
                    List list2 = (List) androidx.room.util.DBUtil.performBlocking(cityDao.database, true, false, new ChartQuery(substring, (byte) 18));
                    // When neither query returns a row, one kind 4 TaskRunnable2 is posted to the
                    // UI thread instead of any labels.
                    if (CoroutineIntrinsics.cityResults.isEmpty() && list2.isEmpty()) {
                        activity.runOnUiThread(new TaskRunnable2(arrayAdapter, activity, (byte) 4));
                    } else {
                        for (CityRecord cityRecord : (List<CityRecord>) list2) {
                            if (CoroutineIntrinsics.cityResults.stream().noneMatch(new CityMatchPredicate(cityRecord, (byte) 2))) {
                                CoroutineIntrinsics.cityResults.add(cityRecord);
                            }
                        }
                        // Each label is the name, then up to three otherNames entries that start
                        // with the search text in any case, in parentheses directly after the
                        // name. Then come ", ", the country, the time_zone_separator string and
                        // the time zone. For name Wien with entries Vienne, Viena, Vienna,
                        // Viennese and the text "vie", it starts "Wien(Vienne, Viena, Vienna,
                        // ...), ".
                        for (CityRecord cityRecord2 : (List<CityRecord>) CoroutineIntrinsics.cityResults) {
                            StringBuilder sb = new StringBuilder(cityRecord2.name);
                            String[] split = cityRecord2.otherNames.split(",");
                            ArrayList arrayList = new ArrayList();
                            for (String str4 : split) {
                                if (str4.toLowerCase().startsWith(substring.toLowerCase())) {
                                    arrayList.add(str4);
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                sb.append("(");
                                int min = arrayList.size() > 3 ? 3 : arrayList.size();
                                for (int i = 0; i < min; i++) {
                                    sb.append((String) arrayList.get(i));
                                    // Entries are joined with ", ". After the last one shown, the
                                    // list closes with ", ...)" when more than three matched, and
                                    // with ")" otherwise.
                                    if (i + 1 != min) {
                                        sb.append(", ");
                                    } else if (arrayList.size() > 3) {
                                        sb.append(", ...)");
                                    } else {
                                        sb.append(")");
                                    }
                                }
                            }
                            // One kind 5 TaskRunnable2 per record goes to the UI thread, each
                            // carrying a finished label.
                            activity.runOnUiThread(new TaskRunnable2(arrayAdapter, sb.append(", ").append(cityRecord2.country).append(activity.getString(R.string.time_zone_separator)).append(cityRecord2.timeZone), (byte) 5));
                        }
                    }
                    // Posted after every label post, so it runs after them on the UI thread.
                    activity.runOnUiThread(new CityListUpdater(listView, arrayAdapter, activity));
                    list = CoroutineIntrinsics.cityResults;
                } else {
                    // This constructor takes the activity before the adapter, unlike the one used
                    // after a search.
                    activity.runOnUiThread(new CityListUpdater(listView, activity, arrayAdapter));
                }
                fragment.items = list;
                return;
            }
            case 7:
                startWork();
                return;
            case 8: {
                AtomicBoolean atomicBoolean3 = (AtomicBoolean) this.first;
                CallbackToFutureAdapter.Completer completer3 = (CallbackToFutureAdapter.Completer) this.second;
                Supplier supplier = (Supplier) this.third;
                // Same cancel check as case 3, but the future completes with the Supplier's value
                // instead of null.
                if (atomicBoolean3.get()) {
                    return;
                }
                try {
                    completer3.set(supplier.get());
                    return;
                } catch (Throwable th3) {
                    completer3.setException(th3);
                    return;
                }
            }
            default: {
                ResultHolder resultHolder = (ResultHolder) this.first;
                ControlFlag controlFlag = (ControlFlag) this.second;
                CacheEntry cacheEntry2 = (CacheEntry) this.third;
                // The outcome's type decides the handling. Anything other than the four result
                // classes throws NoWhenBranchMatchedException.
                if (resultHolder instanceof SuccessResult) {
                    ListenableWorker.Result result = ((SuccessResult) resultHolder).result;
                    WorkSpecDao specDao2 = cacheEntry2.specDao;
                    String str6 = cacheEntry2.workSpecId;
                    // The state is read first. Stored progress is then deleted whatever the state,
                    // even when no state is found.
                    WorkInfo.State state = specDao2.getState(str6);
                    cacheEntry2.workDatabase.workProgressDao().delete(str6);
                    if (state != null) {
                        // Only running work has its result applied. Work that is neither running
                        // nor finished is stopped with -512, and flag becomes true. Finished work
                        // leaves flag false.
                        if (state == WorkInfo.State.RUNNING) {
                            WorkSpec workSpec = cacheEntry2.workSpec;
                            String description = cacheEntry2.workDescription;
                            if (result instanceof ListenableWorker.Result.Success) {
                                Logger.get().info(LogTag.TAG, "Worker result SUCCESS for ".concat(description));
                                // Periodic work is reset on both success and failure. Only one-off
                                // work is marked SUCCEEDED with its output stored, or marked
                                // failed.
                                if (workSpec.isPeriodic()) {
                                    cacheEntry2.resetPeriodic();
                                } else {
                                    specDao2.setState(WorkInfo.State.SUCCEEDED, str6);
                                    Data output = ((ListenableWorker.Result.Success) result).getOutputData();
                                    specDao2.setOutput(str6, output);
                                    // One timestamp is taken, so every dependent enqueued in this
                                    // pass gets the same last enqueue time.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DependencyDao dependencyStore = cacheEntry2.dependencyStore;
                                    // Dependents whose prerequisites are all done become enqueued.
                                    for (String dependentId : dependencyStore.getDependentWorkIds(str6)) {
                                        if (specDao2.getState(dependentId) == WorkInfo.State.BLOCKED
                                                && dependencyStore.hasCompletedAllPrerequisites(dependentId)) {
                                            Logger.get().info(LogTag.TAG, "Setting status to enqueued for ".concat(dependentId));
                                            specDao2.setState(WorkInfo.State.ENQUEUED, dependentId);
                                            specDao2.setLastEnqueueTime(dependentId, currentTimeMillis);
                                            // Ids released in this pass are collected on the
                                            // entry.
                                            cacheEntry2.enqueuedIds.add(dependentId);
                                        }
                                    }
                                }
                            } else {
                                Logger.get().info(LogTag.TAG, "Worker result FAILURE for ".concat(description));
                                if (workSpec.isPeriodic()) {
                                    cacheEntry2.resetPeriodic();
                                } else {
                                    cacheEntry2.markFailed(result);
                                }
                            }
                        } else if (!state.isFinished()) {
                            cacheEntry2.stopWithReason(-512);
                            flag = true;
                        }
                    }
                    controlFlag.value = flag;
                } else if (resultHolder instanceof RetryResult) {
                    // A retry outcome completes the entry with Result.Retry and writes false.
                    cacheEntry2.complete(new ListenableWorker.Result.Retry());
                    controlFlag.value = false;
                } else if (resultHolder instanceof ProgressResult) {
                    // controlFlag takes whatever rescheduleWithReason returns for the reported
                    // reason.
                    controlFlag.value = cacheEntry2.rescheduleWithReason(((ProgressResult) resultHolder).reason);
                } else {
                    if (!(resultHolder instanceof FailureResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // An interrupted failure reschedules with -256 and passes that call's result
                    // on. Otherwise the entry completes with Retry, and false is written.
                    if (((FailureResult) resultHolder).interrupted) {
                        flag = cacheEntry2.rescheduleWithReason(-256);
                    } else {
                        cacheEntry2.complete(new ListenableWorker.Result.Retry());
                    }
                    controlFlag.value = flag;
                }
                return;
            }
        }
    }

    /**
     * Uses only the first two slots: the ObjectHolder holding the Cache, and the DispatchTask
     * naming the work. After looking up the WorkSpec, it joins an existing run, hands the request
     * to a kind 11 TaskRunnable2 on the callback executor, or starts a new run.
     */
    private final void startWork() {
        ObjectHolder objectHolder = (ObjectHolder) this.first;
        DispatchTask dispatchTask = (DispatchTask) this.second;
        Cache cache = (Cache) objectHolder.value;
        DescriptorCopy descriptorCopy = dispatchTask.descriptor;
        String str = descriptorCopy.workSpecId;
        ArrayList arrayList = new ArrayList<>();
        WorkDatabase workSpecStore = cache.workDatabase;
        WorkNameCallable lookup = new WorkNameCallable(cache, arrayList, str);
        // The lookup callable also receives arrayList, which is later passed to ExecutionRequest.
        WorkSpec workSpecEntry = (WorkSpec) workSpecStore.runInTransaction(lookup);
        if (workSpecEntry == null) {
            Logger.get().warning(Cache.TAG, "Didn't find WorkSpec for id " + descriptorCopy);
            ((WorkExecutor) cache.taskExecutor.callbackExecutor).execute(new TaskRunnable2(cache, descriptorCopy, (byte) 11));
            return;
        }
        // The nested lock on the same object is re-entrant and does not block.
        synchronized (cache.lock) {
            boolean enqueued;
            synchronized (cache.lock) {
                enqueued = cache.findEntry(str) != null;
            }
            // startWork puts an entry and its token set together under this lock, and each set
            // starts with one task.
            if (enqueued) {
                Set existing = (Set) cache.tokens.get(str);
                // When the generation matches the current run, the task joins its token set and no
                // second run starts. A different generation goes to the kind 11 TaskRunnable2
                // instead.
                if (((DispatchTask) existing.iterator().next()).descriptor.generation == descriptorCopy.generation) {
                    existing.add(dispatchTask);
                    Logger.get().debug(Cache.TAG, "Work " + descriptorCopy + " is already enqueued for processing");
                } else {
                    ((WorkExecutor) cache.taskExecutor.callbackExecutor).execute(new TaskRunnable2(cache, descriptorCopy, (byte) 11));
                }
                return;
            }
            // A request whose generation differs from the stored WorkSpec's never starts a run.
            if (workSpecEntry.getGeneration() != descriptorCopy.generation) {
                ((WorkExecutor) cache.taskExecutor.callbackExecutor).execute(new TaskRunnable2(cache, descriptorCopy, (byte) 11));
                return;
            }
            ExecutionRequest executionRequest = new ExecutionRequest(cache.appContext, cache.config, cache.taskExecutor, cache, cache.workDatabase, workSpecEntry, arrayList);
            CacheEntry cacheEntry = new CacheEntry(executionRequest);
            CoroutineDispatcher taskDispatcher = (CoroutineDispatcher) cacheEntry.taskExecutor.dispatcher;
            ChannelHolder channelHolder = new ChannelHolder(null);
            CoroutineContext jobContext = CoroutineIntrinsics.combine(taskDispatcher, channelHolder);
            EntryRunner entryRunner = new EntryRunner(cacheEntry, null, (byte) 1);
            CoroutineStart startMode = CoroutineStart.DEFAULT;
            // EntryRunner runs in a coroutine on the task dispatcher with CoroutineStart.DEFAULT,
            // and that coroutine is wrapped as a FutureHandle.
            FutureHandle futureHandle = AsyncUtils.toFuture(new CoroutineBuilder(jobContext, startMode, entryRunner));
            TaskRunnable taskRunnable = new TaskRunnable(cache, futureHandle, cacheEntry, (byte) 5);
            WorkExecutor workExecutor = (WorkExecutor) cache.taskExecutor.callbackExecutor;
            // Completion goes to a kind 5 TaskRunnable on the callback executor. That task takes
            // cache.lock, so if it runs on another thread it waits until the entry and tokens
            // below are stored.
            futureHandle.future.addListener(taskRunnable, workExecutor);
            cache.entries.put(str, cacheEntry);
            HashSet hashSet = new HashSet<>();
            hashSet.add(dispatchTask);
            cache.tokens.put(str, hashSet);
        }
        // Logged after the lock is released.
        Logger.get().debug(Cache.TAG, new StringBuilder(Cache.class.getSimpleName()).append(": processing ").append(descriptorCopy).toString());
    }
}
