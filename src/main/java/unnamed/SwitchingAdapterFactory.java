package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * kind 0, used by DEFAULT, asks the ViewModel NewInstanceFactory for the class. kind 1 gives
 * BooleanTypeAdapter(true), and any other kind gives ObjectTypeAdapter. All three are ViewModels.
 */
public final class SwitchingAdapterFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public static final SwitchingAdapterFactory DEFAULT;
    public final byte kind;

    static {
        DEFAULT = new SwitchingAdapterFactory((byte)0);
    }

    public SwitchingAdapterFactory(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModel create(final Class clazz) {
        switch (this.kind) {
            default: {
                return new ObjectTypeAdapter();
            }
            case 0: {
                return (ViewModel) ViewModelProvider.NewInstanceFactory.getInstance().create(clazz);
            }
            case 1: {
                return (ViewModel)new BooleanTypeAdapter(true);
            }
        }
    }
}
