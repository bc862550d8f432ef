/*
 * A click handler that replaces the fragment in a container with the page chosen by the stored
 * index, adds the change to the back stack under a name and commits it. The FragmentTransaction
 * comes from the constructor and is the one used on every click.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

public final class PageNavigationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; the method's own doc lists each value.
     */
    public final byte pageIndex;
    public final FragmentTransaction navController;
    public final ViewGroup container;

    public PageNavigationClickListener(final FragmentTransaction builder, final ViewGroup viewGroup, final byte pageIndex) {
        this.pageIndex = pageIndex;
        this.navController = builder;
        this.container = viewGroup;
    }

    /**
     * 0 goes to FirstPage ("page2"), 1 to SecondPage ("page2"), 2 to ThirdPage ("page3"), 3
     * to FourthPage ("page3"), 4 to SecondPage ("page4") and 5 to FifthPage ("page4"). Any other
     * value goes to FourthPage ("page5").
     */
    public final void onClick(final View view) {
        final byte pageIndex = this.pageIndex;
        final FragmentTransaction navController = this.navController;
        final ViewGroup container = this.container;
        switch (pageIndex) {
            default: {
                // replace removes the fragments in the container with this id and adds a new
                // FourthPage created from its class, with no arguments.
                navController.replace(container.getId(), FourthPage.class, null);
                // Naming the entry lets a popBackStack call with this name return to the state
                // before it.
                navController.addToBackStack("page5");
                navController.commit();
                break;
            }
            case 5: {
                navController.replace(container.getId(), FifthPage.class, null);
                navController.addToBackStack("page4");
                navController.commit();
                break;
            }
            case 4: {
                navController.replace(container.getId(), SecondPage.class, null);
                navController.addToBackStack("page4");
                navController.commit();
                break;
            }
            case 3: {
                navController.replace(container.getId(), FourthPage.class, null);
                navController.addToBackStack("page3");
                navController.commit();
                break;
            }
            case 2: {
                navController.replace(container.getId(), ThirdPage.class, null);
                navController.addToBackStack("page3");
                navController.commit();
                break;
            }
            case 1: {
                navController.replace(container.getId(), SecondPage.class, null);
                navController.addToBackStack("page2");
                navController.commit();
                break;
            }
            case 0: {
                navController.replace(container.getId(), FirstPage.class, null);
                navController.addToBackStack("page2");
                navController.commit();
                break;
            }
        }
    }
}
