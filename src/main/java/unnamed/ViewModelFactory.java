/*
 * A ViewModelProvider.Factory whose result is picked by the kind byte fixed at construction;
 * create switches on it on every call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * kind 0, used by DEFAULT, asks the ViewModel NewInstanceFactory for the class. kind 1 gives
 * FragmentManagerViewModel(true), and any other kind gives EmptyViewModel. All three are ViewModels.
 */
public final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public static final ViewModelFactory DEFAULT;
    public final byte kind;

    static {
        DEFAULT = new ViewModelFactory((byte)0);
    }

    public ViewModelFactory(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModel create(final Class clazz) {
        switch (this.kind) {
            default: {
                return new EmptyViewModel();
            }
            case 0: {
                // Kind 0 is the only branch that honours clazz, through NewInstanceFactory; the
                // other kinds return their fixed type whatever class is asked for.
                return (ViewModel) ViewModelProvider.NewInstanceFactory.getInstance().create(clazz);
            }
            case 1: {
                return (ViewModel)new FragmentManagerViewModel(true);
            }
        }
    }
}
