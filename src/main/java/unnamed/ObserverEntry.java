/*
 * Pairs an observer with the LiveData it belongs to; both are fixed at construction.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * An observer as a LiveData keeps it (LiveData's ObserverWrapper): the LiveData and the observer
 * it serves. The real LiveData wraps the observers that observe and observeForever add itself.
 */
public class ObserverEntry {

    public final LiveData liveData;
    public final ResultCallback observer;

    public ObserverEntry(LiveData liveData, ResultCallback observer) {
        this.liveData = liveData;
        this.observer = observer;
    }
}
