/*
 * Holds one static method that takes an image-select listener and does nothing with it.
 */
package app.ui.callback;

import com.welvatec.safetec.ui.activity.ImageSelectActivity;

public final class ImageSelectHelper {

    /**
     * 空实现
     */
    public static void noop(ImageSelectActivity.OnImageSelectListener listener) {
    }


}
