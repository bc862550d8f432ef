package de.TELVORIO.HumanDesignOffline;

import java.util.List;

import unnamed.JsonType;

/**
 * Its generic supertype carries List<String>. checkMainChart reads its type to parse the stored
 * channel list.
 */
class StringListTypeToken extends JsonType<List<String>> {
    public StringListTypeToken() {
    }
}
