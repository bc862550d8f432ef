package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.PentaActivity;

// Fills the list with the header and entries of the chosen variant and shows it.
public final class InfoMenuListener implements View.OnClickListener
{
	public final byte variant;
	public final PentaActivity activity;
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
				// Cleared first so entries from an earlier click do not pile up under the new
				// header.
				adapter.clear();
				// Reset on every click before the list is rebuilt.
				activity.dataLoaded = false;
				// Header goes in before the five entries so it stays the first row.
				adapter.addHeader(activity.getString(2131952539));
				adapter.addParsedItem(activity.getString(2131955429));
				adapter.addParsedItem(activity.getString(2131954978));
				adapter.addParsedItem(activity.getString(2131954321));
				adapter.addParsedItem(activity.getString(2131954781));
				adapter.addParsedItem(activity.getString(2131951912));
				// The adapter is attached only after all rows are added, then the list and detail
				// panel are made visible together.
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 1:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952809));
				adapter.addParsedItem(activity.getString(2131955433));
				adapter.addParsedItem(activity.getString(2131954982));
				adapter.addParsedItem(activity.getString(2131954325));
				adapter.addParsedItem(activity.getString(2131954785));
				adapter.addParsedItem(activity.getString(2131951916));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 2:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131953034));
				adapter.addParsedItem(activity.getString(2131955434));
				adapter.addParsedItem(activity.getString(2131954983));
				adapter.addParsedItem(activity.getString(2131954326));
				adapter.addParsedItem(activity.getString(2131954786));
				adapter.addParsedItem(activity.getString(2131951917));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 3:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952569));
				adapter.addParsedItem(activity.getString(2131955431));
				adapter.addParsedItem(activity.getString(2131954980));
				adapter.addParsedItem(activity.getString(2131954323));
				adapter.addParsedItem(activity.getString(2131954783));
				adapter.addParsedItem(activity.getString(2131951914));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 4:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952284));
				adapter.addParsedItem(activity.getString(2131955427));
				adapter.addParsedItem(activity.getString(2131954976));
				adapter.addParsedItem(activity.getString(2131954319));
				adapter.addParsedItem(activity.getString(2131954779));
				adapter.addParsedItem(activity.getString(2131951910));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 5:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952524));
				adapter.addParsedItem(activity.getString(2131955430));
				adapter.addParsedItem(activity.getString(2131954979));
				adapter.addParsedItem(activity.getString(2131954322));
				adapter.addParsedItem(activity.getString(2131954782));
				adapter.addParsedItem(activity.getString(2131951913));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 6:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131953154));
				adapter.addParsedItem(activity.getString(2131955436));
				adapter.addParsedItem(activity.getString(2131954985));
				adapter.addParsedItem(activity.getString(2131954328));
				adapter.addParsedItem(activity.getString(2131954788));
				adapter.addParsedItem(activity.getString(2131951919));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 7:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952599));
				adapter.addParsedItem(activity.getString(2131955432));
				adapter.addParsedItem(activity.getString(2131954981));
				adapter.addParsedItem(activity.getString(2131954324));
				adapter.addParsedItem(activity.getString(2131954784));
				adapter.addParsedItem(activity.getString(2131951915));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 8:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131953139));
				adapter.addParsedItem(activity.getString(2131955435));
				adapter.addParsedItem(activity.getString(2131954984));
				adapter.addParsedItem(activity.getString(2131954327));
				adapter.addParsedItem(activity.getString(2131954787));
				adapter.addParsedItem(activity.getString(2131951918));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 9:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952374));
				adapter.addParsedItem(activity.getString(2131955425));
				adapter.addParsedItem(activity.getString(2131954974));
				adapter.addParsedItem(activity.getString(2131954317));
				adapter.addParsedItem(activity.getString(2131954777));
				adapter.addParsedItem(activity.getString(2131951908));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			case 10:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952269));
				adapter.addParsedItem(activity.getString(2131955426));
				adapter.addParsedItem(activity.getString(2131954975));
				adapter.addParsedItem(activity.getString(2131954318));
				adapter.addParsedItem(activity.getString(2131954778));
				adapter.addParsedItem(activity.getString(2131951909));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;

			// Catches variant 11 and any value outside 0 to 10.
			default:
				adapter.clear();
				activity.dataLoaded = false;
				adapter.addHeader(activity.getString(2131952299));
				adapter.addParsedItem(activity.getString(2131955428));
				adapter.addParsedItem(activity.getString(2131954977));
				adapter.addParsedItem(activity.getString(2131954320));
				adapter.addParsedItem(activity.getString(2131954780));
				adapter.addParsedItem(activity.getString(2131951911));
				activity.planetList.setAdapter(adapter);
				activity.planetList.setVisibility(View.VISIBLE);
				activity.detailPanel.setVisibility(View.VISIBLE);
				break;
		}
	}
}
