/*
 * Runs one of twenty-three unrelated actions chosen by the kind byte, casting the stored target to
 * the type that action expects. Kinds 0 to 21 each have their own case, and every other value
 * falls through to the default. The cases share no state: each works only on its own target and on
 * static singletons such as the animation scheduler. A target of the wrong type for its kind fails
 * with a ClassCastException when run. The largest branches step spring animations by one frame,
 * load emoji font metadata, prerender charts into a cache, and release a stored offline license
 * over the network.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import de.TELVORIO.HumanDesignOffline.AddCityActivity;
import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase;
import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase_Impl;
import de.TELVORIO.HumanDesignOffline.HumanDesignApp;
import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.InformationIncarnation;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ModeRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public ModeRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public ModeRunnable(Object host, Object extras, byte kind) {
        this.kind = kind;
        this.target = host;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Shows a short toast (duration 0 is LENGTH_SHORT) and then closes the screen.
                AddCityActivity activity = (AddCityActivity) target;
                Toast.makeText(activity, "Stadt erfolgreich gespeichert", 0).show();
                activity.finish();
                return;
            case 1: {
                // Advances every registered spring animation by one frame, then posts a new frame
                // callback while any animations remain.
                AnimationScheduler choreographer = (AnimationScheduler) target;
                // One timestamp is taken for the whole pass, so every animation in this frame
                // measures its step from the same time.
                long dispatchStartTimeMs = SystemClock.uptimeMillis();
                ArrayList callbacks = choreographer.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    PhysicsAnimation animation = (PhysicsAnimation) callbacks.get(i);
                    if (animation == null) {
                        continue;
                    }
                    // An animation with a recorded start time waits until that time has passed;
                    // once it is due, its entry is removed so later frames skip this check.
                    TimedCallbackMap delayedStartTimes = choreographer.delayedStartTimes;
                    Long startTime = (Long) delayedStartTimes.get(animation);
                    if (startTime != null) {
                        if (startTime >= currentTime) {
                            continue;
                        }
                        delayedStartTimes.remove(animation);
                    }
                    long lastFrameTime = animation.lastFrameTime;
                    // A lastFrameTime of zero marks an animation that has not had a frame yet:
                    // this pass only records the time and pushes the current value, so motion
                    // starts on the next frame.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = dispatchStartTimeMs;
                        animation.setPropertyValue(animation.value);
                        continue;
                    }
                    animation.lastFrameTime = dispatchStartTimeMs;
                    // Elapsed time is divided by the system duration scale: with 16 ms elapsed and
                    // a scale of 0.5, the spring steps 32 ms. A scale of zero gives the largest
                    // int, so the spring moves essentially to rest in one step.
                    float durationScale = AnimationScheduler.getInstance().durationScale;
                    long deltaT = durationScale == 0.0f
                            ? 2147483647L
                            : (long) ((dispatchStartTimeMs - lastFrameTime) / durationScale);
                    boolean endRequested = animation.endRequested;
                    float pendingPosition = animation.pendingPosition;
                    boolean finished;
                    // An end request snaps straight to the final position, first adopting any
                    // pending target, and ends the animation without stepping the spring.
                    if (endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                        }
                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0f;
                        animation.endRequested = false;
                        finished = true;
                    } else {
                        SpringModel spring = animation.spring;
                        float value = animation.value;
                        float velocity = animation.velocity;
                        float newValue;
                        if (pendingPosition != Float.MAX_VALUE) {
                            // Advance half the frame towards the old target, then the rest towards the new one
                            long halfDeltaT = deltaT / 2L;
                            MotionState halfState = spring.updateValues(value, velocity, halfDeltaT);
                            SpringModel updatedSpring = animation.spring;
                            updatedSpring.finalPosition = animation.pendingPosition;
                            animation.pendingPosition = Float.MAX_VALUE;
                            MotionState fullState = updatedSpring.updateValues(halfState.value, halfState.velocity, halfDeltaT);
                            newValue = fullState.value;
                            animation.value = newValue;
                            animation.velocity = fullState.velocity;
                        } else {
                            MotionState state = spring.updateValues(value, velocity, deltaT);
                            newValue = state.value;
                            animation.value = newValue;
                            animation.velocity = state.velocity;
                        }
                        // Keeps the value within the float range, from -Float.MAX_VALUE to
                        // Float.MAX_VALUE.
                        float max = Math.max(newValue, -3.4028235E38f);
                        animation.value = max;
                        animation.value = Math.min(max, Float.MAX_VALUE);
                        float currentVelocity = animation.velocity;
                        SpringModel currentSpring = animation.spring;
                        // The animation settles only when both its speed and its distance to the
                        // final position are under the spring's thresholds; it is then snapped
                        // exactly onto the target.
                        if (Math.abs(currentVelocity) < currentSpring.velocityThreshold
                                && Math.abs(animation.value - ((float) currentSpring.finalPosition)) < currentSpring.valueThreshold) {
                            animation.value = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0f;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    // Clamped again because the end-request path sets the value without passing
                    // through the earlier clamp.
                    float min = Math.min(animation.value, Float.MAX_VALUE);
                    animation.value = min;
                    animation.value = Math.max(min, -3.4028235E38f);
                    animation.setPropertyValue(animation.value);
                    // A finished animation is marked not running, loses any delayed start and
                    // leaves the scheduler's list. Its lastFrameTime is reset to zero, so a
                    // restart takes the first-frame path again.
                    if (finished) {
                        ArrayList endListeners = animation.endListeners;
                        animation.running = false;
                        AnimationScheduler scheduler = AnimationScheduler.getInstance();
                        scheduler.delayedStartTimes.remove(animation);
                        ArrayList schedulerCallbacks = scheduler.callbacks;
                        int indexOf = schedulerCallbacks.indexOf(animation);
                        if (indexOf >= 0) {
                            // The slot is set to null rather than removed, so later entries keep
                            // their positions while the loop may still be walking the list;
                            // listDirty defers compaction until after the loop.
                            schedulerCallbacks.set(indexOf, null);
                            scheduler.listDirty = true;
                        }
                        animation.lastFrameTime = 0L;
                        for (int j = 0; j < endListeners.size(); j++) {
                            if (endListeners.get(j) != null) {
                                endListeners.get(j).getClass();
                                throw null;
                            }
                        }
                        // Walking backwards lets null entries be removed without skipping the
                        // element that shifts into a removed slot.
                        for (int j = endListeners.size() - 1; j >= 0; j--) {
                            if (endListeners.get(j) == null) {
                                endListeners.remove(j);
                            }
                        }
                    }
                }
                // Compaction happens once per frame, and only when listDirty is set, as it is
                // after an animation finishes.
                if (choreographer.listDirty) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    // When no animations are left on API 33 or later, the duration-scale listener
                    // is unregistered and its reference dropped.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DatabaseHolder databaseHolder = choreographer.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) databaseHolder.listener);
                        databaseHolder.listener = null;
                    }
                    choreographer.listDirty = false;
                }
                // Another frame is requested only while animations remain, so the loop stops by
                // itself once all of them have finished.
                if (callbacks.size() > 0) {
                    Choreographer.getInstance().postFrameCallback(new FrameCallbackTask(choreographer.frameTask));
                }
                return;
            }
            case 2:
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                // Setting the alignment again rebuilds the keylines.
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                return;
            case 3:
                ((EndIconFadeDelegate) target).animateToState(true);
                return;
            case 4:
                // The pending task runs at most once. It is cleared only after it returns, so if
                // it throws, it stays set.
                PreDrawExecutor preDrawExecutor = (PreDrawExecutor) target;
                Runnable runnable = preDrawExecutor.pendingTask;
                if (runnable != null) {
                    runnable.run();
                    preDrawExecutor.pendingTask = null;
                    return;
                }
                return;
            case 5:
                // The activity's own back handling, as when no back callback takes the press.
                ((ComponentActivity) target).onBackPressed();
                return;
            case 6:
                // Copies whether the dropdown popup is open into both the icon's checked state and
                // the tapped flag.
                SettingsHolder settingsHolder = (SettingsHolder) target;
                boolean isPopupShowing = settingsHolder.dropdownView.isPopupShowing();
                settingsHolder.setIconChecked(isPopupShowing);
                settingsHolder.tapped = isPopupShowing;
                return;
            case 7: {
                FontMetadataLoader loader = (FontMetadataLoader) target;
                // A cleared callback means nothing is waiting for the result, so the load is
                // skipped entirely; every read of the callback happens under the lock.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontsContractCompat.FontInfo fontResult = loader.fetchFont();
                    int resultCode = fontResult.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception and is reported through
                    // onFailed below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataStore;
                    try {
                        int depth = Build.VERSION.SDK_INT;
                        // The trace sections are nested. Each catch ends its own section before
                        // rethrowing, so every beginSection is matched on both the success and the
                        // failure paths.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fontResult};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        // Building the metadata needs both the typeface and a memory-mapped buffer
                        // of the font file; if either is missing, it is an error.
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.context, null, fontResult.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataStore = MetadataRepo.create(typeface, buffer);
                        } catch (Throwable th) {
                            int createDepth = Build.VERSION.SDK_INT;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int depth = Build.VERSION.SDK_INT;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // during the load. An exception thrown by onLoaded is caught below and
                    // reported to onFailed.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataStore);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (loader.lock) {
                    EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                // cleanUp runs after the failure callback, just as it does on the success path.
                loader.cleanUp();
                return;
            }
            case 8:
                HostFragment fragment = (HostFragment) target;
                // Hands the saved bundle to the view owner's saved-state controller, then clears
                // the field so this fragment no longer holds the bundle or hands it over again.
                ViewOwner viewOwner = fragment.viewLifecycleOwner;
                Bundle savedState = fragment.savedViewState;
                viewOwner.savedStateController.performRestore(savedState);
                fragment.savedViewState = null;
                return;
            case 9:
                HumanDesignApp humanDesignApp = (HumanDesignApp) target;
                // Renders a chart for each stored chart entry and caches the result under the
                // entry's longitude value.
                ConcurrentHashMap concurrentHashMap = humanDesignApp.cache;
                try {
                    // Queries all charts from the Room database on the calling thread through
                    // performBlocking.
                    List allCharts = (List) androidx.room.util.DBUtil.performBlocking(
                            (ChartRoomDatabase_Impl) ChartRoomDatabase.getDatabase(humanDesignApp).chartDao().database,
                            true, false, new ChartQuery((byte) 1));
                    SynchronizedFormat newInstance = SynchronizedFormat.createWithName(humanDesignApp.getFilesDir() + File.separator + "/ephe");
                    for (ChartData chartData : (List<ChartData>) allCharts) {
                        double d = chartData.longitude;
                        // Entries whose longitude value already has a cached render are skipped,
                        // so repeated runs, and charts that share a value, render only once.
                        if (!concurrentHashMap.containsKey(d)) {
                            Planet[] computeBodies = Planet.computeBodies(newInstance, d, false, humanDesignApp.dataSets);
                            // A second body set is computed for a time derived from the first
                            // body's longitude plus 272, wrapped into 0 to 360: a longitude of 100
                            // gives 372 % 360 = 12.
                            Planet[][] planetArr = {Planet.computeBodies(newInstance, AstroUtils.getDesignTime((computeBodies[0].longitude + 272.0d) % 360.0d, d, newInstance), true, humanDesignApp.dataSets), computeBodies};
                            Planet[] personalities = planetArr[0];
                            Planet[] designs = planetArr[1];
                            ChartLayoutUtils.applyActivations(personalities, designs, personalities, designs);
                            Channel[] findChannelsForSides = Channel.findChannelsForSides(personalities, designs, true);
                            concurrentHashMap.put(d, ChartRenderer.render(humanDesignApp, personalities, designs, findChannelsForSides));
                        }
                    }
                    return;
                } catch (Exception e2) {
                    Log.e("HumanDesignApp", "Prerender-Fehler: " + e2.getMessage());
                    return;
                }
            case 10:
                InformationGate informationGate = (InformationGate) target;
                // Both information screens apply the same premium-status update to their own view
                // model.
                ExtrasKey.applyPremiumStatus(informationGate, informationGate.viewModel);
                return;
            case 11:
                InformationIncarnation informationIncarnation = (InformationIncarnation) target;
                ExtrasKey.applyPremiumStatus(informationIncarnation, informationIncarnation.viewModel);
                return;
            case 12:
                Job job = (Job) target;
                // A null job is ignored; otherwise the job is cancelled with no cause.
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 13:
                MaterialButton materialButton = (MaterialButton) target;
                materialButton.invalidate();
                return;
            case 14:
                EmptyChartState chartState = (EmptyChartState) target;
                ItemActionHandler handler = (ItemActionHandler) chartState.handler;
                if (handler != null) {
                    // Forwards the stored menu item and view to the handler with the flag set to
                    // true; a null handler makes this a no-op.
                    handler.onItemAction((MenuItemImpl) chartState.item, (View) chartState.view, true);
                }
                return;
            case 15:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) target;
                LifecycleRegistry registry = lifecycleTracker.registry;
                // With no resumed activities, the process moves to paused. It moves on to stopped
                // only if no activity is started either and the pause was sent, so pause always
                // comes before stop. For example, resumedCount 0 and startedCount 1 dispatches
                // only ON_PAUSE.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 16:
                PurchasesActivity purchasesActivity = (PurchasesActivity) target;
                // Reads the stored license code from private preferences; mode 0 is MODE_PRIVATE.
                SharedPreferences sp = purchasesActivity.getApplicationContext().getSharedPreferences("offline_license", 0);
                String code = sp.getString("code", null);
                boolean released = true;
                // Without a stored code there is nothing to release, and the result counts as
                // released without any network call.
                if (code != null) {
                    try {
                        // Posts the code and this device's id to the release endpoint; only the
                        // status of the returned response is used.
                        int status = StringUtils.postJson(purchasesActivity, "/api/offline-license/release-self", new JSONObject()
                                .put("code", code)
                                .put("device", StringUtils.getDeviceId(purchasesActivity))).code;
                        // Status 200 and status 404 both count as released: the stored token and
                        // code are removed and ended is reset to false. Any other status, or any
                        // exception, keeps the local data and reports failure.
                        if (status == 200 || status == 404) {
                            sp.edit()
                                    .remove("token")
                                    .remove("code")
                                    .putBoolean("ended", false)
                                    .apply();
                        } else {
                            released = false;
                        }
                    } catch (Exception e3) {
                        released = false;
                    }
                }
                // The outcome is handed to the UI thread, where view updates are allowed.
                purchasesActivity.runOnUiThread(new UiRunnable2((byte) 0, purchasesActivity, released));
                return;
            case 17:
                ((ChartViewModel) target).applyPurchase("free");
                return;
            case 18:
                RefreshTracker refreshTracker = (RefreshTracker) target;
                int observerCount = refreshTracker.observerCount;
                boolean hasObservers = observerCount > 0;
                // compareAndSet runs first, so the pending flag is set even when there are no
                // observers. A refresh is launched only when this call flipped the flag and
                // observers exist, which allows at most one launch until the flag is reset.
                if (refreshTracker.refreshPending.compareAndSet(false, true) && hasObservers) {
                    CoroutineScope scope = refreshTracker.config.getCoroutineScope();
                    // A scope that was never set ends in Kotlin's uninitialized-property
                    // exception.
                    if (scope == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    BuildersKt.launch(scope, refreshTracker.refreshContext, CoroutineStart.DEFAULT, new RefreshTask(refreshTracker, null, (byte) 0));
                    return;
                }
                return;
            case 19:
                SettlingTracker settlingTracker = (SettlingTracker) target;
                // posted is cleared first, so a new settle step can be posted from within this
                // run.
                settlingTracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                ViewDragHelper dragHelper = settlingTracker.dragHelper;
                // While the drag helper is still moving the view, settling continues toward the
                // same target. Once it stops, a behavior still in state 2 is switched to the
                // target state.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.getState() == 2) {
                        sideSheetBehavior.setState(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            case 20:
                View view = ((DetachableView) target).view;
                ViewParent parent = view.getParent();
                // Only a ViewGroup parent can remove the view; a detached view, or a parent of
                // another type, leaves it untouched.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 21:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                // Requests a new layout pass for the field's edit text.
                textInputLayout.getEditText().requestLayout();
                return;
            default:
                // Every kind outside 0 to 21, including negative bytes, lands here. The zone field
                // takes focus, and the soft keyboard is shown if the input method service is
                // available.
                TransitActivity activity2 = (TransitActivity) target;
                activity2.zoneEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity2.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(activity2.zoneEditText, 0);
                    return;
                }
                return;
        }
    }
}
