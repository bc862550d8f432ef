/*
 * Converts between JSON arrays and Java arrays of one component type, using Gson's streaming
 * reader and writer. Reading decodes each element with the element adapter's delegate into a
 * growing list, then copies the list into an array of exactly that length. Writing walks the array
 * reflectively and hands each element to the element adapter. A JSON null reads as a Java null,
 * and a null array writes as JSON null.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter extends TypeAdapter<Object> {

   public static final ArrayTypeFactory FACTORY = new ArrayTypeFactory();

   public final ElementAdapter elementAdapter;
   public final Class<?> componentType;

   public ArrayTypeAdapter(ComponentHelper context, TypeAdapter<?> componentTypeAdapter, Class<?> componentType) {
      this.elementAdapter = new ElementAdapter(context, componentTypeAdapter, componentType, (byte)2);
      this.componentType = componentType;
   }

   @Override
   public final Object read(final JsonReader reader) throws IOException, JsonIOException {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      }
      final List<Object> list = new ArrayList<Object>();
      reader.beginArray();
      while (reader.hasNext()) {
         final Object element = this.elementAdapter.delegate.read(reader);
         list.add(element);
      }
      reader.endArray();
      final int length = list.size();
      final Class<?> componentType = this.componentType;
      // Primitive arrays cannot be cast to Object[], so each boxed element is stored with
      // Array.set, which unboxes it; for an int component, the list [1, 2] becomes int[]{1, 2}.
      if (componentType.isPrimitive()) {
         final Object array = Array.newInstance(componentType, length);
         for (int j = 0; j < length; ++j) {
            Array.set(array, j, list.get(j));
         }
         return array;
      }
      // toArray fills this array in place because it already has the list's length, so the result
      // has the component type, not Object.
      final Object[] a = (Object[])Array.newInstance(componentType, length);
      return list.toArray(a);
   }

   @Override
   public final void write(final JsonWriter writer, final Object array) throws IOException {
      if (array == null) {
         writer.nullValue();
         return;
      }
      writer.beginArray();
      for (int length = Array.getLength(array), i = 0; i < length; ++i) {
         final Object value = Array.get(array, i);
         this.elementAdapter.write(writer, value);
      }
      writer.endArray();
   }
}
