/*
 * Passes its LiveData and result callback unchanged to ObserverEntry.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class DetailPage extends ObserverEntry {
    public DetailPage(LiveData liveData, ResultCallback resultCallback) {
        super(liveData, resultCallback);
    }
}
