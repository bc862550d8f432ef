/*
 * Holds the state that Drawable.ConstantState shares when a shape drawable is rebuilt: two shape
 * models, three tint lists and a tint mode, alpha, x and y scale, shadow offsets, radius and
 * color, paint style, elevation and an optional bounds rect. newDrawable wraps this state in a
 * ShapeStateDrawable and sets its dirty and strokeDirty flags before returning it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState
  extends Drawable.ConstantState
{
  public int alpha;
  public Rect bounds = null;
  public float elevation;
  public ShapeModel shapeModel;
  public ShapeModel shapeAppearance;
  public Paint.Style style;
  public int shadowColor;
  public float shadowDy;
  public int shadowRadius;
  public float scaleX;
  public float scaleY;
  public float shadowDx;
  public ColorStateList tint = null;
  public ColorStateList tintBackground = null;
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  public ColorStateList tintSecondary = null;
  
  /**
   * Starts from defaults: scale 1 on both axes, alpha 255, no shadow offset, radius or color, and
   * fill-and-stroke style; elevation stays 0 and shapeModel null.
   */
  public ShapeDrawableState(ShapeModel shapeAppearance)
  {
    float f = 1.0F;
    scaleX = f;
    scaleY = f;
    alpha = 255;
    shadowDx = 0.0F;
    shadowDy = 0.0F;
    shadowRadius = 0;
    shadowColor = 0;
    style = Paint.Style.FILL_AND_STROKE;
    this.shapeAppearance = shapeAppearance;
    shapeModel = null;
  }
  
  /**
   * The defaults set first are all overwritten by other's values. Shape models and color lists are
   * shared by reference, and only bounds gets a new Rect, so changing the copy's rect leaves the
   * source's unchanged.
   */
  public ShapeDrawableState(ShapeDrawableState other)
  {
    float f = 1.0F;
    scaleX = f;
    scaleY = f;
    alpha = 255;
    shadowDx = 0.0F;
    shadowDy = 0.0F;
    shadowRadius = 0;
    shadowColor = 0;
    style = Paint.Style.FILL_AND_STROKE;
    shapeAppearance = other.shapeAppearance;
    shapeModel = other.shapeModel;
    elevation = other.elevation;
    tint = other.tint;
    tintBackground = other.tintBackground;
    tintMode = other.tintMode;
    tintSecondary = other.tintSecondary;
    alpha = other.alpha;
    scaleX = other.scaleX;
    shadowColor = other.shadowColor;
    scaleY = other.scaleY;
    shadowDx = other.shadowDx;
    shadowDy = other.shadowDy;
    shadowRadius = other.shadowRadius;
    style = other.style;
    if (other.bounds != null) {
      bounds = new Rect(other.bounds);
    }
  }
  
  /**
   * Returning 0 declares that this state depends on no configuration change.
   */
  @Override
  public final int getChangingConfigurations()
  {
    return 0;
  }
  
  @Override
  public Drawable newDrawable()
  {
    ShapeStateDrawable drawable = new ShapeStateDrawable(this);
    drawable.dirty = true;
    drawable.strokeDirty = true;
    return drawable;
  }
}
