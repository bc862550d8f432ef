/*
 * Builds an AppLocalesStorage around the owner activity's AppCompat delegate once a context is
 * available, calls load, consumes the restored state under the "androidx:appcompat" key, and then
 * calls apply, in that order.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AppCompatInitializer
  implements OnContextAvailableListener
{
  public final BaseActivity owner;
  
  public AppCompatInitializer(BaseActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onContextAvailable(Context context)
  {
    BaseActivity owner = this.owner;
    AppLocalesStorage storage = new AppLocalesStorage(owner.getDelegate());
    storage.load();
    owner.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
    storage.apply();
  }
}
