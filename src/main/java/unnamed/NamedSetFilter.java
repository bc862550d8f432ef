/*
 * Holds an array of names; subclasses implement collect to fill a set.
 */
package unnamed;

import java.util.Set;

public abstract class NamedSetFilter {
  public final String[] names;

  public NamedSetFilter(String[] names) {
    this.names = names;
  }

  public abstract void collect(Set fields);
}
