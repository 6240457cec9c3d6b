package app.resourceids;

/**
 * Public, non-final static ints, so reassigning one affects every reader.
 */
public abstract class ColorIds {
    public static int id1 = 2131100813;
    public static int id2 = 2131101127;
    public static int id3 = 2131102247;
    public static int id4 = 2131102250;
    public static int id5 = 2131102499;
    public static int id6 = 2131102502;
}
