/*
 * Checks that every entry of the knowledge base, and every tap target on the chart screens, starts
 * the information screen it belongs to, and that this screen names what was tapped. shown flattens
 * every TextView under a view into lower-case lines. follow takes the next started intent from
 * JobSteps, asserts its target class, opens it, reads its text and closes it. The tests lean on
 * JobSteps's static session state: the home screen, the saved charts and the queue of started
 * intents. closeAll after each test shuts whatever screens are still open.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ChartData;
import unnamed.InfoFragment;

/** Job 20: the knowledge base and the screens the chart's tap targets open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KnowledgeBaseTest {

    @After
    public void close() {
        // Runs after every test so screens opened through JobSteps don't carry over into the next
        // one.
        closeAll();
    }

    /** All texts a screen shows, lower case. */
    static String shown(View view) {
        // A TextView is a leaf: its text ends with a newline, so assertions can match a whole
        // shown line by searching for "name\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().toLowerCase() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof check runs on every pass, so a view that is neither text nor group, such
        // as an ImageView, adds an empty string. Children are walked depth first in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Follows the screen a tap started and returns what it shows. */
    static String follow(Class<?> expected) throws Exception {
        // next() hands over the intent the last tap started, and its component must name the
        // expected screen class before that screen is opened.
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<Activity> info = open(intent);
        String page = shown(info.get().findViewById(android.R.id.content));
        // The screen is taken out of OPENED before it is closed here, so closeAll in the after
        // hook works only on screens that are still open.
        OPENED.remove(info);
        info.close();
        return page;
    }

    @Test
    public void everyEntryOfEveryCategoryOpensItsPage() throws Exception {
        // category -> the screen its entries open
        Map<String, Class<?>> screens = new HashMap<>();
        // Keys are the category labels exactly as the spinner shows them, because the lookup below
        // uses the label of each spinner item.
        screens.put("Planets", PlanetsActivity.class);
        screens.put("Channels", InformationChannel.class);
        screens.put("Date", InformationGate.class);
        screens.put("Definitions", InformationDefinition.class);
        screens.put("Centres", InformationCenter.class);
        screens.put("Authorities", InformationAuthority.class);
        screens.put("Types", InformationForTypes.class);
        screens.put("Profiles", InformationProfile.class);
        // authority labels named after their centre
        Map<String, String> authorities = new HashMap<>();
        // Where a list label has no entry here, getOrDefault makes the page search for the label
        // itself. For example "splenic" expects "spleen", while any other authority label expects
        // its own text.
        authorities.put("head", "environmental");
        authorities.put("solar plexus", "emotional");
        authorities.put("splenic", "spleen");

        // Opens the knowledge base from the home screen's drawer.
        InformationViewActivity screen = JobSteps.<InformationViewActivity>open(drawer(home().get(), R.id.informationview)).get();
        Spinner categories = screen.findViewById(R.id.viewSpinner);
        ListView list = screen.findViewById(R.id.viewList);
        // One map entry per spinner item, so a category without a known screen fails here rather
        // than with a null target later.
        assertEquals(screens.size(), categories.getCount());
        int pages = 0;
        for (int k = 0; k < categories.getCount(); k++) {
            // Picking a category refills the list, so the inner loop asks the adapter for its
            // count and items again on each pass.
            pick(categories, k);
            Class<?> target = screens.get(categories.getItemAtPosition(k).toString());
            for (int r = 0; r < list.getAdapter().getCount(); r++) {
                // The label is read before the tap, because follow closes the opened page and only
                // its text comes back.
                String label = list.getAdapter().getItem(r).toString().toLowerCase();
                pick(list, r);
                String page = follow(target);
                // the page names its entry: "Gate 12: ..." for "12 (...)", "Abstraction" for "Abstraction (47 - 64)"
                String name = target == InformationGate.class ? "gate " + label.split(" ")[0] + ":"
                        : target == InformationAuthority.class ? authorities.getOrDefault(label, label)
                        : label.split(" \\(")[0];
                // The message carries the label and the whole page, so a failure shows what was
                // opened instead.
                assertTrue(label + " opened " + page, page.contains(name));
                pages++;
            }
        }
        // The sum, 151, is the total number of entries over all categories, so a missing or extra
        // entry in any one of them fails the count.
        assertEquals(13 + 36 + 64 + 5 + 9 + 7 + 5 + 12, pages);
    }

    /** The wheel, and the cross's name, gates and quarter over it. */
    private static void showsCross(InformationIncarnation screen, String name) {
        // The wheel image must have a drawable, and the name view must show exactly the expected
        // name as a single line.
        assertTrue(((ImageView) screen.findViewById(R.id.gateImage)).getDrawable() != null);
        assertEquals(name.toLowerCase() + "\n", shown(screen.findViewById(R.id.gateName)));
        // isShown is true only if the view and all its ancestors are visible, so a hidden parent
        // fails too.
        for (int id : new int[]{R.id.gateImage, R.id.gateName, R.id.textGatetype, R.id.textQuarter}) {
            assertTrue(screen.findViewById(id).isShown());
        }
        // A length above 1 means more than the bare newline that shown appends, so both texts must
        // be non-empty.
        assertTrue(shown(screen.findViewById(R.id.textGatetype)).length() > 1 && shown(screen.findViewById(R.id.textQuarter)).length() > 1);
    }

    @Test
    public void chartTapTargetsOpenTheirPages() throws Exception {
        // Saves a chart whose stored fields serve as the expected texts throughout the test.
        ChartData ada = saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        ActivityController<Activity> home = home();
        // the large chart's centres tell whether the chart defines them
        LargeChart large = JobSteps.<LargeChart>open(new Intent(app(), LargeChart.class)
                .putExtra("julDay", ada.longitude).putExtra("name", "Ada")).get();
        int[] centres = {R.id.center_button_head, R.id.center_button_ajna, R.id.center_button_throat, R.id.center_button_g,
                R.id.center_button_heart, R.id.center_button_spleen, R.id.center_button_sacral,
                R.id.center_button_solar_plexus, R.id.center_button_root};
        for (int id : centres) {
            // Each button's content description is the centre name that the page must mention.
            String centre = large.findViewById(id).getContentDescription().toString();
            large.findViewById(id).performClick();
            String page = follow(InformationCenter.class);
            // The leading comma lets the first entry match, and the comma after the name makes
            // only whole names match, so "head" is not found inside a longer name.
            boolean defined = ("," + ada.designedChannels).contains("," + centre + ",");
            assertTrue(centre + ": " + page, page.contains(centre + " centre\n")
                    && page.contains((defined ? "a defined " : "an undefined ") + centre));
        }

        // the chart screen's list: type, authority, definition, profile, then the channels
        ChartViewActivity view = JobSteps.<ChartViewActivity>open(drawer(home.get(), R.id.mi_chart_view)).get();
        // The pickers are set to the saved chart's day. DatePicker months are zero-based, so 2 is
        // March.
        android.widget.TimePicker time = view.findViewById(R.id.timePicker);
        time.setHour(11);
        time.setMinute(30);
        ((DatePicker) view.findViewById(R.id.datePicker)).updateDate(1980, 2, 14);
        // Idling lets the info fragment rebuild its list for the new date and time before the rows
        // are read.
        idle();
        ListView rows = ((InfoFragment) view.getSupportFragmentManager().findFragmentById(R.id.info_container)).listView;
        Class<?>[] pages = {InformationForTypes.class, InformationAuthority.class, InformationDefinition.class, InformationProfile.class};
        // Expected headings for rows 0 to 3, built from the chart's fields as they stand.
        String[] names = {"type: " + ada.firstGateLabel, ada.secondGateLabel, ada.authority, "profile " + ada.profileCode};
        for (int r = 0; r < 4; r++) {
            pick(rows, r);
            String page = follow(pages[r]);
            assertTrue(names[r] + ": " + page, page.contains(names[r].toLowerCase() + "\n"));
        }
        // Row 6 is a channel. Its label is read before the tap, then trimmed and lower-cased to
        // match the page line.
        String channel = rows.getAdapter().getItem(6).toString().trim().toLowerCase();
        pick(rows, 6);
        assertTrue(channel, follow(InformationChannel.class).contains(channel + "\n"));

        // a gate page steps to the next gate and opens its channel
        InformationGate gate = JobSteps.<InformationGate>open(new Intent(app(), InformationGate.class).putExtra("show", 64)).get();
        // lines 1-3 (yin, yang, yin) make the lower triad, lines 4-6 the upper one
        assertEquals("centering\n", shown(gate.findViewById(R.id.lower_three_lines)));
        // Gate 64 is the last gate, so stepping to the next gate must wrap around to "gate 1:".
        assertEquals("alpha\n", shown(gate.findViewById(R.id.upper_three_lines)));
        gate.findViewById(R.id.next_gate_button).performClick();
        assertTrue(follow(InformationGate.class).contains("gate 1:"));
        // The first lower button of gate 64 opens the channel named abstraction.
        gate.findViewById(R.id.lower_button_1).performClick();
        assertTrue(follow(InformationChannel.class).contains("abstraction\n"));

        // the incarnation wheel from the drawer: the cross of now on the home screen, the chart's on a chart screen
        ChartData now = ChartData.createChart(app(), unnamed.AstroUtils.currentJulianDay(), new unnamed.ChartViewModel(app()), null);
        showsCross(JobSteps.<InformationIncarnation>open(drawer(home.get(), R.id.mi_incarnation)).get(), now.typeName);
        // chartScreen opens the chart screen for the first saved chart. The drawer there must show
        // that chart's cross, not today's.
        ChartActivity chart = ChartScreensJobsTest.chartScreen(home, 0).get();
        showsCross(JobSteps.<InformationIncarnation>open(drawer(chart, R.id.mi_incarnation)).get(), ada.typeName);

        // the penta screen's help
        ActivityController<Activity> penta = open(drawer(home.get(), R.id.mi_group_history));
        // Only the target class is checked, because follow asserts it. The penta help's text is
        // not examined.
        shadowOf(penta.get()).clickMenuItem(R.id.actionShowInformation);
        follow(InformationPenta.class);
    }
}
