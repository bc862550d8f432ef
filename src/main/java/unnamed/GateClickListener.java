/*
 * Handles a click on a gate label by opening InformationGate for that gate. It matches the text
 * before the first dot against each gate's index and collects the planets in grid row 1 whose sign
 * index equals the gate. It then sends them along with the gate index, center, planet name and a
 * line value.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.InformationGate;

import java.util.ArrayList;

public final class GateClickListener implements View.OnClickListener {
    public final Planet[][] grid;
    public final int lineIndex;
    public final Gate[] gates;
    public final BaseActivity activity;
    public final String planetName;

    public GateClickListener(Planet[][] grid, int lineIndex, Gate[] gates, BaseActivity activity, String planetName) {
        this.grid = grid;
        this.lineIndex = lineIndex;
        this.gates = gates;
        this.activity = activity;
        this.planetName = planetName;
    }

    @Override
    public void onClick(View v) {
        String text = ((TextView) v).getText().toString();
        // The clicked label starts with the gate number, followed by a dot.
        String[] parts = text.split("\\.");
        // This value is read from row 1 at lineIndex before the search and is sent as the "line"
        // extra whichever gate matches.
        int signStart = grid[1][lineIndex].signStart;
        // Only the first matching gate opens a screen. If no gate matches, the click does nothing.
        for (Gate gate : gates) {
            if (String.valueOf(gate.index).equals(parts[0])) {
                Intent intent = new Intent(activity, InformationGate.class);
                ArrayList<Planet> planetGateList = new ArrayList<>();
                for (int i = 0; i < grid[1].length; i++) {
                    if (grid[1][i].sign.index == gate.index) {
                        planetGateList.add(grid[1][i]);
                    }
                }
                intent.putExtra("info", "gate");
                intent.putExtra("planets", planetGateList);
                intent.putExtra("show", gate.index);
                intent.putExtra("line", signStart);
                intent.putExtra("planet", planetName);
                intent.putExtra("class", gate.center);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
