/*
 * Holds Gson building blocks, created once when the class loads: a constructor factory with no
 * instance creators, the @JsonAdapter factory built on it, and an ordered, unmodifiable factory
 * list whose last entry delegates to a plain Gson. The instance fields mirror a builder left at
 * its empty default settings.
 */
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
 * Gson's default settings for the JSON registry in ComponentHelper kind 2. DEFAULTS holds the
 * builder settings (excluder, instance creators, factory lists, formatting style), CONSTRUCTORS
 * the object constructors, JSON_ADAPTER_FACTORY the @JsonAdapter factory and FACTORIES the
 * factories, asked in list order. The copies of
 * Gson's array, collection, map and date factories come first; every other type is handed on to
 * the real Gson.
 */
public final class GsonDefaults {
    public static final GsonDefaults DEFAULTS = new GsonDefaults();
    public static final ConstructorConstructor CONSTRUCTORS = new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());
    public static final JsonAdapterAnnotationTypeAdapterFactory JSON_ADAPTER_FACTORY = new JsonAdapterAnnotationTypeAdapterFactory(CONSTRUCTORS);
    public static final List FACTORIES;

    static {
        Gson gson = new Gson();
        // The catch-all factory: any type the earlier factories pass on is answered by the default
        // Gson's own adapter.
        TypeAdapterFactory2 builtIn = (registry, type) -> gson.getAdapter(type);
        // The first factory that yields an adapter wins, so the custom array, collection, map and
        // date factories take priority, and builtIn must stay last or it would shadow them.
        FACTORIES = Collections.unmodifiableList(Arrays.asList(ArrayTypeAdapter.FACTORY, new CollectionMapAdapterFactory(CONSTRUCTORS, (byte) 0),
                new CollectionMapAdapterFactory(CONSTRUCTORS, (byte) 1), DateTypeAdapter.FACTORY, SqlDateAdapter.FACTORY, builtIn));
    }

    public final Excluder excluder = Excluder.DEFAULT;
    public final Map instanceCreators = Collections.emptyMap();
    public final List builderFactories = Collections.emptyList();
    public final List builderHierarchyFactories = Collections.emptyList();
    public final FormattingStyle formattingStyle = FormattingStyle.COMPACT;
    public final List reflectionFilters = Collections.emptyList();

    /**
     * Rejects a missing settings list.
     */
    public static void requireList(List list) {
        // Throws NullPointerException for null and returns normally otherwise; the list is neither
        // kept nor copied.
        Objects.requireNonNull(list);
    }
}
