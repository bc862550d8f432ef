/*
 * Shows an explanation page for one chart type, named by the "type" intent extra, and can also
 * draw a chart for the "julDay" extra. onCreate first looks up the shared chart view model. It
 * then builds a localized title from the type name, picks twelve string resource ids for that type
 * and wires eleven buttons to listeners that carry this activity and a numeric tag. Finally it
 * draws the chart or hides the chart's border. A zoom helper gets first pick of every touch event.
 * onResume re-tints the buttons, the toolbar and, once it exists, the options menu.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.Gate;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import unnamed.NavigationDrawerActivity;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.TypeButtonListener;
import unnamed.ViewModelProvider;

public class InformationForTypes extends NavigationDrawerActivity {

    public ChartViewModel viewModel;
    /**
     * Holds the eleven type buttons in the order they are found, so onResume can tint all of them
     * in one call.
     */
    public final ArrayList<Button> buttons = new ArrayList<>();
    /**
     * Set when the options menu is created and null before then, which is why onResume checks it
     * before tinting.
     */
    public Menu menu;
    /**
     * Stays null unless a nonzero julDay arrives. When it does, the current value is passed into
     * ChartData.createChart and replaced by its result.
     */
    public ChartData calculator;
    /**
     * String resource ids for the twelve text sections, chosen by the type switch in onCreate. A
     * type outside the four handled cases leaves all of them at 0.
     */
    public int firstLineRes;
    public int secondLineRes;
    public int thirdLineRes;
    public int fourthLineRes;
    public int fifthLineRes;
    public int sixthLineRes;
    public int seventhLineRes;
    public int eighthLineRes;
    public int ninthLineRes;
    public int tenthLineRes;
    public int eleventhLineRes;
    public int twelfthLineRes;

    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public Button fifthButton;
    public Button sixthButton;
    public Button seventhButton;
    public Button eighthButton;
    public Button ninthButton;
    public Button tenthButton;
    public Button eleventhButton;

    public TextView designText;
    public TextView nameText;
    public TextView typeText;
    public TextView authorityText;
    public TextView profileText;
    public TextView centerText;
    public TextView channelText;
    public TextView gateText;
    public TextView definitionText;
    public TextView crossText;
    public TextView dateText;
    public TextView notesText;

    public Intent intent;

    public ImageView typeImage;

    public Boolean flag1 = false;
    public Boolean flag2 = false;
    public Boolean flag3 = false;
    public Boolean flag4 = false;
    public Boolean flag5 = false;
    public Boolean flag6 = false;
    public Boolean flag7 = false;
    public Boolean flag8 = false;
    public Boolean flag9 = false;
    public Boolean flag10 = false;
    public Boolean flag11 = false;

    @Override
    public final int getToolbarId() {
        return R.id.toolbar_layout;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The zoom helper sees each touch first. When it consumes the event, the normal view
        // dispatch is skipped entirely.
        boolean handled = ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this);
        if (handled) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_for_types);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_layout);
        setSupportActionBar(toolbar);
        
        String type;
        
        TextView typeTitle = (TextView) findViewById(R.id.type_title);
        typeImage = (ImageView) findViewById(R.id.type_image);
        
        // Look up the chart view model under the provider's default key
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = Reflection.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin gives no qualified name for local or anonymous classes, so no key can be built
        // and view model lookup stops here.
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the default-key prefix plus the qualified class name, the same key androidx
        // builds for a plain get by class. Code that asks this activity's ViewModelStore for
        // ChartViewModel by class alone therefore gets this same instance.
        ChartViewModel vm = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel = vm;
        
        this.getSharedPreferences("settings", MODE_PRIVATE);
        
        this.intent = this.getIntent();
        
        intent.getStringExtra("info");
        
        // 0.0 is the value when the extra is absent and means "no chart": both
        // ChartData.createChart and ChartHelper.renderChart are skipped for it.
        double julDay = this.intent.getDoubleExtra("julDay", 0.0d);
        
        type = this.intent.getStringExtra("type");
        
        TextView textView = (TextView) findViewById(R.id.type_title);
        
        Resources res = getResources();
        // The type name becomes a string resource name, so "Manifesting Generator" turns into
        // "manifesting_generator", which is looked up and inserted into the title format. A null
        // type throws here, and a name with no matching resource yields id 0.
        String formattedTypeName = type.replace(" ", "_").toLowerCase();
        int strId = res.getIdentifier(formattedTypeName, "string", getPackageName());
        textView.setText(getString(R.string.activity_for_type_title_str, getString(strId)));
        
        if (julDay != 0.0d) {
            calculator = ChartData.createChart(this, julDay, viewModel, calculator);
        }

        designText = (TextView) findViewById(R.id.design_text_small);
        nameText = (TextView) findViewById(R.id.type_text_small);
        typeText = (TextView) findViewById(R.id.type_title_text_small);
        authorityText = (TextView) findViewById(R.id.authority_text_small);
        profileText = (TextView) findViewById(R.id.profile_text_small);
        centerText = (TextView) findViewById(R.id.center_text_small);
        channelText = (TextView) findViewById(R.id.channel_text_small);
        gateText = (TextView) findViewById(R.id.gate_text_small);
        definitionText = (TextView) findViewById(R.id.definition_text_small);
        crossText = (TextView) findViewById(R.id.cross_text_small);
        dateText = (TextView) findViewById(R.id.date_text_small);
        notesText = (TextView) findViewById(R.id.notes_text_small);
        
        // Generator and Manifesting Generator fall through to the same generator texts. Only these
        // four exact names assign the ids, because there is no default case.
        switch (type) {
            case "Generator":
            case "Manifesting Generator": {
                this.firstLineRes = R.string.generator_name;
                this.secondLineRes = R.string.generator_type;
                this.thirdLineRes = R.string.generator_text_two;
                this.fourthLineRes = R.string.generator_authority;
                this.fifthLineRes = R.string.generator_text_one;
                this.sixthLineRes = R.string.generator_profile;
                this.seventhLineRes = R.string.generator_signature;
                this.eighthLineRes = R.string.generator_center;
                this.ninthLineRes = R.string.generator_channel;
                this.tenthLineRes = R.string.generator_open_and_closing_gates;
                this.eleventhLineRes = R.string.generator_cross;
                this.twelfthLineRes = R.string.generator_strategy;
                break;
            }
            case "Projector": {
                this.firstLineRes = R.string.projector_name;
                this.secondLineRes = R.string.projector_type;
                this.thirdLineRes = R.string.projector_text_two;
                this.fourthLineRes = R.string.projector_authority;
                this.fifthLineRes = R.string.projector_text_one;
                this.sixthLineRes = R.string.projector_profile;
                this.seventhLineRes = R.string.projector_signature;
                this.eighthLineRes = R.string.projector_center;
                this.ninthLineRes = R.string.projector_channel;
                this.tenthLineRes = R.string.projector_open_and_closing_gates;
                this.eleventhLineRes = R.string.projector_cross;
                this.twelfthLineRes = R.string.projector_strategy;
                break;
            }
            case "Manifestor": {
                this.firstLineRes = R.string.manifestor_name;
                this.secondLineRes = R.string.manifestor_type;
                this.thirdLineRes = R.string.manifestor_text_two;
                this.fourthLineRes = R.string.manifestor_authority;
                this.fifthLineRes = R.string.manifestor_text_one;
                this.sixthLineRes = R.string.manifestor_profile;
                this.seventhLineRes = R.string.manifestor_signature;
                this.eighthLineRes = R.string.manifestor_center;
                this.ninthLineRes = R.string.manifestor_channel;
                this.tenthLineRes = R.string.manifestor_open_and_closing_gates;
                this.eleventhLineRes = R.string.manifestor_cross;
                this.twelfthLineRes = R.string.manifestor_strategy;
                break;
            }
            case "Reflector": {
                this.firstLineRes = R.string.reflector_name;
                this.secondLineRes = R.string.reflector_type;
                this.thirdLineRes = R.string.reflector_text_two;
                this.fourthLineRes = R.string.reflector_authority;
                this.fifthLineRes = R.string.reflector_text_one;
                this.sixthLineRes = R.string.reflector_profile;
                this.seventhLineRes = R.string.reflector_signature;
                this.eighthLineRes = R.string.reflector_center;
                this.ninthLineRes = R.string.reflector_channel;
                this.tenthLineRes = R.string.reflector_open_and_closing_gates;
                this.eleventhLineRes = R.string.reflector_cross;
                this.twelfthLineRes = R.string.reflector_strategy;
                break;
            }
        }

        // Each button gets its own tag for TypeButtonListener. Following button order, the tags
        // run 0, then 3 through 10, and the tenth and eleventh buttons take 1 and 2.
        this.firstButton = (Button) findViewById(R.id.type_name_button);
        buttons.add(firstButton);
        this.firstButton.setOnClickListener(new TypeButtonListener(this, (byte) 0));

        this.secondButton = (Button) findViewById(R.id.type_name_button2);
        buttons.add(secondButton);
        this.secondButton.setOnClickListener(new TypeButtonListener(this, (byte) 3));

        this.thirdButton = (Button) findViewById(R.id.type_name_button3);
        buttons.add(thirdButton);
        this.thirdButton.setOnClickListener(new TypeButtonListener(this, (byte) 4));

        this.fourthButton = (Button) findViewById(R.id.type_name_button4);
        buttons.add(fourthButton);
        this.fourthButton.setOnClickListener(new TypeButtonListener(this, (byte) 5));

        this.fifthButton = (Button) findViewById(R.id.type_name_button5);
        buttons.add(fifthButton);
        this.fifthButton.setOnClickListener(new TypeButtonListener(this, (byte) 6));

        this.sixthButton = (Button) findViewById(R.id.type_name_button6);
        buttons.add(sixthButton);
        this.sixthButton.setOnClickListener(new TypeButtonListener(this, (byte) 7));

        this.seventhButton = (Button) findViewById(R.id.type_name_button7);
        buttons.add(seventhButton);
        this.seventhButton.setOnClickListener(new TypeButtonListener(this, (byte) 8));

        this.eighthButton = (Button) findViewById(R.id.type_name_button8);
        buttons.add(eighthButton);
        this.eighthButton.setOnClickListener(new TypeButtonListener(this, (byte) 9));

        this.ninthButton = (Button) findViewById(R.id.type_name_button9);
        buttons.add(ninthButton);
        this.ninthButton.setOnClickListener(new TypeButtonListener(this, (byte) 10));

        this.tenthButton = (Button) findViewById(R.id.type_name_button10);
        buttons.add(tenthButton);
        this.tenthButton.setOnClickListener(new TypeButtonListener(this, (byte) 1));

        this.eleventhButton = (Button) findViewById(R.id.type_name_button11);
        buttons.add(eleventhButton);
        this.eleventhButton.setOnClickListener(new TypeButtonListener(this, (byte) 2));

        ChartViewModel gatesViewModel = viewModel;
        // Reads the gates array from the same view model that is passed to renderChart below.
        Gate[] bodies = gatesViewModel.gates;
        // Without a chart date the border is hidden. 8 is View.GONE, so the hidden border also
        // takes no layout space.
        if (julDay != 0.0d) {
            ChartHelper.renderChart(this, julDay, this.typeImage, gatesViewModel);
        } else {
            findViewById(R.id.chart_border).setVisibility(8);
        }

        // Only the first text section is filled at start, from the id the type switch chose.
        nameText.setText(this.firstLineRes);
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu(menu);
        // Kept so that onResume can tint the menu. Menu creation can come after the first
        // onResume, so the field may still be null there.
        this.menu = menu;
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The upgrade handler gets the first chance at the item, and the superclass only sees
        // items that handler does not consume.
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tinting is redone on every resume, not once in onCreate, so buttons, menu and toolbar
        // are colored each time the activity returns to the foreground.
        ChartHelper.tintButtons(this.getApplicationContext(), buttons);
        if (this.menu != null) {
            ChartHelper.tintMenu(this.getApplicationContext(), this.menu);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_layout);
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
    }
}
