/*
 * One factory method; the registry is passed in so a factory can ask it for other adapters.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * A factory of the JSON registry in ComponentHelper kind 2 (Gson's TypeAdapterFactory with the
 * registry in place of Gson). Returns null for a type it does not handle, so that the registry asks
 * the next factory.
 */
public interface TypeAdapterFactory2 {
    TypeAdapter create(ComponentHelper gson, TypeToken type);
}
