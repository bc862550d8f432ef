package unnamed;

public abstract class ReflectionFactoryHolder {
    public static final fd0 factory;

    static {
        fd0 fd0Var = null;
        // Uses the Kotlin reflection implementation when it loads. Any listed failure falls back
        // to a plain fd0.
        try {
            fd0Var = (fd0) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        factory = fd0Var == null ? new fd0() : fd0Var;
    }

    public static pd createKotlinClass(Class cls) {
        factory.getClass();
        return new pd(cls);
    }
}
