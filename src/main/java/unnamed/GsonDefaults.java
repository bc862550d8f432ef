package unnamed;

import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gson's default settings for the JSON registry in ComponentHelper kind 2. m holds the builder
 * settings (excluder, instance creators, factory lists, formatting style), k the object
 * constructors, l the @JsonAdapter factory and n the factories, asked in list order. The copies of
 * Gson's array, collection, map and date factories come first; every other type is handed on to
 * the real Gson.
 */
public final class GsonDefaults {
    public static final GsonDefaults m = new GsonDefaults();
    public static final ConstructorConstructor k = new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());
    public static final JsonAdapterAnnotationTypeAdapterFactory l = new JsonAdapterAnnotationTypeAdapterFactory(k);
    public static final List n;

    static {
        Gson gson = new Gson();
        TypeAdapterFactory2 builtIn = (registry, type) -> gson.getAdapter(type);
        n = Collections.unmodifiableList(Arrays.asList(ArrayTypeAdapter.FACTORY, new CollectionMapAdapterFactory(k, (byte) 0),
                new CollectionMapAdapterFactory(k, (byte) 1), DateTypeAdapter.FACTORY, SqlDateAdapter.FACTORY, builtIn));
    }

    public final Excluder a = Excluder.DEFAULT;
    public final Map b = Collections.emptyMap();
    public final List c = Collections.emptyList();
    public final List d = Collections.emptyList();
    public final FormattingStyle e = FormattingStyle.COMPACT;
    public final List f = Collections.emptyList();

    /**
     * Rejects a missing settings list.
     */
    public static void a(List list) {
        Objects.requireNonNull(list);
    }
}
