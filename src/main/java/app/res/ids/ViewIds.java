/*
 * Integer view ids in two named groups, secondary and primary, looked up by field name. The fields
 * are static but not final, so Java does not inline them as constants: callers read the current
 * value each time, and any code can reassign them.
 */
package app.res.ids;

public abstract class ViewIds {
    /**
     * Secondary ids A to G take consecutive values. H onward is a separate consecutive run, with
     * gaps before Q and before S, so the group cannot be walked as one numeric range.
     */
    public static int secondaryIdA = 2131296297;
    public static int secondaryIdB = 2131296298;
    public static int secondaryIdC = 2131296299;
    public static int secondaryIdD = 2131296300;
    public static int secondaryIdE = 2131296301;
    public static int secondaryIdF = 2131296302;
    public static int secondaryIdG = 2131296303;
    public static int secondaryIdH = 2131296853;
    public static int secondaryIdI = 2131296854;
    public static int secondaryIdJ = 2131296855;
    public static int secondaryIdK = 2131296856;
    public static int secondaryIdL = 2131296857;
    public static int secondaryIdM = 2131296858;
    public static int secondaryIdN = 2131296859;
    public static int secondaryIdO = 2131296860;
    public static int secondaryIdP = 2131296861;
    public static int secondaryIdQ = 2131296865;
    public static int secondaryIdR = 2131296866;
    public static int secondaryIdS = 2131296868;
    /**
     * Primary ids A to Z are consecutive, one per letter, and Z sits one below secondaryIdA.
     */
    public static int primaryIdA = 2131296271;
    public static int primaryIdB = 2131296272;
    public static int primaryIdC = 2131296273;
    public static int primaryIdD = 2131296274;
    public static int primaryIdE = 2131296275;
    public static int primaryIdF = 2131296276;
    public static int primaryIdG = 2131296277;
    public static int primaryIdH = 2131296278;
    public static int primaryIdI = 2131296279;
    public static int primaryIdJ = 2131296280;
    public static int primaryIdK = 2131296281;
    public static int primaryIdL = 2131296282;
    public static int primaryIdM = 2131296283;
    public static int primaryIdN = 2131296284;
    public static int primaryIdO = 2131296285;
    public static int primaryIdP = 2131296286;
    public static int primaryIdQ = 2131296287;
    public static int primaryIdR = 2131296288;
    public static int primaryIdS = 2131296289;
    public static int primaryIdT = 2131296290;
    public static int primaryIdU = 2131296291;
    public static int primaryIdV = 2131296292;
    public static int primaryIdW = 2131296293;
    public static int primaryIdX = 2131296294;
    public static int primaryIdY = 2131296295;
    public static int primaryIdZ = 2131296296;
}
