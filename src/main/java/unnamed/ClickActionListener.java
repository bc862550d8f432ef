/*
 * Single click handler whose kind byte picks one of six actions, with target and payload cast to
 * the types that action expects. Kind 0 swaps two panels and the fab icon on the chart screen, and
 * kind 1 builds a colour-picker dialog. Kind 2 stores the eula_v2 preference and closes, kind 3
 * opens the information screen for a chakra, and kind 4 pushes a new page fragment. Any other kind
 * toggles a summary text view. A wrong kind-to-type pairing fails with ClassCastException on
 * click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.TELVORIO.HumanDesignOffline.ChartViewActivity;
import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;
import de.TELVORIO.HumanDesignOffline.EulaActivity;
import de.TELVORIO.HumanDesignOffline.InformationCenter;
import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.VariablesActivity;

public final class ClickActionListener implements View.OnClickListener {
	public final byte kind;
	public final Object target;
	public final Object payload;

	public ClickActionListener(Object obj, Object obj2, byte b) {
		this.kind = b;
		this.target = obj;
		this.payload = obj2;
	}

	@Override
	public final void onClick(View view) {
		byte b = this.kind;
		Object obj = this.payload;
		Object obj2 = this.target;
		switch (b) {
			case 0:
				ChartViewActivity activity = (ChartViewActivity) obj2;
				FloatingActionButton fab = (FloatingActionButton) obj;
				int i2 = ChartViewActivity.DEFAULT_VALUE;
				View findViewById = activity.findViewById(R.id.container_extra);
				View findViewById2 = activity.findViewById(R.id.info_container);
				// fragmentsLoaded doubles as the toggle state: true means the info panel is shown.
				// A click then hides it (4 is INVISIBLE, which keeps its space) and shows the
				// extra container with the close icon.
				if (activity.fragmentsLoaded) {
					activity.fragmentsLoaded = false;
					fab.setImageResource(R.drawable.ic_fab_close);
					findViewById.setVisibility(0);
					findViewById2.setVisibility(4);
				} else {
					activity.fragmentsLoaded = true;
					fab.setImageResource(R.drawable.ic_fab_settings);
					findViewById.setVisibility(4);
					findViewById2.setVisibility(0);
				}
				ChartHelper.tintFab(activity.getApplicationContext(), fab);
				return;
			case 1:
				// One-element array holding the working colour; swatches, seek bars and the OK
				// handler all share it, so a change from any of them is what gets saved.
				int[] iArr = new int[1];
				ColorSettingsActivity activity2 = (ColorSettingsActivity) obj2;
				ColorOption colorOption = (ColorOption) obj;
				int[] colors = ColorSettingsActivity.PRESET_COLORS;
				View inflate = activity2.getLayoutInflater().inflate(R.layout.dialog_color_picker, null);
				GridLayout gridLayout = (GridLayout) inflate.findViewById(R.id.color_swatch_grid);
				View findViewById3 = inflate.findViewById(R.id.color_preview);
				SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.color_seek_red);
				SeekBar seekBar2 = (SeekBar) inflate.findViewById(R.id.color_seek_green);
				SeekBar seekBar3 = (SeekBar) inflate.findViewById(R.id.color_seek_blue);
				SeekBar seekBar4 = (SeekBar) inflate.findViewById(R.id.color_seek_alpha);
				TextView textView = (TextView) inflate.findViewById(R.id.color_hex_text);
				// Starts from the colour currently stored for this option's key.
				int L = activity2.getColorForKey((String) colorOption.key);
				iArr[0] = L;
				int[] iArr2 = ColorSettingsActivity.PRESET_COLORS;
				int i4 = 0;
				// One swatch per preset color
				while (i4 < 25) {
					int i5 = iArr2[i4];
					View view2 = new View(activity2);
					GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
					// Swatches are 40dp squares converted to pixels, for example 80 px at density
					// 2.0; the 4-pixel margins are not scaled.
					layoutParams.width = Math.round(activity2.getResources().getDisplayMetrics().density * 40.0f);
					layoutParams.height = Math.round(activity2.getResources().getDisplayMetrics().density * 40.0f);
					layoutParams.setMargins(4, 4, 4, 4);
					view2.setLayoutParams(layoutParams);
					GradientDrawable gradientDrawable = new GradientDrawable();
					gradientDrawable.setColor(i5);
					gradientDrawable.setStroke(1, -7829368);
					view2.setBackground(gradientDrawable);
					// Each swatch listener gets its own colour plus the shared array and every
					// control, so one tap has access to the sliders, hex text and preview
					// together.
					view2.setOnClickListener(new ColorSwatchClickListener(activity2, iArr, i5, seekBar, seekBar2, seekBar3, seekBar4, textView, findViewById3));
					gridLayout.addView(view2);
					i4++;
				}
				// Controls are set to the current colour before any seek-bar listener is attached,
				// so this first update does not pass through ArgbSeekBarListener.
				ColorSettingsActivity.updateColorControls(L, seekBar, seekBar2, seekBar3, seekBar4, textView, findViewById3);
				// One listener instance serves all four bars and is given every bar, the shared
				// colour array, the preview and the hex text.
				ArgbSeekBarListener argbSeekBarListener = new ArgbSeekBarListener(seekBar4, seekBar, seekBar2, seekBar3, iArr, findViewById3, textView);
				seekBar.setOnSeekBarChangeListener(argbSeekBarListener);
				seekBar2.setOnSeekBarChangeListener(argbSeekBarListener);
				seekBar3.setOnSeekBarChangeListener(argbSeekBarListener);
				seekBar4.setOnSeekBarChangeListener(argbSeekBarListener);
				// Only the positive button saves, through ColorPickConfirmListener reading the
				// shared array; the negative button has no listener, so cancelling discards the
				// working colour.
				new AlertDialog.Builder(activity2).setTitle(colorOption.title).setView(inflate).setPositiveButton(17039370, new ColorPickConfirmListener(activity2, colorOption, iArr)).setNegativeButton(17039360, null).show();
				return;
			case 2:
				EulaActivity eulaActivity = (EulaActivity) obj2;
				SharedPreferences sharedPreferences = (SharedPreferences) obj;
				int i6 = EulaActivity.UNUSED_FLAG;
				SharedPreferences.Editor edit = sharedPreferences.edit();
				// apply() writes asynchronously, and finish() does not wait for it.
				edit.putBoolean("eula_v2", true);
				edit.apply();
				eulaActivity.finish();
				return;
			case 3:
				InformationGate informationGate = (InformationGate) obj2;
				ChakraInfo chakraInfo = (ChakraInfo) obj;
				int i7 = InformationGate.DEFAULT_INDEX;
				Intent intent = new Intent(informationGate.getApplicationContext(), InformationCenter.class);
				// The information screen receives the centre marker, the name to show and the
				// ChakraInfo object itself under the class key.
				intent.putExtra("info", "center");
				intent.putExtra("show", chakraInfo.name);
				intent.putExtra("class", chakraInfo);
				informationGate.startActivity(intent);
				return;
			case 4:
				FirstPage firstPage = (FirstPage) obj2;
				View view3 = (View) obj;
				FragmentManager fragmentManager = firstPage.getParentFragmentManager();
				FragmentTransaction fragmentTransactionBuilder = fragmentManager.beginTransaction();
				// The container is the parent of the clicked view, so ThirdPage replaces whatever
				// page sits there; the back-stack entry named main lets Back return to it.
				fragmentTransactionBuilder.replace(((ViewGroup) view3.getParent()).getId(), ThirdPage.class, null);
				fragmentTransactionBuilder.addToBackStack("main");
				fragmentTransactionBuilder.commit();
				return;
			default:
				VariablesActivity variablesActivity = (VariablesActivity) obj2;
				PositionSummary positionSummary = (PositionSummary) obj;
				int i8 = VariablesActivity.DEFAULT_VALUE;
				// 0 is VISIBLE and 8 is GONE; the text is set only when showing, so it reflects
				// the current PositionSummary each time.
				if (variablesActivity.infoView1.getVisibility() == 0) {
					variablesActivity.infoView1.setVisibility(8);
					return;
				} else {
					variablesActivity.infoView1.setVisibility(0);
					variablesActivity.infoView1.setText(positionSummary.fullSummary);
					return;
				}
		}
	}
}
