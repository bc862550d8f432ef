/*
 * A Runnable that carries two untyped objects and a kind byte; `run` casts them according to the
 * kind and performs one of seventeen numbered tasks or a default one. Some kinds do blocking work
 * and then post to the UI thread. Kind 1 reads a remote version file and posts a version-check or
 * failure task. Kind 12 posts a license activation and posts a kind 13 TaskRunnable2 that shows
 * the outcome on the purchases screen. The default kind and kind 2 run a command and then always
 * advance a SerialExecutor. The casts are unchecked, so objects that do not match the kind fail
 * with ClassCastException.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.work.impl.WorkManagerImpl;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;

import de.TELVORIO.HumanDesignOffline.AddCityActivity;
import de.TELVORIO.HumanDesignOffline.CityDatabase;
import de.TELVORIO.HumanDesignOffline.CityDatabase_Impl;
import de.TELVORIO.HumanDesignOffline.HumanDesignApp;
import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the kind at 8 for a pending-operation list and one operation. The controller argument
     * is not stored.
     */
    public TaskRunnable2(ArrayList operations, PendingOperation operation, EffectsController controller) {
        this.kind = 8;
        this.first = operations;
        this.second = operation;
    }

    @Override
    public final void run() {
        Object exception;
        Object privateResult;

        switch (kind) {
            // Serial-executor step: the `finally` block makes sure the next queued task is
            // scheduled even if this task throws, so the queue keeps moving.
            default:
                Runnable task = (Runnable) this.first;
                SerialExecutor executor = (SerialExecutor)this.second;

                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            case 0:
                AddCityActivity activityA = (AddCityActivity)this.first;
                CityRecord entity = (CityRecord)this.second;
                CityDao cityDao = CityDatabase.getInstance(activityA).cityDao();
                // The database work runs synchronously on the calling thread, and the UI runnable
                // on the next line is posted only after it returns.
                androidx.room.util.DBUtil.performBlocking((CityDatabase_Impl) cityDao.database, false, true, new CityDaoTask(cityDao, entity, (byte)1));
                // Posted only after performBlocking has returned.
                activityA.runOnUiThread(new ModeRunnable(activityA, (byte)0));
                return;
            case 1:
                OptionScreen screen = (OptionScreen)this.first;
                ChartHelpers helper = (ChartHelpers)this.second;
                HttpURLConnection connection;
                try {
                    // The address is a string resource followed by a fixed path. A failure while
                    // building the URL or opening the connection is reported through
                    // VersionCheckFailedTask.
                    connection = (HttpURLConnection)new URL(screen.getString(2131954641) + "/downloads/offline-app.json").openConnection();
                    // Connect and read are each limited to 5,000 ms, so a dead server ends in the
                    // failure path instead of hanging this thread.
                    connection.setConnectTimeout(5_000);
                    connection.setReadTimeout(5_000);
                } catch(Exception e) {
                    screen.runOnUiThread(new VersionCheckFailedTask(helper));
                    return;
                }

                JSONObject json;
                long versionCode;
                long minVersionCode;
                long installedVersion;
                String versionName;
                PackageInfo packageArchiveInfo;
                try {
                    try {
                        // A non-200 status is thrown so that it reaches the same outer catch, and
                        // the same failure report, as network and JSON errors. The inner `finally`
                        // disconnects in every case.
                        if(connection.getResponseCode() != 200) {
                            throw new IllegalStateException("keine Versionsdatei");
                        }

                        json = new JSONObject(StringUtils.readStream(connection.getInputStream()));
                    } finally {
                        connection.disconnect();
                    }
                } catch(Exception e) {
                    screen.runOnUiThread(new VersionCheckFailedTask(helper));
                    return;
                }

                try {
                    // Missing fields fall back to 0 and the empty string instead of failing.
                    versionCode = json.optLong("versionCode", 0L);
                    minVersionCode = json.optLong("minVersionCode", 0L);
                    versionName = json.optString("versionName", "");
                    packageArchiveInfo = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0);
                    // From API 28 the long version code is read; older platforms give the int
                    // versionCode widened to long.
                    installedVersion = (long)Build.VERSION.SDK_INT >= 28L ? PackageInfoCompat.getLongVersionCode(packageArchiveInfo) : (long)packageArchiveInfo.versionCode;
                    // The installed, minimum and latest version codes go to the UI thread together
                    // with the version name.
                    screen.runOnUiThread(new VersionCheckTask(screen, installedVersion, minVersionCode, versionCode, versionName, helper));
                } catch(Exception e) {
                    screen.runOnUiThread(new VersionCheckFailedTask(helper));
                }
                return;
            case 2:
                SerialExecutor serialExecutor = (SerialExecutor)this.first;
                Runnable command = (Runnable)this.second;

                try {
                    command.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                return;
            case 3:
                WorkManagerImpl wm = (WorkManagerImpl)this.first;
                String workId = ((UUID)this.second).toString();
                PathDataParser.cancelWork(wm, workId);
                return;
            case 4:
                ((ArrayAdapter)this.first).add(((BaseActivity)this.second).getResources().getString(2131954602));
                return;
            case 5:
                ((ArrayAdapter)this.first).add(((StringBuilder)this.second).toString());
                return;
            case 6:
                BaseActivity baseActivity = (BaseActivity)this.first;
                OnBackPressedDispatcher backHandlerRegistry = (OnBackPressedDispatcher)this.second;
                baseActivity.getLifecycle().addObserver(new BackCallbackObserver(backHandlerRegistry, baseActivity));
                return;
            case 7:
                // Every job is checked against the tracker's shared spec. A constrained check
                // yields an UnmetConstraint carrying its reason, otherwise the shared
                // MetConstraint instance, and the state is sent to that job's sink.
                Iterator constraintTracker = ((List)this.first).iterator();
                ServiceLocator workConstraintsTracker = (ServiceLocator) this.second;
                while(constraintTracker.hasNext()) {
                    privateResult = constraintTracker.next();
                    ConstraintJob awaitConstraintsJob = (ConstraintJob)privateResult;
                    Object spec = workConstraintsTracker.spec;
                    ConstraintCheck awaitConstraints = awaitConstraintsJob.check;

                    ConstraintState awaitConstraintsAvoided;
                    if (awaitConstraints.isConstrained(spec)) {
                        awaitConstraintsAvoided = new UnmetConstraint(awaitConstraints.reason());
                    } else {
                        awaitConstraintsAvoided = MetConstraint.INSTANCE;
                    }

                    StateSink awaitJob = awaitConstraintsJob.sink;
                    awaitJob.send(awaitConstraintsAvoided);
                }

                return;
            case 8:
                ArrayList pendingAnimations = (ArrayList)this.first;
                PendingOperation animation = (PendingOperation)this.second;
                // The operation is applied only if it is still pending and is removed first, so
                // running the same task again does nothing.
                if (pendingAnimations.contains(animation)) {
                    pendingAnimations.remove(animation);
                    View view = animation.target.getView();
                    int finalState = animation.finalState;
                    ActivityUtils.applyState(view, finalState);
                    return;
                }

                return;
            case 9:
                ArrayList viewsToAnimate = (ArrayList)this.first;
                View rootLayout = (View)this.second;
                // A layout listener is registered only when there are views to animate.
                if (!viewsToAnimate.isEmpty()) {
                    ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new LayoutWaiter(viewsToAnimate, rootLayout));
                }

                return;
            case 10:
                OptionScreen context = (OptionScreen)this.first;
                String tappedText = (String)this.second;
                if (context.marqueeView != null) {
                    context.setMarqueeText(tappedText);
                }
                return;
            case 11:
                Cache cache = (Cache)this.first;
                DescriptorCopy source = (DescriptorCopy)this.second;
                // Listeners are copied under the lock and called without it, so changes to the
                // listener list during dispatch do not affect this loop.
                synchronized(cache.lock) {
                    exception = new ArrayList(cache.listeners);
                }

                Iterator listenerIterator = ((ArrayList)exception).iterator();

                while (true) {
                    if (!listenerIterator.hasNext()) {
                        return;
                    }

                    RunCompletionListener listener = (RunCompletionListener)listenerIterator.next();
                    listener.onExecuted(source, false);
                }
            case 12:
                PurchasesActivity context1 = (PurchasesActivity)this.first;
                String code = (String)this.second;
                ActivationResult activationResult;
                // Without a server base no request is made, and the result is status 5 with no
                // device limit.
                if (StringUtils.getServerBase(context1) == null) {
                    activationResult = new ActivationResult(5, 0, Collections.EMPTY_LIST);
                } else {
                    try {
                        // The request body sends the entered code, the device id and the device
                        // name.
                        JsonResponse response = StringUtils.postJson(context1, "/api/offline-license/activate", (new JSONObject()).put("code", code).put("device", StringUtils.getDeviceId(context1)).put("name", StringUtils.getDeviceName()));
                        exception = response.data;
                        exception = (JSONObject)exception;
                        // `max` is read before the status switch so that every status carries it;
                        // it is 0 when absent.
                        int global500MaxDevices = ((JSONObject)exception).optInt("max", 0);

                        // Status mapping: 200 gives 1 if the token verifies and otherwise 5; 409
                        // gives 4 with the device list; 403 gives 3; 503 gives 5; any other code
                        // gives 2.
                        switch (response.code) {
                            default:
                                activationResult = new ActivationResult(2, global500MaxDevices, Collections.EMPTY_LIST);
                                break;

                            case 200:
                                // `getString` throws if `token` is missing, which lands in the
                                // generic catch as status 2.
                                String newToken = ((JSONObject)exception).getString("token");
                                String newCode = StringUtils.verifyToken(context1, newToken);

                                if (newCode != null) {
                                    long nowMillis = System.currentTimeMillis();
                                    // The editor collects code, token and check time now; they are
                                    // written together with the next-check fields in one `apply`
                                    // below.
                                    SharedPreferences.Editor shared = context1.getApplicationContext()
                                            .getSharedPreferences("offline_license", 0)
                                            .edit()
                                            .putString("code", newCode)
                                            .putString("token", newToken)
                                            .putLong("checked_at", nowMillis);

                                    long recheckHours = ((JSONObject)exception).optLong("recheckHours", 0L);

                                    // The recheck interval defaults to 30 days and is replaced by
                                    // recheckHours when positive, then clamped between 1 hour and
                                    // 90 days. Example: 2000 hours is 7,200,000,000 ms and stays;
                                    // 3000 hours is 125 days and is cut to 90.
                                    long recheckMs = 30L * 24L * 60L * 60L * 1000L;
                                    if (recheckHours > 0) {
                                        recheckMs = recheckHours * 60L * 60L * 1000L;
                                    }

                                    shared
                                            .putLong("next_check_at", nowMillis + Math.max(60L * 60L * 1000L, Math.min(90L * 24L * 60L * 60L * 1000L, recheckMs)))
                                            .putBoolean("ended", false)
                                            .apply();

                                    activationResult = new ActivationResult(1, global500MaxDevices, Collections.EMPTY_LIST);
                                }
                                else {
                                    activationResult = new ActivationResult(5, global500MaxDevices, Collections.EMPTY_LIST);
                                }
                                break;

                            case 409:
                                activationResult = new ActivationResult(4, global500MaxDevices, StringUtils.toStringList(((JSONObject)exception).optJSONArray("devices")));
                                break;

                            case 403:
                                activationResult = new ActivationResult(3, global500MaxDevices, Collections.EMPTY_LIST);
                                break;

                            case 503:
                                activationResult = new ActivationResult(5, global500MaxDevices, Collections.EMPTY_LIST);
                        }
                    }
                    catch (IOException ioException) {
                        // Network I/O failures get their own status 6; every other exception maps
                        // to 2.
                        activationResult = new ActivationResult(6, 0, Collections.EMPTY_LIST);
                    }
                    catch (Exception e) {
                        activationResult = new ActivationResult(2, 0, Collections.EMPTY_LIST);
                    }
                }

                // The result always goes to the UI thread as kind 13, whichever path produced it.
                context1.runOnUiThread(new TaskRunnable2(context1, activationResult, (byte)13));
                return;
            case 13:
                PurchasesActivity purchaseActivity = (PurchasesActivity)this.first;
                ActivationResult licenseState = (ActivationResult)this.second;
                // If the screen is closing, the result is dropped so that no views or dialogs are
                // touched.
                if (purchaseActivity.isFinishing() || purchaseActivity.isDestroyed()) {
                    return;
                }

                purchaseActivity.activateButton.setEnabled(true);
                List devices = (List) licenseState.devices;
                // The branch follows ActivityUtils.ordinal of the status, and the button is
                // re-enabled before any branch runs.
                switch (ActivityUtils.ordinal(licenseState.status)) {
                    case 3:
                        purchaseActivity.messageText.setVisibility(8);
                        // Each device id becomes a bullet row. For ids "a" and "b" this gives "•
                        // a\n• b\n", which the trim below shortens to "• a\n• b".
                        StringBuilder rows = new StringBuilder();
                        for(String deviceId : (List<String>)devices) {
                            rows.append("• ").append(deviceId).append('\n');
                        }

                        DialogBuilder dialog = new DialogBuilder(purchaseActivity);
                        DialogItemData TitleMessage = (DialogItemData)dialog.data;
                        int maxDevices = licenseState.maxDevices;

                        dialog.setTitle(2131954643);
                        TitleMessage.message = purchaseActivity
                                .getString(
                                        2131954642,
                                        Integer.valueOf(devices.size()),
                                        Integer.valueOf(maxDevices),
                                        rows.toString().trim());

                        dialog.setPositiveButton(17039370, null); // OK button
                        PurchaseDialogListener occasionScreen = new PurchaseDialogListener(purchaseActivity, (byte)0);
                        TitleMessage.secondaryButtonText = TitleMessage.context.getText(2131954653);
                        TitleMessage.secondaryButtonListener = occasionScreen;

                        dialog.show();
                        return;
                    case 4:
                        purchaseActivity.showMessage(purchaseActivity.getString(2131954637));
                        return;
                    case 2:
                        purchaseActivity.showMessage(purchaseActivity.getString(2131954638));
                        return;
                    default:
                        purchaseActivity.showMessage(purchaseActivity.getString(2131954635));
                        return;
                    case 5:
                        purchaseActivity.showMessage(purchaseActivity.getString(2131954636));
                        return;
                    case 0:
                        ((HumanDesignApp) purchaseActivity.getApplication()).purchaseManager.applyPlan(purchaseActivity.getApplication(), "premium_pack");
                        purchaseActivity.codeInput.setText("");
                        purchaseActivity.showMessage(purchaseActivity.getString(2131954627));
                        purchaseActivity.refreshLicenseState();
                        return;
                }
            case 14:
                Activity hostActivity = (Activity) this.first;
                ChartViewModel mainChartViewModel = (ChartViewModel) this.second;
                // The ModeRunnable is posted only when StringUtils.isUnlocked is false.
                if (!StringUtils.isUnlocked(hostActivity)) {
                    hostActivity.runOnUiThread(new ModeRunnable(mainChartViewModel, (byte)17));
                }
                return;
            case 15:
                ((AppUtils)this.first).onFontRetrieved((Typeface)this.second);
                return;
            case 16:
                DaoHolder holder = (DaoHolder)this.first;
                // Submits the initialization parameters through the holder's DAO with the argument
                // 3.
                InitParams initializationParams = (InitParams)this.second;
                ((CityDao)holder.dao).submit(initializationParams, 3);
        }
    }
}
