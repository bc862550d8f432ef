/*
 * Opens the purchases screen on click. With premium set it passes buy_premium=true, otherwise
 * focus=premium, so one listener class sends either of two different extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

public final class PremiumClickListener implements View.OnClickListener {
	public final BaseActivity activity;
	public final boolean premium;

	public PremiumClickListener(BaseActivity baseActivity, boolean z) {
		this.activity = baseActivity;
		this.premium = z;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity activity = this.activity;
		Intent intent = new Intent(activity, PurchasesActivity.class);
		if (this.premium) {
			intent.putExtra("buy_premium", true);
		} else {
			intent.putExtra("focus", "premium");
		}
		activity.startActivity(intent);
	}
}
