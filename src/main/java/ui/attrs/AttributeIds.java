package ui.attrs;

/**
 * Attribute ids and the index of each id in {@link #ATTRIBUTES}.
 */
abstract public class AttributeIds {
    /**
     * Each index constant must match its id's position in ATTRIBUTES; reordering the array breaks
     * them.
     */
    public static final int FOURTH_INDEX = 3;
    public static final int[] ATTRIBUTES;
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 1;
    public static final int THIRD_INDEX = 2;

    static {
        ATTRIBUTES = new int[]{
                16842948,
                2130968996,
                2130968997,
                2130968998,
        };
    }
}
