/*
 * Builds the second of five tutorial pages in code: a title and two navigation buttons.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Second tutorial page: Back goes to the first page, Next to the third.
 */
public final class SecondPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are created in code, so inflater is not used.
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText("2 / 5");
        page.addView(title);
        Button back = new Button(requireContext());
        back.setText("Back");
        // Each button gets its own transaction at creation time, together with the container the
        // page is shown in; kind 0 selects the first page.
        back.setOnClickListener(new PageNavigationClickListener(getParentFragmentManager().beginTransaction(), container, (byte) 0));
        page.addView(back);
        Button next = new Button(requireContext());
        next.setText("Next");
        // Kind 2 selects the third page; the numbering starts at 0.
        next.setOnClickListener(new PageNavigationClickListener(getParentFragmentManager().beginTransaction(), container, (byte) 2));
        page.addView(next);
        return page;
    }
}
