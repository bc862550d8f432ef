package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.TELVORIO.HumanDesignOffline.R;

public class DesignFragment extends Fragment {

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle args = this.arguments;
      if (args != null) {
         args.getString("param1");
         this.arguments.getString("param2");
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      // Inflate the layout for this fragment
      return inflater.inflate(R.layout.fragment_design, container, false);
   }

   @Override
   public final void onViewCreated(View view) {
      ActivityOwner owner = requireActivity();
      // The store comes from the activity, so all fragments of that activity share one
      // ChartViewModel.
      ViewModelStore store = owner.getViewModelStore();
      TypeAdapterFactory factory = FontCallback.getFactory(owner);
      CreationExtras extras = FontCallback.getExtras(owner);
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      ClassReference modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
      String qualifiedName = modelClass.getQualifiedName();
      if (qualifiedName != null) {
         ChartViewModel model = (ChartViewModel) provider.get(modelClass,
               "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
         // Observing with the view lifecycle stops delivery once the view is destroyed.
         model.status.observe(this.getViewLifecycleOwner(), new ResultDispatcher(this, model, (byte) 4));
         return;
      }
      Checks.fail("Local and anonymous classes can not be ViewModels");
   }
}
