package app.navi.view;

/**
 * Bitmaps and textures shared by the navigation views; dropped when the engine is destroyed.
 */
public final class SharedResources {
    public static void release() {
        ThemeUtils.release();
    }
}
