package unnamed;

/**
 * kind 0, used by DEFAULT, asks ObjectUtils.createAdapter for the class. kind 1 gives
 * BooleanTypeAdapter(true), and any other kind gives ObjectTypeAdapter.
 */
public final class SwitchingAdapterFactory implements TypeAdapterFactory {
    public static final SwitchingAdapterFactory DEFAULT;
    public final byte kind;

    static {
        DEFAULT = new SwitchingAdapterFactory((byte)0);
    }

    public SwitchingAdapterFactory(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final TypeAdapter2 create(final Class clazz) {
        switch (this.kind) {
            default: {
                return new ObjectTypeAdapter();
            }
            case 0: {
                return ObjectUtils.createAdapter(clazz);
            }
            case 1: {
                return (TypeAdapter2)new BooleanTypeAdapter(true);
            }
        }
    }
}
