/*
 * A Gson factory that takes only array types, both plain array classes and generic ones, and
 * returns null for every other type. For an array it asks the registry for the component's adapter
 * and pairs it with the component's raw class in an ArrayTypeAdapter.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.GsonTypes;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Makes an ArrayTypeAdapter for array types; the element adapter comes from the registry.
 */
public final class ArrayTypeFactory implements TypeAdapterFactory2 {
    @Override
    public final TypeAdapter create(ComponentHelper gson, TypeToken type) {
        Type arrayType = type.getType();
        // Both forms count: String[] is a Class whose isArray is true, while List<String>[] is a
        // GenericArrayType.
        if (!(arrayType instanceof GenericArrayType) && !(arrayType instanceof Class && ((Class) arrayType).isArray())) {
            return null;
        }
        Type componentType = GsonTypes.getArrayComponentType(arrayType);
        // The component adapter comes from the registry, so nested arrays resolve one level at a
        // time: String[][] asks for String[], which comes back through this factory.
        TypeAdapter componentAdapter = gson.getTypeAdapter(TypeToken.get(componentType));
        // For List<String>[] the component type is List<String> and its raw class is List.
        return new ArrayTypeAdapter(gson, componentAdapter, GsonTypes.getRawType(componentType));
    }
}
