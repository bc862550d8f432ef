/*
 * Refills a shared list adapter with the information text chosen by variant and shows it. On each
 * click the adapter is cleared, the activity's dataLoaded flag is set to false, a title header and
 * five rows are added from string resources, and the adapter is attached to planetList. Then both
 * planetList and detailPanel are made visible. Variants 0 to 10 pick the matching penta_N strings,
 * and any other value falls back to the penta_11 set.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.PentaActivity;
import de.TELVORIO.HumanDesignOffline.R;

// Fills the list with the header and entries of the chosen variant and shows it.
public final class InfoMenuListener implements View.OnClickListener
{
	/**
	 * Fixed at construction. Negative bytes and values above 10 all reach the default branch.
	 */
	public final byte variant;
	public final PentaActivity activity;
	/**
	 * The same adapter is reused on every click, which is why each branch clears it first.
	 */
	public final MenuListAdapter adapter;

	public InfoMenuListener(PentaActivity activity, MenuListAdapter adapter, byte variant)
	{
		this.variant = variant;
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		int defaultIndex = PentaActivity.DEFAULT_INDEX;
		switch (variant)
		{
			case 0:
				// Clearing comes first; without it, repeated clicks would append the new text
				// after the old entries.
				adapter.clear();
				// Reset each time static text replaces the list contents, so code that checks
				// dataLoaded does not treat this text as loaded data.
				activity.dataLoaded = false;
				// The header is added before the rows so it comes first in the list. Rows go
				// through addParsedItem, not addHeader.
				adapter.addHeader(activity.getString(R.string.penta_0_title));
				adapter.addParsedItem(activity.getString(R.string.penta_0_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_0_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_0_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_0_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_0_row5));
				// The adapter is attached only after it is filled, so the list binds to the
				// complete contents.
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				// The detail panel is shown together with the list.
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 1:
				// Same sequence as variant 0, using the penta_1 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_1_title));
				adapter.addParsedItem(activity.getString(R.string.penta_1_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_1_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_1_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_1_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_1_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 2:
				// Same sequence, using the penta_2 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_2_title));
				adapter.addParsedItem(activity.getString(R.string.penta_2_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_2_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_2_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_2_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_2_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 3:
				// Same sequence, using the penta_3 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_3_title));
				adapter.addParsedItem(activity.getString(R.string.penta_3_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_3_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_3_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_3_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_3_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 4:
				// Same sequence, using the penta_4 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_4_title));
				adapter.addParsedItem(activity.getString(R.string.penta_4_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_4_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_4_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_4_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_4_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 5:
				// Same sequence, using the penta_5 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_5_title));
				adapter.addParsedItem(activity.getString(R.string.penta_5_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_5_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_5_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_5_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_5_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 6:
				// Same sequence, using the penta_6 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_6_title));
				adapter.addParsedItem(activity.getString(R.string.penta_6_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_6_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_6_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_6_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_6_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 7:
				// Same sequence, using the penta_7 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_7_title));
				adapter.addParsedItem(activity.getString(R.string.penta_7_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_7_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_7_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_7_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_7_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 8:
				// Same sequence, using the penta_8 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_8_title));
				adapter.addParsedItem(activity.getString(R.string.penta_8_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_8_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_8_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_8_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_8_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 9:
				// Same sequence, using the penta_9 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_9_title));
				adapter.addParsedItem(activity.getString(R.string.penta_9_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_9_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_9_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_9_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_9_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 10:
				// Same sequence, using the penta_10 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_10_title));
				adapter.addParsedItem(activity.getString(R.string.penta_10_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_10_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_10_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_10_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_10_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			default:
				// Reached by any variant outside 0 to 10, and uses the penta_11 strings.
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(R.string.penta_11_title));
				adapter.addParsedItem(activity.getString(R.string.penta_11_row1));
				adapter.addParsedItem(activity.getString(R.string.penta_11_row2));
				adapter.addParsedItem(activity.getString(R.string.penta_11_row3));
				adapter.addParsedItem(activity.getString(R.string.penta_11_row4));
				adapter.addParsedItem(activity.getString(R.string.penta_11_row5));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;
		}
	}
}
