/*
 * Runnable that switches a screen between showing a result list and showing its date and time
 * pickers. Which way it switches is fixed by which constructor built it.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.TELVORIO.HumanDesignOffline.R;

public final class ListVisibilityUpdater implements Runnable {
    public final byte kind;
    public final ListView listView;
    public final ArrayAdapter adapter;
    public final BaseActivity activity;

    /**
     * Argument order alone selects the behavior: list then adapter gives kind 0, and list then
     * activity gives kind 1.
     */
    public ListVisibilityUpdater(ListView listView, ArrayAdapter arrayAdapter, BaseActivity baseActivity) {
        this.kind = (byte) 0;
        this.listView = listView;
        this.adapter = arrayAdapter;
        this.activity = baseActivity;
    }

    public ListVisibilityUpdater(ListView listView, BaseActivity baseActivity, ArrayAdapter arrayAdapter) {
        this.kind = (byte) 1;
        this.listView = listView;
        this.activity = baseActivity;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ArrayAdapter arrayAdapter = this.adapter;
        BaseActivity baseActivity = this.activity;
        // Views are changed directly, so run() must execute on the UI thread.
        ListView listView = this.listView;
        switch (b) {
            case 0:
                listView.setAdapter(arrayAdapter);
                // 0 is VISIBLE and 4 is INVISIBLE, so hidden pickers keep their layout space.
                listView.setVisibility(0);
                baseActivity.findViewById(R.id.datePicker).setVisibility(4);
                baseActivity.findViewById(R.id.timePicker).setVisibility(4);
                return;
            default:
                listView.setVisibility(4);
                baseActivity.findViewById(R.id.datePicker).setVisibility(0);
                baseActivity.findViewById(R.id.timePicker).setVisibility(0);
                // Clears the adapter's items and also ColorUtils.g, so the next list starts empty.
                arrayAdapter.clear();
                ColorUtils.g.clear();
                return;
        }
    }
}
