package unnamed;

import java.util.Date;

public class DateTypeAdapterFactory implements TypeAdapterFactory2 {
    @Override
    public final ValueAdapter create(ComponentHelper componentHelper, TypeKey typeKey) {
        // Only Date itself matches. Subclasses get null, leaving them to other factories.
        if (typeKey.rawType == Date.class) {
            return new DateValueAdapter(DateAdapter.DATE_FACTORY, 0);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
