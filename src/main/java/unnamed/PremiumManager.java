/*
 * Holds the feature flags and item limit for the current purchase plan. The constructor's values
 * match the free plan: maxItems 5 and plan "free". applyPlan reads the "settings" preferences,
 * turns a plan name into flags, saves the result back, and publishes the plan name through
 * planStore for observers.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

public final class PremiumManager {
    public boolean blocked;
    public boolean cloud;
    public boolean extended;
    public int maxItems;
    public boolean paid;
    public String plan;
    public boolean premium;
    public final MutableLiveData<String> planStore;

    public PremiumManager() {
        this.paid = false;
        this.premium = false;
        this.cloud = false;
        this.extended = false;
        this.maxItems = 5;
        this.plan = "free";
        this.blocked = false;
        this.planStore = new MutableLiveData<>("");
    }

    public final void applyPlan(Application application, String str) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("settings", 0);
        boolean blockApp = sharedPreferences.getBoolean("blockApp", false);
        this.blocked = blockApp;
        boolean forceFree = sharedPreferences.getBoolean("debug_force_free", false);
        // Forcing free replaces the requested name before the switch, so free limits apply and
        // "free" is what gets saved.
        if (forceFree) {
            str = "free";
        }
        if (!blockApp) {
            switch (str) {
                case "coffee":
                    this.paid = true;
                    this.maxItems = 10;
                    this.premium = false;
                    this.cloud = false;
                    this.extended = false;
                    break;
                case "premium_pack":
                    this.paid = true;
                    // Unlike every other plan, this one sets maxItems to -1.
                    this.maxItems = -1;
                    this.premium = true;
                    this.cloud = true;
                    this.extended = true;
                    break;
                case "professional_pack":
                    this.paid = true;
                    this.maxItems = 100;
                    this.premium = true;
                    this.cloud = true;
                    this.extended = false;
                    break;
                case "starter_pack":
                    this.paid = true;
                    this.maxItems = 20;
                    this.premium = false;
                    this.cloud = false;
                    this.extended = false;
                    break;
                case "apprentice_pack":
                    this.paid = true;
                    this.premium = false;
                    this.maxItems = 50;
                    this.cloud = true;
                    this.extended = false;
                    break;
                case "one_month":
                    this.paid = true;
                    this.maxItems = 9999;
                    this.premium = true;
                    this.cloud = true;
                    this.extended = true;
                    break;
                default:
                    // Any unlisted name, including an empty one, lands here.
                    this.plan = "free";
                    this.paid = false;
                    this.maxItems = 5;
                    this.premium = false;
                    this.extended = false;
                    this.cloud = false;
                    break;
            }
            // The stored plan is the given name, not the switch's choice, so an unlisted name such
            // as "basic" gets free limits but is still saved as the plan. Only an empty name
            // becomes "free".
            this.plan = !str.isEmpty() ? str : "free";
            sharedPreferences.edit().putString("purchase", this.plan).putBoolean("paid", this.paid).apply();
            // Observers are notified only when the name changes. LiveData.setValue must be called
            // on the main thread.
            if (!this.plan.equals(this.planStore.getValue())) {
                this.planStore.setValue(this.plan);
            }
            return;
        }
        // When the app is blocked, only the four flags are cleared. maxItems and plan keep their
        // earlier values, nothing is saved, and planStore is left alone.
        this.extended = false;
        this.cloud = false;
        this.premium = false;
        this.paid = false;
    }
}
