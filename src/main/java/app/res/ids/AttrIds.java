/*
 * Integer resource ids for three attributes, held in public non-final fields.
 */
package app.res.ids;

public abstract class AttrIds {
    public static int themeAttr = 2130968630;
    public static int iconAttr = 2130969266;
    public static int shapeAttr = 2130969522;
}
