/*
 * Delivers results to OptionScreen according to kind. Kind 0 receives the chart list, copies it
 * into itemList, builds a ChartAdapter over the chart labels and wires up row taps. Any other kind
 * receives a purchase plan string, passes it to the view model and asks for the menu to be
 * rebuilt.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * OptionScreen's observers: kind 0 lists the saved charts (a tap opens one in ChartActivity), kind
 * 1 applies a changed purchase plan and rebuilds the options menu.
 */
public final class StateObserver implements ResultCallback {
    public final OptionScreen activity;
    public final byte kind;

    public StateObserver(OptionScreen activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        OptionScreen a = this.activity;
        if (this.kind == 0) {
            // itemList and the adapter's rows share positions, as the row tap reads itemList.
            a.itemList = new ArrayList((List) result);
            ArrayList<String> labels = new ArrayList<>();
            for (Object chart : a.itemList) {
                labels.add(((ChartData) chart).label);
            }
            a.listView.setAdapter(new ChartAdapter(a, labels, ThemeUtils.textColor(a)));
            a.listView.setOnItemClickListener(new ItemClickHandler(a, (byte) 2));
            return;
        }
        a.viewModel.applyPurchase((String) result);
        // Rebuilding the menu after applyPurchase lets its items reflect the new plan.
        a.invalidateOptionsMenu();
    }
}
