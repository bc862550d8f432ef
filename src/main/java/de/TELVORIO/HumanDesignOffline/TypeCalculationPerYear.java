/*
 * Hosts the type-calculation screen: it registers an activity-result launcher at construction,
 * lays the screen out edge to edge with window-insets handling, then gets the shared
 * ChartViewModel and hands it, with the activity, to one DispatchTask on a background thread.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.ColorUtils;
import unnamed.DispatchTask;
import androidx.core.view.ViewCompat;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.MultiTargetDispatcher;
import unnamed.ReflectionFactoryHolder;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ViewMaps;

public class TypeCalculationPerYear extends BaseActivity {

    public final ActivityResultLauncher viewModelDelegate;
    /**
     * Semicolon-separated header with eight columns, ending in a newline.
     */
    public String csvHeader = "Year;Month;Day;Hour;Type;Authority;Profile;Definition\n";
    public int startYear = 2033;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the created state.
     */
    public TypeCalculationPerYear() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.viewModelDelegate = registerForActivityResult(contract, new MultiTargetDispatcher(this, (byte) 15));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_type_calculation);

        View view = findViewById(R.id.type_calculation_root);
        ChartHelpers helper = new ChartHelpers((byte) 6);
        WeakHashMap viewRegistry = ViewMaps.registry;
        ViewCompat.setOnApplyWindowInsetsListener(view, helper);

        startLoading();
    }

    public final void startLoading() {
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(),
                AppUtils.getFactory(this),
                AppUtils.getCreationExtras(this));

        KClass viewModelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String canonicalName = viewModelClass.getQualifiedName();
        if (canonicalName != null) {

            // The key matches the default key ViewModelProvider uses for a class, so this returns
            // the same instance as other default lookups in this activity's store.
            ChartViewModel viewModel = (ChartViewModel) provider.get(
                    viewModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
            // The pool runs the one submitted task; shutdown lets it finish and rejects any
            // further tasks.
            ExecutorService mainExecutor = Executors.newFixedThreadPool(8);
            mainExecutor.execute(new DispatchTask(this, viewModel, (byte) 12));
            mainExecutor.shutdown();

        } else {
            // Reached when the class has no qualified name, as with local or anonymous classes.
            ChartHelpers.throwArgument(
                    "Local and anonymous classes can not be ViewModels");
        }
    }
}
