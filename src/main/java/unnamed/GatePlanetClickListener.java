/*
 * Click listener that opens the InformationGate screen for one planet. It passes the planet, its
 * line, the gate index to show and a list of planets as intent extras. The mode byte fixes the
 * shape of planets. Modes 0 and 1 read a two-row array and take the clicked planet from row 0 or
 * row 1. Other modes read a flat array and send an empty list. In the two-row modes, the list
 * holds each planet from both rows whose sign index equals the gate's index.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.SleepActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class GatePlanetClickListener implements View.OnClickListener {
    public final SleepActivity activity;
    public final Gate settings;
    public final byte mode;
    public final Serializable[] planets;
    public final int index;
    public final int line;

    public GatePlanetClickListener(SleepActivity sleepActivity, Serializable[] planets, int index, int line, Gate celestialBody, byte mode) {
        this.mode = mode;
        this.activity = sleepActivity;
        this.planets = planets;
        this.index = index;
        this.line = line;
        this.settings = celestialBody;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Gate celestialBody = this.settings;
        switch (this.mode) {
            case 0: {
                // Here planets must be Planet[][] with row 1 at least as long as row 0, or
                // the loop below throws.
                Planet[][] positions = (Planet[][]) this.planets;
                Intent intent = new Intent(activity, InformationGate.class);
                // index picks the clicked planet within row 0 and must be below that row's length.
                intent.putExtra("planet", positions[0][this.index]);
                intent.putExtra("info", "gatePlanet");
                intent.putExtra("line", this.line);
                // show carries the gate's index, the same value the loop below compares sign
                // indexes with.
                intent.putExtra("show", celestialBody.index);
                ArrayList arrayList = new ArrayList();
                // Both rows are scanned in step, row 0 before row 1 at each position. For example,
                // with matches at row 1 position 0 and row 0 position 2, the list comes out as
                // row1[0], then row0[2].
                for (int i = 0; i < positions[0].length; i++) {
                    if (positions[0][i].sign.index == celestialBody.index) {
                        arrayList.add(positions[0][i]);
                    }
                    if (positions[1][i].sign.index == celestialBody.index) {
                        arrayList.add(positions[1][i]);
                    }
                }
                intent.putExtra("planets", arrayList);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                // Same as mode 0 except the clicked planet comes from row 1.
                Planet[][] positions = (Planet[][]) this.planets;
                Intent intent = new Intent(activity, InformationGate.class);
                intent.putExtra("planet", positions[1][this.index]);
                intent.putExtra("info", "gatePlanet");
                intent.putExtra("line", this.line);
                intent.putExtra("show", celestialBody.index);
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < positions[0].length; i++) {
                    if (positions[0][i].sign.index == celestialBody.index) {
                        arrayList.add(positions[0][i]);
                    }
                    if (positions[1][i].sign.index == celestialBody.index) {
                        arrayList.add(positions[1][i]);
                    }
                }
                intent.putExtra("planets", arrayList);
                activity.startActivity(intent);
                return;
            }
            default: {
                // Here planets must be a flat Planet[]; the two-row casts above would throw
                // for it.
                Planet[] positions = (Planet[]) this.planets;
                Intent intent = new Intent(activity, InformationGate.class);
                intent.putExtra("planet", positions[this.index]);
                intent.putExtra("info", "gatePlanet");
                intent.putExtra("line", this.line);
                intent.putExtra("show", celestialBody.index);
                // The flat case sends an empty planet list.
                intent.putExtra("planets", new ArrayList());
                activity.startActivity(intent);
                return;
            }
        }
    }
}
