package app.res.values;

/**
 * Integer resource id for a single drawable, read by name.
 */
public abstract class DrawableIds {
    public static int iconRes = 2131230857;
}
