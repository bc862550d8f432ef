/*
 * Immutable record of a library name plus the offset and length of its licence text.
 */
package unnamed;

/**
 * One library of the licence list: its name and where its text lies in the licence file.
 */
public final class LicenseEntry {
    public final String name;
    /**
     * Where this library's text begins in the licence file; length counts the characters from
     * there.
     */
    public final int start;
    public final int length;

    public LicenseEntry(String name, int start, int length) {
        this.name = name;
        this.start = start;
        this.length = length;
    }

    /** The list shows (and sorts by) the name. */
    @Override
    public final String toString() {
        return this.name;
    }
}
