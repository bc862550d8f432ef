/*
 * Handles a tap on one of LargeChart's focus fields. It recomputes the chart's planets from the
 * stored Julian day and opens InformationGate for the chosen planet.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.LargeChart;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.ArrayList;

/**
 * The four focus fields of LargeChart: a tap opens the gate of the personality Sun, personality
 * Moon, design Moon or design Sun of the chart's Julian day, with that planet on its line.
 */
public final class FocusClickListener implements View.OnClickListener {
    public final LargeChart activity;
    public final ChartViewModel viewModel;
    public final double julianDay;

    public FocusClickListener(LargeChart activity, ChartViewModel viewModel, double julianDay) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.julianDay = julianDay;
    }

    @Override
    public final void onClick(View view) {
        // Row 1 is the personality, row 0 the design; entry 0 is the Sun and entry 2 the Moon.
        Planet[][] planets = Planet.computeSpanned(this.julianDay, this.viewModel.option, this.viewModel.gates);
        int id = view.getId();
        // Any id other than the three tested ones falls through to the design Sun, so the fourth
        // field needs no test of its own.
        Planet planet = id == R.id.focusPersonalityGate ? planets[1][0]
                : id == R.id.focusPersonalityMoon ? planets[1][2]
                : id == R.id.focusDesignMoon ? planets[0][2]
                : planets[0][0];
        // The gate screen receives a one-element list holding only the tapped planet.
        ArrayList<Planet> shown = new ArrayList<>();
        shown.add(planet);
        Intent intent = new Intent(this.activity, InformationGate.class);
        intent.putExtra("planet", planet);
        intent.putExtra("info", "gatePlanet");
        // The "line" extra carries the planet's signStart, and "show" carries the index of its
        // sign.
        intent.putExtra("line", planet.signStart);
        intent.putExtra("show", planet.sign.index);
        intent.putExtra("planets", shown);
        this.activity.startActivity(intent);
    }
}
