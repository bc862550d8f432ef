/*
 * Value pair describing one colour entry on the colour settings screen.
 */
package unnamed;

/**
 * One colour of the colour settings: the settings key it is stored under and its title.
 */
public final class ColorOption {
    public final String key;
    public final String title;

    public ColorOption(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
