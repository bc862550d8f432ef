/*
 * Holds one ReflectionFactory, picked once when the class loads, and offers two ways to get a
 * KClass for a Java class.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory fd0Var = null;
        // Uses the Kotlin reflection implementation when it loads. Any listed failure falls back
        // to a plain ReflectionFactory.
        try {
            fd0Var = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        factory = fd0Var == null ? new ReflectionFactory() : fd0Var;
    }

    public static KClass createKotlinClass(Class cls) {
        // Bypasses the chosen factory and builds a new ClassReference on every call.
        factory.getClass();
        return new ClassReference(cls);
    }

    public static KClass getOrCreateKotlinClass(Class cls) {
        // Delegates to whichever factory the static block picked.
        return factory.getOrCreateKotlinClass(cls);
    }
}
