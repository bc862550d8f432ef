/*
 * Three kinds of menu change: none, an addition or a removal.
 */
package unnamed;

public enum MenuChangeType {
   NO_OP,
   ADD,
   REMOVE,
}
