package unnamed;

public final class AppCompatInitializer
  implements ConfigListener
{
  public final BaseActivity owner;
  
  public AppCompatInitializer(BaseActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onConfigure(ActivityOwner activityOwner)
  {
    BaseActivity owner = this.owner;
    // Locales are loaded before the restored appcompat state is consumed and applied after it;
    // keep this order.
    AppLocalesStorage storage = owner.getLocalesStorage();
    storage.load();
    ((StateRegistry) owner.savedStateController.registry).consumeRestoredState("androidx:appcompat");
    storage.apply();
  }
}
