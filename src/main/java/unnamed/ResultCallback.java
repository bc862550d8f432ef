/*
 * An Observer whose onChanged is already written, so implementers only supply accept.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer of a LiveData value. accept receives each new value; onChanged, which LiveData
 * calls, hands it on.
 */
public interface ResultCallback extends Observer<Object> {

    void accept(Object result);

    @Override
    default void onChanged(Object result) {
        // Every LiveData delivery is forwarded unchanged.
        accept(result);
    }
}
