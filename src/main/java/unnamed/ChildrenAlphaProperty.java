/*
 * Animatable property that fades every direct child of a ViewGroup together. It remembers the last
 * applied alpha in a view tag, so reads return what was set rather than any child's alpha.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import de.TELVORIO.HumanDesignOffline.R;

public final class ChildrenAlphaProperty
  extends Property
{
  public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

  @Override
  public final Object get(Object object) {
    Float tag = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);

    // With no tag set yet, the group reports full opacity, 1.0.
    return tag != null ? tag : Float.valueOf(1.0F);
  }

  @Override
  public final void set(Object object, Object value) {
    ViewGroup viewGroup = (ViewGroup) object;
    Float value_f = (Float) value;
    float val = value_f.floatValue();

    // The tag is stored before the children change. Only children present now are touched, so
    // children added later keep their own alpha.
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value_f);
    int childCount = viewGroup.getChildCount();
    int q = 0;
    while (q < childCount)
    {
      viewGroup.getChildAt(q).setAlpha(val);
      q += 1;
    }
  }

  public ChildrenAlphaProperty(Class type, String str)
  {
    super(type, str);
  }
}
