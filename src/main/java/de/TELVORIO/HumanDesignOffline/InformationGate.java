/*
 * Shows the details of one gate, chosen by the "show" intent extra and resolved with
 * Gate.fromNumber. onCreate fills the title, name, footer and subtitle from string resources named
 * by the gate. It draws six line ovals from the gate's line states and builds the line text,
 * either per planet when a "planets" extra is given or as a plain list of the six lines. It also
 * renders the center image with this gate highlighted, labels the partner, opposite and triad
 * buttons, and sets next and previous gate buttons that wrap between 1 and 64. Last, it turns the
 * two halves of the line states into triad labels through getTriadLabel. Touches go to a zoom
 * helper first.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.CenterSvgRenderer;
import unnamed.ChakraInfo;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartLayoutUtils;
import unnamed.Gate;
import unnamed.ChartViewModel;
import unnamed.ClickActionListener;
import unnamed.ExtrasKey;
import unnamed.GateButtonListener;
import unnamed.GateStepListener;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import unnamed.LayoutUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.ResultDispatcher2;
import unnamed.SynchronizedFormat;
import unnamed.ModeRunnable;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.TriadButtonListener;
import unnamed.ViewModelProvider;

public class InformationGate extends NavigationDrawerActivity {

    /**
     * Default for both the "show" and "line" extras when they are absent.
     */
    public static final int DEFAULT_INDEX = 0;

    public ChartViewModel viewModel;

    public ImageView lineImage1;
    public ImageView lineImage2;
    public ImageView lineImage3;
    public ImageView lineImage4;
    public ImageView lineImage5;
    public ImageView lineImage6;

    public Button mainButton;
    public Button historyButton;
    public Button upperButton1;
    public Button upperButton2;
    public Button upperButton3;
    public Button upperButton4;
    public Button lowerButton1;
    public Button lowerButton2;
    public Button lowerButton3;
    public Button previousGateButton;
    public Button nextGateButton;

    public TextView titleText;
    public TextView subtitleText;
    public TextView nameText;
    public TextView footerText;
    public TextView detailText;

    public LinearLayout layoutContainer;

    public Intent intent;

    /**
     * Taken from the view model. It is searched by index to find the names for the next and
     * previous gate buttons.
     */
    public Gate[] gates;

    /**
     * Selected line number from the "line" extra, 1-based, where 0 means no line is selected.
     */
    public int lineIndex = 0;
    public Gate gateData;
    /**
     * Raw list from the "planets" extra. Its elements are cast to Planet in the detail loop. When
     * the extra is absent it stays null and the detail text falls back to the plain six-line list.
     */
    public ArrayList planets;
    /**
     * Highlight color for this gate in the center image, read from R.color.gte_clr in onCreate.
     */
    public int color;
    public boolean darkMode;

    public ImageView gateImage;

    @Override
    public final int getToolbarId() {
        return R.id.toolbar_2;
    }

    /**
     * Maps a three-character line-state key to a triad name. onCreate builds each key from three
     * lineStates values, so states 1, 0, 1 give "101", the alpha triad. Any other string, such as
     * one containing a digit other than 0 or 1, returns "".
     */
    public final String getTriadLabel(String triadKey) {
        switch (triadKey) {
            case "000":
                return this.getResources().getString(R.string.empty_triad);
            case "001":
                return this.getResources().getString(R.string.little_triad);
            case "010":
                return this.getResources().getString(R.string.centering_triad);
            case "011":
                return this.getResources().getString(R.string.integration_triad);
            case "100":
                return this.getResources().getString(R.string.initiation_triad);
            case "101":
                return this.getResources().getString(R.string.alpha_triad);
            case "110":
                return this.getResources().getString(R.string.collective_triad);
            case "111":
                return this.getResources().getString(R.string.full_triad);
            default:
                return "";
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The zoom helper sees each touch first. When it consumes the event, normal dispatch is
        // skipped.
        boolean handled = ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this);
        if (handled) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_gate);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_2);
        // The toolbar is tinted here, before it becomes the support action bar further down.
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);

        // Look up the chart view model under the provider's default key
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            // Kotlin gives no qualified name for local or anonymous classes, so no key can be
            // built and setup stops here.
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Uses the same default key androidx builds for a get by class, so this returns the
        // ChartViewModel shared within this activity's ViewModelStore.
        ChartViewModel vm = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel = vm;

        this.darkMode = LayoutUtils.isDarkMode(this);

        // The runnable runs on a newly started thread, not on the UI thread.
        new Thread(new ModeRunnable(this, new ExtrasKey((byte) 1), (byte) 10)).start();

        viewModel.purchases.planStore.observe(this, new ResultDispatcher2(this, (byte) 4));

        setSupportActionBar(toolbar);

        this.lineImage1 = (ImageView) findViewById(R.id.line_image_actual_1);
        this.lineImage2 = (ImageView) findViewById(R.id.line_image_actual_2);
        this.lineImage3 = (ImageView) findViewById(R.id.line_image_actual_3);
        this.lineImage4 = (ImageView) findViewById(R.id.line_image_actual_4);
        this.lineImage5 = (ImageView) findViewById(R.id.line_image_actual_5);
        this.lineImage6 = (ImageView) findViewById(R.id.line_image_actual_6);
        this.subtitleText = (TextView) findViewById(R.id.gate_info_subtitle);
        this.titleText = (TextView) findViewById(R.id.gate_info_title);
        this.intent = null;
        this.intent = this.getIntent();
        this.layoutContainer = (LinearLayout) findViewById(R.id.layout_container);
        // Gathers all eleven buttons so that they can be tinted in one call once their labels and
        // listeners are set.
        ArrayList<Button> buttonsList = new ArrayList();

        this.upperButton1 = (Button) findViewById(R.id.upper_button_1);
        this.upperButton2 = (Button) findViewById(R.id.upper_button_2);
        this.upperButton3 = (Button) findViewById(R.id.upper_button_3);
        this.lowerButton1 = (Button) findViewById(R.id.lower_button_1);
        this.lowerButton2 = (Button) findViewById(R.id.lower_button_2);
        this.lowerButton3 = (Button) findViewById(R.id.lower_button_3);
        this.nextGateButton = (Button) findViewById(R.id.next_gate_button);
        this.previousGateButton = (Button) findViewById(R.id.last_gate_button);
        this.nameText = (TextView) findViewById(R.id.gate_name_text);
        this.mainButton = (Button) findViewById(R.id.circuit_text);
        this.historyButton = (Button) findViewById(R.id.history_text);
        this.footerText = (TextView) findViewById(R.id.footer_text);
        
        this.gates = viewModel.gates;
        
        this.upperButton4 = (Button) findViewById(R.id.center_button);
        buttonsList.add(upperButton4);
        
        buttonsList.add(upperButton1);
        buttonsList.add(upperButton2);
        buttonsList.add(upperButton3);
        buttonsList.add(nextGateButton);
        buttonsList.add(previousGateButton);
        buttonsList.add(lowerButton1);
        buttonsList.add(lowerButton2);
        buttonsList.add(lowerButton3);
        buttonsList.add(mainButton);
        buttonsList.add(historyButton);


        // "show" is the gate number passed to Gate.fromNumber.
        int gateNumber = intent.getIntExtra("show", DEFAULT_INDEX);

        // Null when the extra is missing, which selects the plain-list branch of the detail text
        // below.
        this.planets = (ArrayList) ThemeUtils.getExtra(intent, "planets", ArrayList.class);

        this.lineIndex = intent.getIntExtra("line", DEFAULT_INDEX);

        gateImage = (ImageView) findViewById(R.id.gate_image);

        this.gateData = Gate.fromNumber(gateNumber);
        Gate chartPlanet = this.gateData;

        String currentLine = null;
        if (lineIndex != 0) {
            String[] lines = chartPlanet.lines;
            currentLine = lines[lineIndex - 1];
        }

        Gate chartPlanet2 = this.gateData;
        ChakraInfo chakraInfo = chartPlanet2.node;

        TextView textView = this.titleText;
        // The title format takes the gate's number and name, such as 12 with that gate's name.
        String gateTitle = getString(R.string.activity_for_gate_head_format, Integer.valueOf(chartPlanet2.index), chartPlanet2.name);
        textView.setText(gateTitle);

        Resources res = getResources();
        // The gate supplies resource names, not ids, for its name, footer and subtitle.
        // getIdentifier resolves each at runtime and returns 0 when no resource has that name.
        int nameResId = res.getIdentifier(this.gateData.nameResName, "string", getPackageName());
        this.nameText.setText(nameResId);

        Resources res2 = getResources();
        int footerResId = res2.getIdentifier(this.gateData.footerResName, "string", getPackageName());
        this.footerText.setText(footerResId);

        Resources res3 = getResources();
        int subtitleResId = res3.getIdentifier(this.gateData.subtitleResName, "string", getPackageName());
        LayoutUtils.setTruncatedText(this, this.subtitleText, this.getText(subtitleResId), mainButton, nameText, historyButton, footerText);

        // The two text buttons share GateButtonListener and are told apart by tags 0 and 1.
        this.mainButton.setOnClickListener(new GateButtonListener(this, (byte) 0));
        this.historyButton.setOnClickListener(new GateButtonListener(this, (byte) 1));


        // lineStates[0] through [5] drive the six oval images in order: 0 shows a white oval and
        // any other value a black one. The array must have at least six entries.
        int colorState1 = this.gateData.lineStates[0];
        if (colorState1 == 0) {
            this.lineImage1.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage1.setImageResource(R.drawable.black_oval);
        }

        int colorState2 = this.gateData.lineStates[1];
        if (colorState2 == 0) {
            this.lineImage2.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage2.setImageResource(R.drawable.black_oval);
        }

        int colorState3 = this.gateData.lineStates[2];
        if (colorState3 == 0) {
            this.lineImage3.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage3.setImageResource(R.drawable.black_oval);
        }

        int colorState4 = this.gateData.lineStates[3];
        if (colorState4 == 0) {
            this.lineImage4.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage4.setImageResource(R.drawable.black_oval);
        }

        int colorState5 = this.gateData.lineStates[4];
        if (colorState5 == 0) {
            this.lineImage5.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage5.setImageResource(R.drawable.black_oval);
        }

        int colorState6 = this.gateData.lineStates[5];
        if (colorState6 == 0) {
            this.lineImage6.setImageResource(R.drawable.white_oval);
        } else {
            this.lineImage6.setImageResource(R.drawable.black_oval);
        }

        this.detailText = (TextView) findViewById(R.id.linesText);

        if (this.planets != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < this.planets.size(); i++) {
                Object object = this.planets.get(i);
                Planet planet = (Planet) object;
                // withNode chooses which of the two opening phrases starts this planet's entry.
                boolean nodePlanet = ((Planet) this.planets.get(i)).withNode;
                if (nodePlanet) {
                    stringBuilder.append(getString(R.string.filtered_line_in_node_str));
                } else {
                    stringBuilder.append(getString(R.string.on_the_line_in_node_str));
                }
                stringBuilder.append(planet.name);
                stringBuilder.append(getString(R.string.is_on_line_str));

                // signStart is 1-based: signStart 1 reads lineInfos[0] and lines[0]. 0 or a
                // value above the array length throws.
                ChartLayoutUtils lineInfo = planet.sign.lineInfos[planet.signStart - 1];
                // The flags of the planet's line combine as follows. upper alone appends the pink
                // text and lower alone the blue text. When both are set, pink, then
                // restricted-closed, then blue are all appended in that order.
                boolean isUnSecondary = lineInfo.upper;
                if (isUnSecondary) {
                    stringBuilder.append(getString(R.string.pink_vertical_lines_of_all_six_lines_character_str));
                }
                ChartLayoutUtils lineInfo2 = planet.sign.lineInfos[planet.signStart - 1];
                boolean isOpen = lineInfo2.upper;
                if (isOpen) {
                    ChartLayoutUtils lineInfo3 = planet.sign.lineInfos[planet.signStart - 1];
                    if (lineInfo3.lower) {
                        stringBuilder.append(getString(R.string.restricted_closed_str));
                    }
                }

                ChartLayoutUtils lineInfo4 = planet.sign.lineInfos[planet.signStart - 1];
                boolean isFixed = lineInfo4.lower;
                if (isFixed) {
                    stringBuilder.append(getString(R.string.blue_fixed_character_str));
                }
                // For signStart 2 this part reads the label, then "2 (" plus sign.lines[1] plus
                // ")".
                stringBuilder.append(getString(R.string.line_of_character_str));
                stringBuilder.append(planet.signStart);
                stringBuilder.append(" (");
                stringBuilder.append(planet.sign.lines[planet.signStart - 1]);
                stringBuilder.append(")");
                // The rest of the entry lists signEnd, level and houseEnd between localized labels
                // and ends with a newline. The extra newline that follows leaves a blank line
                // between planets.
                String line = getString(R.string.line_in_sign_str) + planet.signEnd + getString(R.string.in_the_house_str) + planet.level + getString(R.string.on_the_position_str) + planet.houseEnd + "\n";
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            detailText.setText(stringBuilder);
            int color = ThemeUtils.accentColor(this);
            detailText.setLinkTextColor(color);
            // Makes links in the text clickable. The movement method is set only in the planets
            // branch.
            detailText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Without planets the text lists all six line texts of the gate. For gate 5 that is
            // the header ending in "5:", then "1: " with lines[0] through "6: " with lines[5],
            // each on a new line.
            String detailText = getString(R.string.selected_line_of_character_str) + this.gateData.index + ":";
            for (int i = 0; i < 6; i++) {
                StringBuilder stringBuilder2 = new StringBuilder(detailText).append("\n");
                String lineNumber = (i + 1) + ": " + this.gateData.lines[i];
                detailText = stringBuilder2.append(lineNumber).toString();
            }
            this.detailText.setText(detailText);
            int color = ThemeUtils.accentColor(this);
            this.detailText.setLinkTextColor(color);
        }

        Resources res4 = this.getResources();
        String resName = chakraInfo.iconName;
        // The center image is a drawable named by the gate's chakra info. The same id is reused
        // for the SVG render below.
        int resId = res4.getIdentifier(resName, "drawable", this.getPackageName());
        this.gateImage.setImageResource(resId);

        this.gateImage.setOnClickListener(new ClickActionListener(this, chakraInfo, (byte) 3));

        int gateColor = this.getColor(R.color.gte_clr);
        this.color = gateColor;

        HashMap<String, Integer> highlightMap;
        highlightMap = new HashMap<String, Integer>();
        int gateNum = this.gateData.index;
        // The renderer highlights by gate number as a string, so gate 12 maps "12" to the gte_clr
        // color.
        highlightMap.put(String.valueOf(gateNum), this.color);

        CenterSvgRenderer.renderToView(this, resId, this.gateImage, null, 0, highlightMap);

        Gate gD = this.gateData;
        Gate[] relatedGates = gD.gates;
        // More than one related gate shows the second and third partner and triad buttons. The
        // branch reads indexes 1 and 2 of both gates and names, so it needs at least three of
        // each.
        if (relatedGates.length > 1) {
            this.upperButton2.setVisibility(View.VISIBLE);
            this.upperButton3.setVisibility(View.VISIBLE);
            this.lowerButton2.setVisibility(View.VISIBLE);
            this.lowerButton3.setVisibility(View.VISIBLE);

            String[] triadKeys1 = gD.names;
            String triadKey1 = triadKeys1[1];

            Resources res5 = getResources();
            // A triad key becomes a string resource name by replacing spaces with underscores and
            // adding "Name", so a key "A B" looks up "A_BName".
            String formattedKey = triadKey1.replace(" ", "_");
            String triadResName1 = formattedKey + "Name";
            int triadResId1 = res5.getIdentifier(triadResName1, "string", getPackageName());
            String name1 = getString(triadResId1);
            this.lowerButton2.setText(getString(R.string.gate_back_to_six_format, name1));

            this.lowerButton2.setOnClickListener(new TriadButtonListener(this, gD, (byte) 0));
            String[] triadKeys2 = gD.names;
            String triadKey2 = triadKeys2[2];

            Resources res6 = getResources();
            String formattedKey2 = triadKey2.replace(" ", "_");
            String triadResName2 = formattedKey2 + "Name";
            int triadResId2 = res6.getIdentifier(triadResName2, "string", getPackageName());
            String name2 = getString(triadResId2);
            this.lowerButton3.setText(getString(R.string.third_triad_format, name2));

            // Both extra triad buttons share TriadButtonListener with the gate and are told apart
            // by tags 0 and 1.
            this.lowerButton3.setOnClickListener(new TriadButtonListener(this, gD, (byte) 1));

            this.upperButton4.setText(getString(R.string.gates_opposite_format, gD.opposite.name, gD.opposite.index));

            TextView textView2 = this.upperButton1;
            String gateName1 = relatedGates[0].name;
            int gateNum1 = relatedGates[0].index;
            textView2.setText(getString(R.string.partnered_gate_format, gateName1, gateNum1));

            this.upperButton2.setText(getString(R.string.partnered_gate_format, relatedGates[1].name, relatedGates[1].index));

            this.upperButton3.setText(getString(R.string.partnered_gate_format, relatedGates[2].name, relatedGates[2].index));
        } else {
            // With one related gate only the first partner, first triad and opposite buttons
            // remain. Those three are made visible further down in either case.
            this.upperButton2.setVisibility(View.GONE);
            this.upperButton3.setVisibility(View.GONE);
            this.lowerButton2.setVisibility(View.GONE);
            this.lowerButton3.setVisibility(View.GONE);
        }
        // The remaining buttons share GateButtonListener, told apart by tags 2 through 6.
        this.upperButton1.setOnClickListener(new GateButtonListener(this, (byte) 2));
        this.upperButton2.setOnClickListener(new GateButtonListener(this, (byte) 3));
        this.upperButton3.setOnClickListener(new GateButtonListener(this, (byte) 4));
        this.lowerButton1.setOnClickListener(new GateButtonListener(this, (byte) 5));

        Context context = this.getApplicationContext();
        // Tinting comes after the labels and listeners are set, covering all eleven collected
        // buttons.
        ChartHelper.tintButtons(context, buttonsList);

        this.upperButton4.setOnClickListener(new GateButtonListener(this, (byte) 6));

        this.titleText = (TextView) findViewById(R.id.gate_info_title);
        this.subtitleText = (TextView) findViewById(R.id.gate_info_subtitle);
        this.detailText = (TextView) findViewById(R.id.linesText);

        SynchronizedFormat opt = viewModel.option;

        intent.getStringExtra("info");
        // There are 64 gates, so 64 is the upper end of the wrap-around.
        int count = 64;
        Gate chartPlanet3 = this.gateData;
        if (chartPlanet3 != null) {
            int nextGateNum = chartPlanet3.index;
            this.nextGateButton.setVisibility(View.VISIBLE);
            this.previousGateButton.setVisibility(View.VISIBLE);

            // Neighbouring gates wrap around between 1 and 64
            int num2 = nextGateNum - 1;
            int num3 = nextGateNum + 1;
            // For example, gate 1 gets previous 64 and next 2, and gate 64 gets previous 63 and
            // next 1.
            if (nextGateNum == 1) {
                num2 = count;
            }
            if (nextGateNum == count) {
                num3 = 1;
            }

            // Every gate is checked against both neighbour numbers. A neighbour that is not in the
            // array leaves that button's label unchanged.
            for (Gate chartPlanet4 : this.gates) {
                if (chartPlanet4.index == num3) {
                    Resources res7 = this.getResources();
                    String name4 = chartPlanet4.name;
                    int number4 = chartPlanet4.index;
                    String nextGateStr = res7.getString(R.string.format_next_gate, name4, number4);
                    this.nextGateButton.setText(nextGateStr);
                }
                if (chartPlanet4.index == num2) {
                    Resources res8 = this.getResources();
                    String name3 = chartPlanet4.name;
                    int number3 = chartPlanet4.index;
                    String lastGateStr = res8.getString(R.string.format_last_gate, name3, number3);
                    this.previousGateButton.setText(lastGateStr);
                }
            }

            // Each step listener carries the target gate number, with tag 0 for next and 1 for
            // previous.
            this.nextGateButton.setOnClickListener(new GateStepListener(this, num3, (byte) 0));
            this.previousGateButton.setOnClickListener(new GateStepListener(this, num2, (byte) 1));
        }
        this.layoutContainer.setVisibility(View.VISIBLE);

        this.upperButton1.setVisibility(View.VISIBLE);

        String[] triadKeys3 = this.gateData.names;
        // The first triad name comes from names[0] and uses the same key-to-resource rule as the
        // other triad buttons.
        String triadKey3 = triadKeys3[0];

        Resources res9 = getResources();
        String formattedKey3 = triadKey3.replace(" ", "_");
        String triadResName3 = formattedKey3 + "Name";
        int triadResId3 = res9.getIdentifier(triadResName3, "string", getPackageName());
        String name3 = getString(triadResId3);
        this.lowerButton1.setText(getString(R.string.first_triad_format, name3));

        this.lowerButton1.setVisibility(View.VISIBLE);

        // The first partner label is set here on every path and reads gates[0], so every gate
        // needs at least one related gate.
        this.upperButton1.setText(getString(R.string.partnered_gate_format, this.gateData.gates[0].name, this.gateData.gates[0].index));

        this.upperButton4.setVisibility(View.VISIBLE);

        this.upperButton4.setText(getString(R.string.gates_opposite_format, this.gateData.opposite.name, this.gateData.opposite.index));


        int[] lineStates = this.gateData.lineStates;
        int state0 = lineStates[0];
        int state1 = lineStates[1];
        int state2 = lineStates[2];
        // Line states 0 to 2 form the key for the lower triad and states 3 to 5 the key for the
        // upper one. For states {1,0,1,0,0,0}, the lower text shows the alpha triad and the upper
        // text the empty triad.
        String triad1 = String.valueOf(state0) + state1 + state2;

        int state3 = lineStates[3];
        int state4 = lineStates[4];
        int state5 = lineStates[5];
        String triad2 = String.valueOf(state3) + state4 + state5;

        String triadName1 = this.getTriadLabel(triad1);
        String triadName2 = this.getTriadLabel(triad2);

        TextView lower1 = (TextView) findViewById(R.id.lower_three_lines);
        TextView upper1 = (TextView) findViewById(R.id.upper_three_lines);

        lower1.setText(triadName1);
        upper1.setText(triadName2);
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu(menu);
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The upgrade handler gets the first chance at the item, and the superclass only sees
        // items that handler does not consume.
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }
}
