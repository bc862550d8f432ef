/*
 * Single-method interface, so a lambda or a method reference can implement it.
 */
package unnamed;

/**
 * Told when the end icon of a text field changed, so its tooltip follows the new content
 * description.
 */
public interface IconStateCallback {
    void updateContentDescription();
}
