/*
 * Gson type adapter for collection fields: read builds a new collection from constructor and fills
 * it element by element from a JSON array, and write does the reverse. Element conversion is left
 * entirely to elementAdapter.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * Reads and writes a Collection as a JSON array, each element through elementAdapter; the
 * collection to fill comes from constructor. Kind 0, the collection adapter, is the only kind.
 */
public final class CollectionAdapter extends TypeAdapter {
    public final byte kind;
    public final ElementAdapter elementAdapter;
    public final ObjectConstructor constructor;

    public CollectionAdapter(ElementAdapter elementAdapter, ObjectConstructor constructor, byte kind) {
        this.kind = kind;
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null reads as a null collection, not an empty one.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A fresh collection is made on every read, so results never share state.
        Collection collection = (Collection) constructor.construct();
        in.beginArray();
        while (in.hasNext()) {
            // Elements are added in array order, so [1,2] gives two elementAdapter.read calls and
            // a collection of two.
            collection.add(elementAdapter.read(in));
        }
        in.endArray();
        return collection;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null collection is written as JSON null, so it reads back as null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Object element : (Collection) value) {
            // Elements are written in the collection's iteration order.
            elementAdapter.write(out, element);
        }
        out.endArray();
    }
}
