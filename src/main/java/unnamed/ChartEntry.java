/*
 * A plain value for one table-of-contents row; only page is mutable, so it can be set after the
 * entry is made.
 */
package unnamed;

/**
 * One row of the PDF's table of contents: its number ("2" or "2.3"), upper-case title and page.
 * Sub-entries (enumIndex other than 0) are indented.
 */
public final class ChartEntry {
    public final boolean indented;
    public int page;
    public final String title;
    public final String number;

    public ChartEntry(int enumIndex, int page, String title, String number) {
        this.indented = enumIndex != 0;
        this.page = page;
        this.title = title;
        this.number = number;
    }
}
