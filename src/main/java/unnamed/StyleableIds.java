/*
 * Static tables of fixed int ids, six arrays in all, each listing its values in ascending order.
 * Some values recur across arrays, so the same id can belong to more than one table.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] ATTRS_COLOR = {
            16843173, 16843551, 16844359, 2130968626,
            2130969295
    };

    public static final int[] ATTRS_SHAPE = {
            2130969167, 2130969168,
            2130969169, 2130969170,
            2130969171, 2130969172,
            2130969173, 2130969174
    };

    public static final int[] ATTRS_LAYOUT = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969165,
            2130969175,
            2130969176,
            2130969177,
            2130970022
    };

    /**
     * Every id here also appears in ATTRS_SHAPE or ATTRS_LAYOUT.
     */
    public static final int[] ATTRS_PADDING = {
            2130969173, 2130969174,
            2130969176
    };

    public static final int[] ATTRS_TEXT = {
            16843165, 16843166, 16843169,
            16843170, 16843171, 16843172,
            16843265, 16843275, 16844048,
            16844049, 16844050,
            16844051
    };

    /**
     * Its first id is also the first in ATTRS_COLOR.
     */
    public static final int[] ATTRS_MARGIN = {
            16843173, 16844052
    };
}
