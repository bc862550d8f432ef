/*
 * Remote callback list for Room's multi-instance invalidation service. When a registered client's
 * process dies, it removes that client's entry from the service's client names. The entry is found
 * by the Integer cookie the client was registered with. The cookie must be an Integer, or the cast
 * fails.
 */
package unnamed;

import androidx.room.IMultiInstanceInvalidationCallback;
import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class MultiInstanceCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public MultiInstanceCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object cookie) {
        ((IMultiInstanceInvalidationCallback) iInterface).getClass();
        int intValue = ((Integer) cookie).intValue();
        this.service.getClientNames$room_runtime_release().remove(Integer.valueOf(intValue));
    }
}
