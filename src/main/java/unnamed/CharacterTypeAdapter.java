/*
 * A Gson type adapter that maps a Character to a one-character JSON string and back, passing JSON
 * null through in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CharacterTypeAdapter extends TypeAdapter {
    public CharacterTypeAdapter() {}

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The null token is consumed so the reader advances, and the result is null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            String text = in.nextString();
            int length = text.length();
            // Empty strings and longer strings are rejected; a surrogate pair also fails, since
            // its length is 2.
            if (length != 1) {
                throw new JsonSyntaxException("Expecting single character, got: '" + text + "' (length " + length + "); at path " + in.getPreviousPath());
            } else {
                // The char is autoboxed to Character.
                Object character = text.charAt(0);
                return character;
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A non-Character value throws ClassCastException; null is written through value(null).
        Character character = (Character)value;
        String text;
        if (character == null) {
            text = null;
        } else {
            text = String.valueOf(character);
        }

        out.value(text);
    }
}
