/*
 * Runs one of several unrelated deferred actions, chosen by the kind byte fixed at construction,
 * and uses target and payload as that action's two operands cast to the types it needs. Callers
 * must pair each kind with operands of matching types, or run throws ClassCastException. Unlisted
 * kinds export a year of hourly chart rows as CSV. The other kinds drive work scheduling, serial
 * executors, coroutine continuations, activity recreation and popup menus. Only target can change
 * after construction, and the serial draining branch uses it to hold the next queued runnable.
 */
package unnamed;

import androidx.work.Logger;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.TypeCalculationPerYear;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.TimeZone;

import androidx.core.util.Consumer;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run: values 0 to 11 have their own cases, and any other value goes to
     * the CSV export in the default branch.
     */
    public final byte kind;
    /**
     * Not final because kind 7 replaces it with each runnable it polls from the queue.
     */
    public Object target;
    public final Object payload;
    /**
     * The work item this task starts, when it serves as a start token.
     */
    public DescriptorCopy descriptor;

    /**
     * The marker flag is not stored; it only gives this constructor a signature distinct from the
     * other one, which takes payload first.
     */
    public DispatchTask(Object target, Object payload, byte kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object payload, Object target, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Stays null unless kind 11 finds a cache entry for its key.
        JobRecord runningRecord = null;
        switch (this.kind) {
            default: {
                // Builds one CSV row per hour of the selected year, then asks where to save the file.
                TypeCalculationPerYear calculationPerYear = (TypeCalculationPerYear) this.payload;
                ChartViewModel chartViewModel = (ChartViewModel) this.target;
                int year = calculationPerYear.startYear;
                Calendar calendar = Calendar.getInstance();
                // Starts at midnight on January 1 of startYear; field 14 is Calendar.MILLISECOND,
                // cleared so every row falls on a whole hour.
                calendar.set(year, 0, 1, 0, 0, 0);
                calendar.set(14, 0);
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The output accumulates in csvHeader itself: it starts as the header line, and
                // each loop pass appends one row.
                calculationPerYear.csvHeader = "Year;Month;Day;Hour;Type;Authority;Profile;Definition;Cross;Channels;Centers;Gates;Sun(Design);Earth(Design);Moon(Design);North(Design);South(Design);Mercury(Design);Venus(Design);Mars(Design);Jupiter(Design);Saturn(Design);Uranus(Design);Neptune(Design);Pluto(Design)\n";
                // Field 1 is YEAR, so the loop ends once the hourly steps roll into the next year,
                // giving 8760 rows for a common year and 8784 for a leap year.
                while (calendar.get(1) <= year) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Computes a fresh chart for the Julian day of the current hour.
                    ChartData chartData = ChartData.createChart(calculationPerYear, AstroUtils.toJulianDay(calendar), chartViewModel, new ChartData());
                    stringBuilder.append(calendar.get(1));
                    stringBuilder.append(";");
                    // Calendar months are zero-based, so adding 1 writes 1 to 12.
                    stringBuilder.append(calendar.get(2) + 1);
                    stringBuilder.append(";");
                    stringBuilder.append(calendar.get(5));
                    stringBuilder.append(";");
                    stringBuilder.append(calendar.get(11));
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.firstGateLabel);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.secondGateLabel);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.profileCode);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.authority);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.typeName);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.gateList);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.designedChannels);
                    stringBuilder.append(";");
                    stringBuilder.append(chartData.lineCodes);
                    stringBuilder.append(";");
                    int index = 0;
                    // Walks every column of stateGrid: row 1 supplies the five dot-separated
                    // values before the parentheses, and row 0 the five inside them, each cell
                    // ending with a semicolon.
                    while (index < chartData.stateGrid[0].length) {
                        Planet planet = chartData.stateGrid[1][index];
                        Planet planet2 = chartData.stateGrid[0][index];
                        stringBuilder.append(planet.sign.index);
                        stringBuilder.append(".");
                        stringBuilder.append(planet.signStart);
                        stringBuilder.append(".");
                        stringBuilder.append(planet.signEnd);
                        stringBuilder.append(".");
                        stringBuilder.append(planet.level);
                        stringBuilder.append(".");
                        stringBuilder.append(planet.houseEnd);
                        stringBuilder.append("(");
                        stringBuilder.append(planet2.sign.index);
                        stringBuilder.append(".");
                        stringBuilder.append(planet2.signStart);
                        stringBuilder.append(".");
                        stringBuilder.append(planet2.signEnd);
                        stringBuilder.append(".");
                        stringBuilder.append(planet2.level);
                        stringBuilder.append(".");
                        stringBuilder.append(planet2.houseEnd);
                        stringBuilder.append(");");
                        index++;
                    }
                    stringBuilder.append("\n");
                    // Field 11 is HOUR_OF_DAY; add carries into day, month and year, and that
                    // carry is what eventually ends the loop.
                    calendar.add(11, 1);
                    calculationPerYear.csvHeader = calculationPerYear.csvHeader + stringBuilder;
                    // Logs the time after it has advanced, with the month still zero-based.
                    Log.i("Datum", calendar.get(1) + "." + calendar.get(2) + "." + calendar.get(5) + ":" + calendar.get(11) + " " + chartData.designedChannels);
                }
                // Opens the system document picker for a CSV destination and suggests the year as
                // the file name.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.TITLE", year + ".csv");
                calculationPerYear.viewModelDelegate.launch(intent);
                return;
            }
            case 11: {
                Cache cache = ((TaskHolder) this.payload).cache;
                String key = (String) this.target;
                // Reads the entry under the cache's own lock and releases it before taking the
                // holder's lock, so this branch never holds both locks at once.
                Object lock = cache.lock;
                synchronized (lock) {
                    CacheEntry cacheEntry = cache.get(key);
                    if (cacheEntry != null) {
                        runningRecord = cacheEntry.value;
                    }
                }
                // Only records whose constraints differ from Constraints.DEFAULT are registered; a
                // missing entry or default constraints ends the task with no effect.
                if (runningRecord != null && !java.util.Objects.equals(Constraints.DEFAULT, runningRecord.constraints)) {
                    // Both maps are keyed by the same work reference and filled under one lock, so
                    // a record and its tracked job appear together.
                    Object holderLock = ((TaskHolder) this.payload).lock;
                    synchronized (holderLock) {
                        ((TaskHolder) this.payload).descriptors.put(ChartHelper.toWorkRef(runningRecord), runningRecord);
                        TaskHolder holder = (TaskHolder) this.payload;
                        TrackedJob trackedJob = new TrackedJob(holder.tracker, runningRecord, (CoroutineDispatcher) holder.taskExecutor.dispatcher, holder);
                        ((TaskHolder) this.payload).jobs.put(ChartHelper.toWorkRef(runningRecord), trackedJob);
                    }
                }
                return;
            }
            case 10: {
                // The finally block schedules the next queued task even when the payload throws,
                // so one failing task does not stall the serial queue; the exception still
                // propagates.
                try {
                    ((Runnable) this.payload).run();
                    return;
                }
                finally {
                    Object lock = ((SerialExecutor) this.target).lock;
                    synchronized (lock) {
                        ((SerialExecutor) this.target).scheduleNext();
                    }
                }
            }
            case 9: {
                ((CoroutineContinuation) this.payload).process((ExecutorDispatcher) this.target);
                return;
            }
            case 8: {
                ((Consumer) this.target).accept(this.payload);
                return;
            }
            case 7: {
                SerialExecutor serialExecutor = (SerialExecutor) this.payload;
                CoroutineDispatcher coroutineDispatcher = serialExecutor.dispatcher;
                // Drains the queue on the current thread: it runs target, polls the next runnable
                // and repeats until the queue is empty.
                int count = 0;
                do {
                    try {
                        ((Runnable) this.target).run();
                    }
                    catch (Throwable throwable) {
                        // A throwing task is reported to the coroutine exception handler, and the
                        // loop continues with the next one.
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    Runnable next = serialExecutor.poll();
                    if (next == null) return;
                    this.target = next;
                    ++count;
                    // After 16 tasks, hand the thread back if the dispatcher wants it.
                    if (count >= 16 && coroutineDispatcher.isDispatchNeeded(EmptyContext.INSTANCE)) break;
                } while (true);
                // Reached only after the break. Re-dispatching this same task resumes it with the
                // already polled target, so no task is lost while other work gets the thread.
                coroutineDispatcher.dispatch(EmptyContext.INSTANCE, this);
                return;
            }
            case 6: {
                ((CoroutineContinuation) this.target).process((StartCommand) this.payload);
                return;
            }
            case 5: {
                WorkEnqueuer workEnqueuer = (WorkEnqueuer) this.payload;
                JobRecord jobRecord = (JobRecord) this.target;
                Logger.get().info(WorkEnqueuer.TAG, "Scheduling work " + jobRecord.id);
                workEnqueuer.scheduler.schedule(jobRecord);
                return;
            }
            case 4: {
                SwipeDismissHandler swipeDismissHandler = (SwipeDismissHandler) this.target;
                Typeface typeface = (Typeface) this.payload;
                AppUtils appUtils = (AppUtils) swipeDismissHandler.state;
                // Nothing to do once the handler's state is gone.
                if (appUtils == null) return;
                appUtils.applyTypeface(typeface);
                return;
            }
            case 3: {
                Object token = this.payload;
                Object thread = this.target;
                try {
                    // Prefers the three-argument method in d, which also passes a reason string,
                    // and falls back to e without it when d is null.
                    Method method = ActivityRecreator.d;
                    if (method != null) {
                        method.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ActivityRecreator.e.invoke(thread, token, Boolean.FALSE);
                    return;
                }
                catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed, and other throwables
                    // are only logged.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null
                            && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                    return;
                }
                catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
            }
            case 2: {
                ((Application) this.target).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.payload);
                return;
            }
            case 1: {
                ((ActivityCallbacks) this.target).pendingActivity = this.payload;
                return;
            }
            // Kind 0 has no body and falls through to the popup code after the switch; only this
            // case reaches that code, since every other branch returns.
            case 0: 
        }
        AnchoredPopupHelper popupHelper = (AnchoredPopupHelper) this.target;
        PopupHost menuItem = (PopupHost) this.payload;
        if (menuItem.menu != null) {
            menuItem.menu.changeMenuMode();
        }
        View menuWidget = (View) menuItem.menuView;
        // The popup is shown only while the menu view is attached to a window, and it becomes
        // overflowPopup only if tryShow succeeds.
        if (menuWidget != null && menuWidget.getWindowToken() != null) {
            if (popupHelper.tryShow()) {
                menuItem.overflowPopup = popupHelper;
            }
        }
        // Cleared in every outcome, marking the pending open request as handled.
        menuItem.pendingOpen = null;
    }
}
