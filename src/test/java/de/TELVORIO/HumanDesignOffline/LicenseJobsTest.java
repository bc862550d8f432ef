/*
 * Checks that offline licence activation on the purchases screen fails as it should when run
 * against local HTTP servers, and that the free plan keeps paid screens closed. Each activation
 * test opens the purchases screen from the home drawer, types a code and taps activate. The
 * request runs off the main thread, so the tests wait with JobSteps.until for the button to be
 * enabled again before they read the message, the status and the stored preferences. server holds
 * the server one test starts so the after hook can stop it, and the device-limit test stops its
 * own HttpServer in finally.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The offline licence against the stand-in licence server, which refuses every code; the free plan's gates. */
@RunWith(RobolectricTestRunner.class)
public class LicenseJobsTest {
    /**
     * Stays null in tests that start no server, which is why the after hook checks it.
     */
    private StubServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private static PurchasesActivity purchases() throws Exception {
        // Opens the home screen first, because the purchases screen is reached through its drawer.
        Intent intent = JobSteps.drawer(JobSteps.home().get(), R.id.mi_purchases);
        return (PurchasesActivity) JobSteps.open(intent).get();
    }

    @Test
    public void refusedActivationUnlocksNothing() throws Exception {
        // Serves the files under stubs/server/files, which refuse every code.
        server = HomeJobsTest.serve(new File("stubs/server/files"));
        PurchasesActivity screen = purchases();
        screen.codeInput.setText("ABCD-EFGH-JKLM");
        screen.activateButton.performClick();
        // The button is disabled at once while the request is out, and it comes back only when the
        // answer has been handled.
        assertFalse(screen.activateButton.isEnabled());
        JobSteps.until(screen.activateButton::isEnabled);

        assertEquals(screen.getString(R.string.license_code_invalid), screen.messageText.getText().toString());
        assertEquals(screen.getString(R.string.purchases_status_inactive), screen.statusText.getText().toString());
        assertEquals(View.VISIBLE, screen.buyPanel.getVisibility());
        // A refused code must not be stored in the offline_license preferences.
        assertFalse(JobSteps.app().getSharedPreferences("offline_license", 0).contains("code"));
        // None of the access levels 1 to 3 may open after a refusal.
        assertFalse(screen.hasAccess(1) || screen.hasAccess(2) || screen.hasAccess(3));
    }

    @Test
    public void deviceLimitListsTheDevicesThatHoldTheCode() throws Exception {
        // not the stand-in (which refuses every code): a licence server at its device limit
        HttpServer full = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HomeJobsTest.port()), 0);
        full.createContext("/api/offline-license/activate", exchange -> {
            byte[] body = "{\"max\":2,\"devices\":[\"Pixel 7\",\"Tablet\"]}".getBytes(StandardCharsets.UTF_8);
            // A 409 status with the device list makes the screen show a dialog. Its message gets
            // the device count 2, the maximum 2 and one bullet line per device.
            exchange.sendResponseHeaders(409, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        full.start();
        try {
            PurchasesActivity screen = purchases();
            screen.codeInput.setText("ABCD-EFGH-JKLM");
            screen.activateButton.performClick();
            JobSteps.until(screen.activateButton::isEnabled);
            TextView message = HomeJobsTest.shownDialog().findViewById(android.R.id.message);
            assertEquals(screen.getString(R.string.license_devices_message, 2, 2, "• Pixel 7\n• Tablet"), message.getText().toString());
            assertEquals(screen.getString(R.string.purchases_status_inactive), screen.statusText.getText().toString());
        } finally {
            // A zero delay frees the port at once for the tests that follow.
            full.stop(0);
        }
    }

    @Test
    public void withoutTheServerActivationReportsTheConnection() throws Exception {
        // No server is started, so the request cannot connect and the screen reports a network
        // error.
        PurchasesActivity screen = purchases();
        screen.codeInput.setText("ABCD-EFGH-JKLM");
        screen.activateButton.performClick();
        JobSteps.until(screen.activateButton::isEnabled);
        assertEquals(screen.getString(R.string.license_network_error), screen.messageText.getText().toString());
    }

    @Test
    public void supportWritesMailAndBuyOpensTheStorePage() throws Exception {
        PurchasesActivity screen = purchases();
        screen.findViewById(R.id.purchases_support_button).performClick();
        // The support button starts a mail intent, so no screen is opened here.
        Intent mail = JobSteps.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mailer.example", mail.getDataString());
        screen.findViewById(R.id.purchases_buy_button).performClick();
        // The buy button opens the store_url string followed by the offline app page path.
        assertEquals(screen.getString(R.string.store_url) + "/offline-app.html", JobSteps.next().getDataString());
    }

    @Test
    public void paidScreensStayClosedOnTheFreePlan() throws Exception {
        // The drawer items of the three paid screens, each opened in turn on the free plan.
        for (int item : new int[]{R.id.mi_comparecharts, R.id.mi_transitonline, R.id.mi_returns}) {
            Activity gated = JobSteps.open(JobSteps.drawer(JobSteps.home().get(), item)).get();
            // A gated screen finishes itself at once, starts the purchases screen and shows a
            // denial toast.
            assertTrue(gated.isFinishing());
            assertEquals(PurchasesActivity.class.getName(), JobSteps.next().getComponent().getClassName());
            assertEquals(gated.getString(R.string.feature_access_denied), ShadowToast.getTextOfLatestToast());
        }
    }
}
