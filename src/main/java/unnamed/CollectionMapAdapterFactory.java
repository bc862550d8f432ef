/*
 * Gson adapter factory for collection and map types. It resolves adapters for the element type, or
 * for the key and value types, and wraps each one in an ElementAdapter. It then combines them with
 * an object constructor for the declared type. For a raw type that is neither a Collection (kind
 * 0) nor a Map (other kinds), the adapter stays null, so null is returned and other factories can
 * handle the type.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.GsonTypes;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

// kind 0 builds adapters for collections, any other kind for maps
public final class CollectionMapAdapterFactory
  implements TypeAdapterFactory2
{
  /**
   * Fixed at construction and read in create to choose the collection or map branch.
   */
  public final byte kind;
  public final ConstructorConstructor constructorConstructor;

  public CollectionMapAdapterFactory(ConstructorConstructor constructorConstructor, byte type)
  {
    kind = type;
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public final TypeAdapter create(ComponentHelper gson, TypeToken typeToken)
  {
    byte conditionVariable = this.kind;
    ConstructorConstructor constructors = this.constructorConstructor;
    Type elementType = Object.class;
    TypeAdapter adapter = null;
    switch (conditionVariable) {
      case 0: {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        if (Collection.class.isAssignableFrom(rawType))
        {
          // Resolves the element type from the generic declaration, e.g. String for a declared
          // List<String>. That type then picks the element adapter.
          elementType = GsonTypes.getCollectionElementType(type, rawType);
          TypeAdapter elementAdapter = gson.getTypeAdapter(TypeToken.get(elementType));
          ElementAdapter wrapped = new ElementAdapter(gson, elementAdapter, elementType, (byte) 2);
          // The constructor makes the concrete collection instance that the adapter fills while
          // reading.
          ObjectConstructor constructor = constructors.get(typeToken, false);
          adapter = new CollectionAdapter(wrapped, constructor, (byte) 0);
        }
        return adapter;
      }
      default: {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        if (Map.class.isAssignableFrom(rawType)) {
          Type[] keyAndValueTypes;
          // Properties is declared as a map of Object to Object but holds strings, so both key and
          // value types are forced to String rather than read from the generic signature.
          if (Properties.class.isAssignableFrom(rawType)) {
            keyAndValueTypes = new Type[] { String.class, String.class };
          } else {
            keyAndValueTypes = GsonTypes.getMapKeyAndValueTypes(type, rawType);
          }

          // Index 0 holds the key type and index 1 the value type.
          Type keyType = keyAndValueTypes[0];
          Type valueType = keyAndValueTypes[1];
          // boolean keys get a dedicated adapter
          TypeAdapter keyAdapter = keyType != boolean.class && keyType != Boolean.class
              ? gson.getTypeAdapter(TypeToken.get(keyType))
              : TypeAdapters.BOOLEAN_AS_STRING;
          ElementAdapter wrappedKey = new ElementAdapter(gson, keyAdapter, keyType, (byte) 2);
          TypeAdapter valueAdapter = gson.getTypeAdapter(TypeToken.get(valueType));
          ElementAdapter wrappedValue = new ElementAdapter(gson, valueAdapter, valueType, (byte) 2);
          ObjectConstructor constructor = constructors.get(typeToken, false);
          // This four-argument ElementAdapter form acts as the map adapter. It holds this factory,
          // the wrapped key and value adapters and the map constructor.
          adapter = new ElementAdapter(this, wrappedKey, wrappedValue, constructor);
        }
        return adapter;
      }
    }
  }
}
