/*
 * A TypeAdapterFactory2 whose create always fails with AssertionError.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class ThrowingFactory implements TypeAdapterFactory2 {
  /**
   * The int argument is ignored.
   */
  public ThrowingFactory(int i) {
    this();
  }

  private ThrowingFactory() {}

  @Override
  public final TypeAdapter create(ComponentHelper context, TypeToken type) {
    throw new AssertionError("Factory should not be used");
  }
}
