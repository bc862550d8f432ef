/*
 * Captures List<String> as a runtime type for decoding JSON string lists.
 */
package de.TELVORIO.HumanDesignOffline;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
