/*
 * Handles taps on the planet views of the GeneKeys screen. Each listener holds a kind that picks
 * one activation from a shared PlanetLayout. onClick writes the planet's name and gate.line
 * heading into the activity's info view, and that line's text into its link view. The layout must
 * already be built when a tap comes, because the listener reads its fields only at tap time.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.GeneKeys;
import de.TELVORIO.HumanDesignOffline.R;

/**
 * The placements of GeneKeys: a tap shows the activation of one planet (picked by kind, as
 * fillPlacements wires them) with its gate and line, and the text of that line.
 */
public final class PlanetClickListener implements View.OnClickListener {
    public final GeneKeys activity;
    public final PlanetLayout planets;
    /**
     * Selects the PlanetLayout field in onClick; 0 to 9 map as the switch lists, and every other
     * value, including negatives, falls to ninth.
     */
    public final byte kind;

    public PlanetClickListener(GeneKeys activity, PlanetLayout planets, byte kind) {
        this.activity = activity;
        this.planets = planets;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlanetLayout p = this.planets;
        // Kind 3 shows first, which is the personality Sun; kind 0 shows eighth, the design North
        // Node.
        Planet planet = switch (this.kind) {
            case 0 -> p.eighth;
            case 1 -> p.tenth;
            case 2 -> p.eleventh;
            case 3 -> p.first;
            case 4 -> p.seventh;
            case 5 -> p.second;
            case 6 -> p.third;
            case 7 -> p.fourth;
            case 8 -> p.fifth;
            case 9 -> p.sixth;
            default -> p.ninth;
        };
        // signStart serves as the 1-based line of the activation within its gate.
        Gate gate = planet.sign;
        GeneKeys a = this.activity;
        a.infoView.setText(planet.name + "\n" + a.getString(R.string.activity_for_gate_head_format,
                gate.index + "." + planet.signStart, gate.name));
        a.linkView.setText(gate.lines[planet.signStart - 1]);
    }
}
