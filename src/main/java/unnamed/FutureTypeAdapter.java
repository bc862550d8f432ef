/*
 * Forwards reads and writes to adapter a once it has been set, which lets a type that refers to
 * itself be resolved.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The placeholder that ComponentHelper.getTypeAdapter hands to a recursive lookup of a type that is
 * still being resolved. a is set to the real adapter once one is found; using the placeholder
 * before that throws.
 */
public final class FutureTypeAdapter extends AbstractTypeAdapter {
    public TypeAdapter a;

    @Override
    public final TypeAdapter createDelegate() {
        // Throws until a is set, because a recursive lookup can hold this placeholder before the
        // real adapter exists.
        if (a == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return a;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        return createDelegate().read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        createDelegate().write(out, value);
    }
}
