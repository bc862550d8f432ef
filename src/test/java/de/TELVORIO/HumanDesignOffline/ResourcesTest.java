/*
 * Runs under Robolectric against the built resources: the app name must resolve, and the update
 * server string must keep its pinned numeric id, so a lookup by the generated field and one by the
 * literal give the same text.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesAndPinnedIdsResolve() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("Human Design Offline", ctx.getString(R.string.app_name));
        // the code reads the update server's base by its literal id
        assertEquals(2131954641, R.string.update_server_base);
        // Compares the texts as well as the ids, so the literal still reads the same resource.
        assertEquals(ctx.getString(R.string.update_server_base), ctx.getString(2131954641));
    }
}
