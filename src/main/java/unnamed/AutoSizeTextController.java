/*
 * Single-method interface for setting an auto-size text type with default parameters.
 */
package unnamed;

public interface AutoSizeTextController {
    void setAutoSizeTextTypeWithDefaults(int autoSizeTextType);
}
