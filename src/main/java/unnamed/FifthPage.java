/*
 * Builds the last tutorial page in code: a title and a single Back button, with no layout
 * inflated.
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
 * Last tutorial page: Back goes to the fourth page.
 */
public final class FifthPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater goes unused; the page is a vertical LinearLayout filled in code.
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText("5 / 5");
        page.addView(title);
        Button back = new Button(requireContext());
        back.setText("Back");
        // A transaction is begun here, when the view is created, and handed to the listener
        // together with the container and kind 6.
        back.setOnClickListener(new PageNavigationClickListener(getParentFragmentManager().beginTransaction(), container, (byte) 6));
        page.addView(back);
        return page;
    }
}
