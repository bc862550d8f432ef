/*
 * Groups several small roles behind one class, and the kind byte picks the behaviour where it
 * matters. As a statement binder it writes a JobRecord and its constraints into 34 positional
 * parameters. As a creation-extras key, its toString names the value type for kinds 2, 3, 4, 13
 * and 14, and its scroll callbacks do nothing. The static helpers build a straight line Path and
 * apply the premium or free purchase state to a ChartViewModel, switching threads where needed.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.work.Data;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.BackoffPolicy;
import androidx.sqlite.SQLiteStatement;
import android.app.Activity;
import android.app.Application;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Looper;

import kotlin.NoWhenBranchMatchedException;

public class ExtrasKey implements ScrollListener, ContextKey {
   public static ExtrasKey instance;
   /**
    * Set by the caller at construction and read only by toString.
    */
   public final byte kind;

   public ExtrasKey(byte var1) {
      this.kind = var1;
   }


   /**
    * Creates and returns a Path representing a line from the given starting point to the ending point.
    * @param x1 X-coordinate of the starting point
    * @param y1 Y-coordinate of the starting point
    * @param x2 X-coordinate of the ending point
    * @param y2 Y-coordinate of the ending point
    * @return a Path object containing the line from the starting point to the ending point
    */
   public static Path createLine(float x1, float y1, float x2, float y2) {
      Path p = new Path();
      p.moveTo(x1, y1);
      p.lineTo(x2, y2);
      return p;
   }

   /**
    * On the main thread the state from the license check is applied at once, and for a licensed
    * user a background thread running a TaskRunnable2 of kind 14 is started afterwards. Off the
    * main thread nothing is applied here. Instead the license result, narrowed further by
    * StringUtils.isUnlocked, is posted to the UI thread in a UiRunnable2, and isUnlocked is called
    * only when a license was found.
    */
   public static void applyPremiumStatus(Activity activity, ChartViewModel request) {
      boolean premium = LicenseUtils.hasLicense(activity);
      if (Looper.myLooper() == Looper.getMainLooper()) {
         request.applyPurchase(premium ? "premium_pack" : "free");
         if (premium) {
            (new Thread(new TaskRunnable2(activity, request, (byte) 14))).start();
         }
         return;
      }
      boolean verified = premium && StringUtils.isUnlocked(activity);
      activity.runOnUiThread(new UiRunnable2((byte) 1, request, verified));
   }

   public final void bindEntity(SQLiteStatement binder, Object entity) {
      JobRecord record = (JobRecord) entity;
      String id = record.id;
      // Starts at 1 so that ordinal 1 of the out-of-quota policy needs no assignment below; only
      // ordinal 0 overwrites it.
      int policyCode = 1;
      // Parameters are positional, so this order must match the placeholder order of the statement
      // the binder is used with; the id is bound first here and again as parameter 34.
      binder.bindText(1, id);
      binder.bindLong(2, WorkTypeConverters.stateToInt(record.state));
      binder.bindText(3, record.workerClassName);
      binder.bindText(4, record.inputMergerClassName);
      binder.bindBlob(5, Data.toByteArrayInternalV1(record.input));
      binder.bindBlob(6, Data.toByteArrayInternalV1(record.output));
      binder.bindLong(7, record.initialDelay);
      binder.bindLong(8, record.intervalDuration);
      binder.bindLong(9, record.flexDuration);
      binder.bindLong(10, record.runAttemptCount);
      BackoffPolicy jobData = record.jobData;
      int dataOrdinal = jobData.ordinal();
      int dataCode;
      // Ordinal 0 maps to 0 and ordinal 1 maps to 1; any further enum constant throws
      // NoWhenBranchMatchedException instead of writing an unknown code.
      if (dataOrdinal != 0) {
         if (dataOrdinal != 1) {
            throw new NoWhenBranchMatchedException();
         }
         dataCode = 1;
      } else {
         dataCode = 0;
      }
      binder.bindLong(11, dataCode);
      binder.bindLong(12, record.backoffDelayDuration);
      binder.bindLong(13, record.lastEnqueueTime);
      binder.bindLong(14, record.minimumRetentionDuration);
      binder.bindLong(15, record.scheduleRequestedAt);
      // Booleans are stored as 0 or 1.
      binder.bindLong(16, (long) (record.expedited ? 1 : 0));
      OutOfQuotaPolicy backoffPolicy = record.backoffPolicy;
      int policyOrdinal = backoffPolicy.ordinal();
      if (policyOrdinal != 0) {
         if (policyOrdinal != 1) {
            throw new NoWhenBranchMatchedException();
         }
      } else {
         policyCode = 0;
      }
      binder.bindLong(17, policyCode);
      binder.bindLong(18, record.periodCount);
      binder.bindLong(19, record.generation);
      binder.bindLong(20, record.nextScheduleTimeOverride);
      binder.bindLong(21, record.nextScheduleTimeOverrideGeneration);
      binder.bindLong(22, record.stopReason);
      String traceTag = record.traceTag;
      // A missing trace tag is written as SQL NULL.
      if (traceTag == null) {
         binder.bindNull(23);
      } else {
         binder.bindText(23, traceTag);
      }

      Boolean interruptions = record.backOffOnSystemInterruptions;
      Integer interruptionsCode;
      // The nullable Boolean maps to three stored states: null stays NULL, true becomes 1 and
      // false becomes 0.
      if (interruptions != null) {
         interruptionsCode = interruptions.booleanValue() ? 1 : 0;
      } else {
         interruptionsCode = null;
      }

      if (interruptionsCode == null) {
         binder.bindNull(24);
      } else {
         binder.bindLong(24, interruptionsCode.intValue());
      }

      Constraints constraints = record.constraints;
      binder.bindLong(25, WorkTypeConverters.networkTypeToInt(constraints.requiredNetwork));
      binder.bindBlob(26, ObjectUtils.encodeRequest(constraints.networkSpec));
      binder.bindLong(27, (long) (constraints.requiresCharging ? 1 : 0));
      binder.bindLong(28, (long) (constraints.requiresDeviceIdle ? 1 : 0));
      binder.bindLong(29, (long) (constraints.requiresBatteryNotLow ? 1 : 0));
      binder.bindLong(30, (long) (constraints.requiresStorageNotLow ? 1 : 0));
      binder.bindLong(31, constraints.contentTriggerUpdateDelayMillis);
      binder.bindLong(32, constraints.contentTriggerMaxDelayMillis);
      binder.bindBlob(33, WorkTypeConverters.setOfTriggersToByteArray(constraints.contentUriTriggers));
      binder.bindText(34, id);
   }

   public boolean matches(CharSequence var1) {
      return false;
   }

   /**
    * Both scroll callbacks ignore their arguments.
    */
   @Override
   public final void onScrollLimit(int var1, int var2, int var3, boolean var4) {
   }
   @Override
   public final void onScrollProgress(int var1, int var2, int var3, int var4) {
   }

   /**
    * Kinds 2, 3, 4, 13 and 14 render as the key label plus the hex identity hash and the simple
    * name of the value type; for example, a kind 4 key with hash code 255 prints as
    * CreationExtras.Key@ff<Bundle>. Any other kind falls back to Object.toString.
    */
   @Override
   public final String toString() {
      switch (this.kind) {
         case 2: {
            int hash = this.hashCode();
            ViewCallback.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + "<"
                  + ReflectionFactoryHolder.getOrCreateKotlinClass(SavedStateRegistryOwner.class).getSimpleName() + ">";
         }
         case 3: {
            int hash = this.hashCode();
            ViewCallback.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + "<"
                  + ReflectionFactoryHolder.getOrCreateKotlinClass(ViewModelStoreOwner.class).getSimpleName() + ">";
         }
         case 4: {
            int hash = this.hashCode();
            ViewCallback.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + "<"
                  + ReflectionFactoryHolder.getOrCreateKotlinClass(Bundle.class).getSimpleName() + ">";
         }
         case 13: {
            int hash = this.hashCode();
            ViewCallback.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + "<"
                  + ReflectionFactoryHolder.getOrCreateKotlinClass(Application.class).getSimpleName() + ">";
         }
         case 14: {
            int hash = this.hashCode();
            ViewCallback.checkRadix(16);
            String hex = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hex + "<"
                  + ReflectionFactoryHolder.getOrCreateKotlinClass(String.class).getSimpleName() + ">";
         }
         default:
            return super.toString();
      }
   }
}
