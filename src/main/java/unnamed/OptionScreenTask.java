/*
 * Runs one of three screen tasks chosen by kind. Kind 0 shows a short premium-activated toast, and
 * kind 1 checks the premium license. Any other kind fetches a marquee text over HTTP, stores it in
 * the screen's preferences and hands it to the UI thread.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class OptionScreenTask implements Runnable {

	public final byte kind;
	public final OptionScreen screen;

	public OptionScreenTask(OptionScreen screen, byte codeValue) {
		kind = codeValue;
		this.screen = screen;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				Toast.makeText(this.screen, R.string.premium_activated, Toast.LENGTH_SHORT).show();
				break;
			}
			case 1: {
				final var that = this.screen;
				final var viewModel = that.viewModel;
				final var hasPremium = LicenseUtils.hasLicense(that);
				boolean premiumVerified = false;
				// Off the main thread, the unlock check runs here and its result is posted to the
				// UI thread. On the main thread, the purchase state is applied right away and, if
				// there is a license, a background thread is started.
				if (Looper.myLooper() != Looper.getMainLooper()) {
					if (hasPremium) {
						// Without a license, the verification is skipped and false is posted.
						premiumVerified = StringUtils.isUnlocked(that);
					}
					that.runOnUiThread(new UiRunnable2((byte) 1, viewModel, premiumVerified));
				} else {
					viewModel.applyPurchase(hasPremium ? "premium_pack" : "free");
					if (hasPremium) {
						new Thread(new TaskRunnable2(that, viewModel, (byte)14)).start();
					}
				}
				break;
			}
			default: {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL("https://config-host.example/api/app-config/marquee").openConnection();
					// Connecting and reading each time out after 3000 ms, and a timeout throws
					// into the catch below.
					conn.setConnectTimeout(3000);
					conn.setReadTimeout(3000);
					conn.setRequestMethod("GET");
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						int r;
						while ((r = is.read(buf)) != -1) baos.write(buf, 0, r);
						String json = new String(baos.toByteArray(), StandardCharsets.UTF_8);
						JSONObject obj = new JSONObject(json);
						// A missing or empty text leaves the stored preferences and the UI
						// unchanged.
						String text = obj.optString("text", "");
						if (!text.isEmpty()) {
							this.screen.preferences.edit().putString("marqueeText", text).apply();
							this.screen.runOnUiThread(new TaskRunnable2(this.screen, text, (byte)10));
						}
					}
					conn.disconnect();
				} catch (Exception e) {
					Log.d("OptionScreen", "Marquee-Fetch fehlgeschlagen: " + e.getMessage());
				}
				break;
			}

		}
	}
}
