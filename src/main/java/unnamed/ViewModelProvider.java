/*
 * Adds one lookup to androidx's ViewModelProvider and passes the store, factory and extras
 * straight to the superclass.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * androidx's ViewModelProvider with the lookup the screens use: a model class given as a KClass,
 * stored in the store under the given key.
 */
public final class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {

    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    /**
     * The model stored under key, created by the factory on first use.
     */
    public Object get(KClass modelClass, String key) {
        // The KClass becomes its Java class for the superclass's get(key, class), so different
        // keys keep separate models of the same class.
        return get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }
}
