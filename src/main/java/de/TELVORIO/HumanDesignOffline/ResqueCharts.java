/*
 * Builds a screen with a title and a saved-charts button whose content is driven by the shared
 * ChartViewModel. onCreate switches to edge-to-edge drawing before inflating the layout, then
 * attaches an insets listener to the root view. It reads the title's layout text and fetches the
 * view model, then registers a ChartObserver on the model's charts LiveData with the title view
 * and that text. A click listener goes on the saved-charts button. The presenter field registers a
 * create-document launcher for any MIME type, with results handled by a MultiTargetDispatcher
 * bound to this activity.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChartHelpers;
import unnamed.ChartObserver;
import unnamed.ChartViewModel;
import unnamed.ClickListenerX;
import unnamed.ColorUtils;
import androidx.core.view.ViewCompat;
import unnamed.MultiTargetDispatcher;
import unnamed.ReflectionFactoryHolder;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class ResqueCharts extends BaseActivity {

    // ---- Zustandsvariablen ----
    public List list;

    // ---- Konstanten ----
    public static final int DEFAULT_VALUE = 0;

    // ---- Listener ----
    public final ActivityResultLauncher presenter =
            registerForActivityResult(new ActivityResultContracts.CreateDocument("*/*"), new MultiTargetDispatcher(this, (byte) 8));

    // ---- Lifecycle ----
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_resque_charts);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_resque_charts_root),
                new ChartHelpers((byte) 21));

        TextView titleText = findViewById(R.id.resque_charts_title);
        // Captured before any LiveData update arrives, so the observer always receives the text
        // the layout declares rather than a later value.
        String name = String.valueOf(titleText.getText());
        Button savedButton = findViewById(R.id.chartSavedResque);

        // ViewModel is looked up under its default key
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // The default key is built from the qualified name; without one no key can be formed, so
        // lookup stops here.
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // This key has the same form androidx uses for a plain get(Class), so every screen using
        // the default lookup in this store shares one ChartViewModel instance.
        ChartViewModel viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        LiveData colors = viewModel.charts;
        // With no charts LiveData, no observer is attached and the title keeps its layout text.
        if (colors != null) {
            colors.observe(this,
                    new ChartObserver(this, titleText, name, (byte) 0));
        }

        savedButton.setOnClickListener(new ClickListenerX(this, (byte) 7));
    }
}
