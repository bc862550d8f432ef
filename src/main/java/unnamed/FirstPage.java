/*
 * Builds the first tutorial page in code. It has a title, a Next button that moves on through
 * PageNavigationClickListener, and a Close button that ClickHandler2 handles.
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
 * First tutorial page (the tutorial screen starts with it): Next goes to the second page, Close
 * leaves the tutorial.
 */
public final class FirstPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText("1 / 5");
        page.addView(title);
        Button next = new Button(requireContext());
        next.setText("Next");
        // Each navigation button gets its own newly begun transaction, because a fragment
        // transaction can be committed only once.
        next.setOnClickListener(new PageNavigationClickListener(getParentFragmentManager().beginTransaction(), container, (byte) 1));
        page.addView(next);
        Button close = new Button(requireContext());
        close.setText("Close");
        // Close goes through ClickHandler2 with this fragment and kind 16, not through a page
        // transaction.
        close.setOnClickListener(new ClickHandler2(this, (byte) 16));
        page.addView(close);
        return page;
    }
}
