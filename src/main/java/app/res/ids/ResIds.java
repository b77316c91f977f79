/*
 * Groups resource id holders by kind as nested final classes. All but AttrIds are empty, and
 * AttrIds exposes a public int array of four consecutive values whose elements can be changed.
 */
package app.res.ids;

public final class ResIds {

    public static final class StringIds {
    }

    public static final class LayoutIds {
    }

    public static final class DrawableIds {

    }

    public static final class ColorIds {
    }

    public static final class DimenIds {
    }

    public static final class MenuIds {

    }

    public static final class AnimIds {
    }

    public static final class AttrIds {
        public static final int[] ids={
                2130771968, 2130771969, 2130771970, 2130771971
        };
    }
}
