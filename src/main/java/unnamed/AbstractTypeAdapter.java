/*
 * Gson type adapter base whose subclasses must supply a delegate adapter.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public abstract class AbstractTypeAdapter
  extends TypeAdapter
{
  public abstract TypeAdapter createDelegate();
}
