package app.res.values;

/**
 * Integer string resource ids, read by name through public non-final fields.
 */
public abstract class StringIds {
    public static int stringIdA = 2131886235;
    public static int stringIdB = 2131886236;
    public static int stringIdC = 2131886237;
    public static int stringIdD = 2131886238;
    public static int stringIdE = 2131886239;
    public static int stringIdF = 2131886240;
    public static int stringIdG = 2131886241;
    public static int stringIdH = 2131886242;
    /**
     * One value is skipped between stringIdH and stringIdI, so the ids do not form one contiguous
     * range.
     */
    public static int stringIdI = 2131886244;
    public static int stringIdJ = 2131886245;
    public static int stringIdK = 2131886246;
    public static int stringIdL = 2131886247;
    public static int stringIdM = 2131886248;
    public static int stringIdN = 2131886249;
    public static int stringIdO = 2131886250;
}
