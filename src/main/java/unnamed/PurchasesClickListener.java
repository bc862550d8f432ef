/*
 * Handles clicks on the purchases screen, with the action byte given at construction choosing the
 * response: a license-cancel confirmation, revealing the code entry panel, a support email or the
 * store page. Any other value activates the license.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.PurchasesActivity;
import de.TELVORIO.HumanDesignOffline.R;

public final class PurchasesClickListener implements View.OnClickListener {

	public final byte action;
	public final PurchasesActivity activity;

	public PurchasesClickListener(PurchasesActivity activity, byte action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
			switch(action) {
			// Only the positive button acts; the cancel button passes no listener.
			case 0: {
				DialogBuilder builder = new DialogBuilder(activity);
				builder.setTitle(R.string.pref_title_cancel_license);
				DialogItemData params = (DialogItemData) builder.params;
				params.message = params.context.getText(R.string.pref_msg_cancel_license);
				// Confirming hands over to PurchaseDialogListener with action 1.
				builder.setPositiveButton(R.string.pref_button_title_delete_license, new PurchaseDialogListener(activity, (byte) 1));
				builder.setNegativeButton(android.R.string.cancel, null);
				builder.show();
				break;
			}
			case 1: {
				activity.buyPanel.setVisibility(View.VISIBLE);
				activity.manageButton.setVisibility(View.GONE);
				activity.codeInput.requestFocus();
				break;
			}
			case 2: {
				activity.sendSupportEmail();
				break;
			}
			case 3: {
				// Opens the store base URL from resources with the offline app page appended, in
				// whatever app handles a view intent.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_url) + "/offline-app.html")));
				break;
			}
			// Covers every action other than 0 to 3.
			default: {
				activity.activateLicense();
			}
		}
	}
}
