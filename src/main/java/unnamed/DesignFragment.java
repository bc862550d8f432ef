/*
 * Shows the design layout and connects it to the chart view model that belongs to the host
 * activity. onCreateView inflates fragment_design without attaching it, and onViewCreated fetches
 * the activity-scoped ChartViewModel and observes its julDayData. Each value goes to a
 * ResultDispatcher of kind 4 bound to this fragment and the model.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.TELVORIO.HumanDesignOffline.R;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public class DesignFragment extends Fragment {

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle args = this.getArguments();
      if (args != null) {
         args.getString("param1");
         this.getArguments().getString("param2");
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      return inflater.inflate(R.layout.fragment_design, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Using the activity's store means this fragment and its activity share one ChartViewModel
      // instance rather than each getting its own.
      FragmentActivity owner = requireActivity();
      ViewModelStore store = owner.getViewModelStore();
      androidx.lifecycle.ViewModelProvider.Factory factory = AppUtils.getFactory(owner);
      CreationExtras extras = AppUtils.getCreationExtras(owner);
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
      String qualifiedName = modelClass.getQualifiedName();
      if (qualifiedName != null) {
         // The key follows the androidx.lifecycle default key format, so a plain provider lookup
         // of ChartViewModel on the same store returns this same instance.
         ChartViewModel model = (ChartViewModel) provider.get(modelClass,
               "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
         // Because it is bound to the view lifecycle, the observer is removed when the view is
         // destroyed and is added again for each new view.
         model.julDayData.observe(this.getViewLifecycleOwner(), new ResultDispatcher(this, model, (byte) 4));
         return;
      }
      ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
   }
}
