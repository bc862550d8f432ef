/*
 * Refreshes a ListView with city search results from a Runnable posted to the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Shows the city search results on the UI thread, in the list it binds the adapter to. Built with
 * the adapter before the host, it shows the filled list; built with the host first (a query under
 * three letters), it empties and hides the list.
 */
public final class CityListUpdater implements Runnable {
    public final ListView listView;
    public final ArrayAdapter adapter;
    public final Object host;
    public final boolean show;

    /**
     * Adapter-then-host argument order sets show to true.
     */
    public CityListUpdater(ListView listView, ArrayAdapter adapter, Object host) {
        this.listView = listView;
        this.adapter = adapter;
        this.host = host;
        this.show = true;
    }

    /**
     * Host-then-adapter order sets show to false. The parameter order alone picks the mode, so
     * swapping the arguments at a call site flips the behaviour.
     */
    public CityListUpdater(ListView listView, Object host, ArrayAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        this.host = host;
        this.show = false;
    }

    @Override
    public final void run() {
        if (!show) {
            // Clears the results only when hiding, so a later show starts from an empty list
            // unless new results are added.
            adapter.clear();
        }
        // Binds the adapter only the first time, or when the list holds a different one. After
        // that, notifyDataSetChanged alone refreshes the rows.
        if (listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // GONE also frees the space the list took in the layout.
        listView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
