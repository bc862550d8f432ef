/*
 * Serializable record of a name and two ChakraInfo values, with a helper that compares arrays of
 * such records by name.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class NamedItem implements Serializable {
    public ChakraInfo first;
    public String name;
    public ChakraInfo second;

    public static NamedItem[] difference(NamedItem[] namedItemArr, NamedItem[] namedItemArr2) {
        ArrayList arrayList = new ArrayList();
        // Arrays of equal length return an empty array at once without comparing names. For
        // example, [A] against [B] gives [].
        if (namedItemArr.length == namedItemArr2.length) {
            return (NamedItem[]) arrayList.toArray(new NamedItem[arrayList.size()]);
        }
        for (NamedItem namedItem : namedItemArr) {
            boolean z = false;
            int i = 0;
            while (true) {
                if (i >= namedItemArr2.length) {
                    break;
                }
                NamedItem namedItem2 = namedItemArr2[i];
                // Null entries in the second array are skipped, but a null name there, or a null
                // entry in the first array, throws NullPointerException.
                if (namedItem2 != null && namedItem2.name.equals(namedItem.name)) {
                    z = true;
                    break;
                }
                i++;
            }
            if (!z) {
                // The first array's order and duplicates are kept. For example, [A,B,C] against
                // [B] gives [A,C].
                arrayList.add(namedItem);
            }
        }
        return (NamedItem[]) arrayList.toArray(new NamedItem[arrayList.size()]);
    }
}
