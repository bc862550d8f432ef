/*
 * Gson adapter factory that answers only for java.util.Date and returns null for every other type,
 * so other factories handle those.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DateTypeAdapterFactory implements TypeAdapterFactory2 {
    @Override
    public final TypeAdapter create(ComponentHelper componentHelper, TypeToken typeKey) {
        // This is an exact class match, so Date subclasses such as java.sql.Date get null here.
        if (typeKey.getRawType() == Date.class) {
            return new DateTypeAdapter(DateAdapter.DATE_FACTORY, 0);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
