/*
 * Holds two public constant int arrays, one with two entries and one with eleven, for other code
 * to read by index.
 */
package app.resources;

public final class ResourceIds {

    public static final int[] attrIds = {
            2130903215, 2130903403
    };

    public static final int[] styleIds = {
            2130903095,
            2130903332,
            2130903333,
            2130903414,
            2130903707,
            2130903710,
            2130903713,
            2130903714,
            2130903715,
            2130903879,
            2130903882
    };
}
