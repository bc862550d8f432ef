package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

// kind 0 builds adapters for collections, any other kind for maps
public final class CollectionMapAdapterFactory
  implements TypeAdapterFactory
{
  public final byte kind;
  public final ConstructorConstructor constructorConstructor;

  public CollectionMapAdapterFactory(ConstructorConstructor constructorConstructor, byte type)
  {
    kind = type;
    this.constructorConstructor = constructorConstructor;
  }

  /**
   * Returns null when the raw type is not a Collection (kind 0) or a Map (other kinds), which
   * makes Gson try the next factory.
   */
  @Override
  public final TypeAdapter create(Gson gson, TypeToken typeToken)
  {
    byte conditionVariable = this.kind;
    ConstructorConstructor constructors = this.constructorConstructor;
    // Raw collections without type arguments fall back to Object elements.
    Type elementType = Object.class;
    TypeAdapter adapter = null;
    switch (conditionVariable) {
      case 0: {
        Type type = typeToken.type;
        Class rawType = typeToken.rawType;
        if (Collection.class.isAssignableFrom(rawType))
        {
          // The element type is resolved through the declared supertype, so subclasses of
          // parameterized collections keep their element type.
          Type supertype = PathDataParser.getSupertype(type, rawType, Collection.class);
          if (supertype instanceof ParameterizedType) {
            elementType = ((ParameterizedType) supertype).getActualTypeArguments()[0];
          }
          TypeAdapter elementAdapter = gson.getAdapter(new TypeToken<>(elementType));
          ElementAdapter wrapped = new ElementAdapter(gson, elementAdapter, elementType, (byte) 2);
          ValueWriter constructor = constructors.get(typeToken, false);
          adapter = new CollectionAdapter(wrapped, constructor, (byte) 0);
        }
        return adapter;
      }
      default: {
        Type type = typeToken.type;
        Class rawType = typeToken.rawType;
        if (Map.class.isAssignableFrom(rawType)) {
          Type[] keyAndValueTypes;
          // Properties are always read as String to String, whatever their declared supertype.
          if (Properties.class.isAssignableFrom(rawType)) {
            keyAndValueTypes = new Type[] { String.class, String.class };
          } else {
            Type supertype = PathDataParser.getSupertype(type, rawType, Map.class);
            if (supertype instanceof ParameterizedType) {
              keyAndValueTypes = ((ParameterizedType) supertype).getActualTypeArguments();
            } else {
              // A raw map uses Object for both keys and values.
              keyAndValueTypes = new Type[] { Object.class, Object.class };
            }
          }

          Type keyType = keyAndValueTypes[0];
          Type valueType = keyAndValueTypes[1];
          // boolean keys get a dedicated adapter
          TypeAdapter keyAdapter = keyType != boolean.class && keyType != Boolean.class
              ? gson.getAdapter(new TypeToken<>(keyType))
              : TypeAdapters.c;
          ElementAdapter wrappedKey = new ElementAdapter(gson, keyAdapter, keyType, (byte) 2);
          TypeAdapter valueAdapter = gson.getAdapter(new TypeToken<>(valueType));
          ElementAdapter wrappedValue = new ElementAdapter(gson, valueAdapter, valueType, (byte) 2);
          ValueWriter constructor = constructors.get(typeToken, false);
          // Keys and values are wrapped the same way as collection elements.
          adapter = new ElementAdapter(this, wrappedKey, wrappedValue, constructor);
        }
        return adapter;
      }
    }
  }
}
