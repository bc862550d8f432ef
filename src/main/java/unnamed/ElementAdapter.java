/*
 * Serialises values for Gson in one of two modes picked by kind. Kind 2 reads through the declared
 * adapter unchanged, and on writing may swap in the adapter of the value's runtime class. Kind 1
 * converts maps: it builds an empty map from constructor, fills it from either JSON form through
 * keyAdapter and valueAdapter, and writes the entries back as a JSON object.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

/**
 * Kind 2 wraps the adapter of a declared element type and writes a value through the adapter of
 * its runtime class where that class is more specific (Gson's TypeAdapterRuntimeTypeWrapper). The
 * constructor with key and value adapters makes kind 1, the map adapter: a Map is written as a JSON
 * object with the keys as names, and read from such an object or from an array of [key, value]
 * pairs.
 */
public final class ElementAdapter extends TypeAdapter {
    public final byte kind;
    public final ComponentHelper context;
    public final TypeAdapter delegate;
    public final Type type;
    public final ElementAdapter keyAdapter;
    public final ElementAdapter valueAdapter;
    public final ObjectConstructor constructor;

    /**
     * Used for kind 2; the map-only fields stay null.
     */
    public ElementAdapter(ComponentHelper context, TypeAdapter delegate, Type type, byte kind) {
        this.kind = kind;
        this.context = context;
        this.delegate = delegate;
        this.type = type;
        this.keyAdapter = null;
        this.valueAdapter = null;
        this.constructor = null;
    }

    /**
     * Always kind 1; the wrapper fields stay null, and factory is not kept.
     */
    public ElementAdapter(CollectionMapAdapterFactory factory, ElementAdapter keyAdapter, ElementAdapter valueAdapter, ObjectConstructor constructor) {
        this.kind = 1;
        this.context = null;
        this.delegate = null;
        this.type = null;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Reading has no runtime class to look at, so the declared adapter decides alone.
        if (kind == 2) {
            return delegate.read(in);
        }
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Each call gets a fresh map from the supplied constructor, so the concrete map class is
        // the constructor's choice.
        Map map = (Map) constructor.construct();
        // Array form, e.g. [[1,"a"],[2,"b"]]: each element is itself a two-element array, read key
        // first, then value.
        if (token == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                putNew(map, keyAdapter.read(in), valueAdapter.read(in));
                in.endArray();
            }
            in.endArray();
        } else {
            in.beginObject();
            while (in.hasNext()) {
                // Object form, e.g. {"1":"a"}: promoteNameToValue lets keyAdapter read the
                // property name as if it were a value, so the name "1" can become the number key
                // 1.
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                putNew(map, keyAdapter.read(in), valueAdapter.read(in));
            }
            in.endObject();
        }
        return map;
    }

    /**
     * Detects a repeat by the earlier value that put returns; the JsonSyntaxException ends the
     * whole read.
     */
    public static void putNew(Map map, Object key, Object value) {
        if (map.put(key, value) != null) {
            throw new JsonSyntaxException("duplicate key: " + key);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (kind == 2) {
            TypeAdapter chosen = delegate;
            // A declared class or type variable gives way to the value's own class.
            if (value != null && (type instanceof Class || type instanceof TypeVariable) && value.getClass() != type) {
                TypeAdapter runtimeAdapter = context.getTypeAdapter(TypeToken.get(value.getClass()));
                // A reflective runtime adapter is used only when the declared one is reflective too.
                if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                    chosen = runtimeAdapter;
                }
            }
            chosen.write(out, value);
            return;
        }
        // A null map is written as JSON null rather than as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Object entry : ((Map) value).entrySet()) {
            // Keys go through String.valueOf, not keyAdapter, so key 5 becomes the name "5" and a
            // null key the name "null".
            out.name(String.valueOf(((Map.Entry) entry).getKey()));
            valueAdapter.write(out, ((Map.Entry) entry).getValue());
        }
        out.endObject();
    }
}
