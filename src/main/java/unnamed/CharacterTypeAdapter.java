package unnamed;

import java.io.IOException;

public class CharacterTypeAdapter extends TypeAdapter {
    public CharacterTypeAdapter() {}

    @Override
    public final Object read(JsonReader in) {
        // 9 marks a null token
        if (in.B() == 9) {
            in.x();
            return null;
        } else {
            // The value must be exactly one character: "" or "ab" throws jy naming the path.
            String text = in.z();
            int length = text.length();
            if (length != 1) {
                throw new jy("Expecting single character, got: '" + text + "' (length " + length + "); at path " + in.n(true));
            } else {
                Object character = text.charAt(0);
                return character;
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A non-Character value throws ClassCastException; null is written through v(null).
        Character character = (Character)value;
        String text;
        if (character == null) {
            text = null;
        } else {
            text = String.valueOf(character);
        }

        out.v(text);
    }
}
