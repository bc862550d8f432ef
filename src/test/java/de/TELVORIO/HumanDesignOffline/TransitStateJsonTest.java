/*
 * Round-trips the stored int-array and string-list JSON through one helper and checks the exact
 * text it writes. It also checks that malformed stored text raises JsonSyntaxException rather than
 * yielding a value.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ComponentHelper;

/**
 * The JSON that TransitWorker keeps in its preferences, written and read the way the worker does:
 * through its ComponentHelper (kind 2) and StringListTypeToken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitStateJsonTest {
    private final ComponentHelper gson = new ComponentHelper((byte) 2);

    @Test
    public void lastKnownGatesRoundTrip() {
        int[] gates = {41, 19, 13, 49, 30, 55, 37, 63, 22, 36, 25, 17, 21};
        String json = gson.toJson(gates);
        // The expected text has no spaces, so any change in the output format shows up here.
        assertEquals("[41,19,13,49,30,55,37,63,22,36,25,17,21]", json);
        assertArrayEquals(gates, (int[]) gson.fromJson(json, TypeToken.get(int[].class)));
        // The "[]" default of a first run reads as an empty array.
        assertEquals(0, ((int[]) gson.fromJson("[]", TypeToken.get(int[].class))).length);
    }

    @Test
    public void lastChannelsRoundTrip() {
        List<String> channels = new ArrayList<>(Arrays.asList("1-8", "13-33", "25-51"));
        String json = gson.toJson(channels);
        assertEquals("[\"1-8\",\"13-33\",\"25-51\"]", json);
        Object read = gson.fromJson(json, TypeToken.get(new StringListTypeToken().getType()));
        // List equality compares elements in order, so whatever List type the read returns passes
        // if it holds the same three strings.
        assertEquals(channels, read);
    }

    @Test
    public void brokenStoredJsonIsRejected() {
        // The inputs are an unclosed array, two top-level values, and strings where ints are
        // expected. fail throws an AssertionError, which the JsonSyntaxException catch does not
        // swallow, so a parsed input fails the test.
        for (String stored : new String[]{"[1,2", "[1] [2]", "[\"a\"]"}) {
            try {
                gson.fromJson(stored, TypeToken.get(int[].class));
                fail(stored);
            } catch (JsonSyntaxException expected) {
            }
        }
    }
}
