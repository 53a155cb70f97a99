/*
 * Integer resource id for list spacing, read by name.
 */
package app.res.dimens;

public abstract class DimenIds {
    public static int listSpacing = 2131296984;
}
