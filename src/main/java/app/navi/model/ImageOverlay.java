/*
 * Builds one opaque bitmap from two encoded images, replacing each pixel of the exact color
 * 0xFFFF00FF in the first image with the background pixel at the same position. The constructor
 * decodes both images, blends them and records the result's size; any failure leaves bitmap null
 * and both sizes at 0.
 */
package app.navi.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 带透明色的透明覆盖类
 *
 */

public class ImageOverlay {
    /**
     * 索引
     */
    private int index;

    /**
     * bitmap宽度
     */
    private int width;

    /**
     * bitmap高度
     */
    private int height;

    /**
     * bitmap
     */
    private Bitmap bitmap;

    /**
     * 构造方法
     *
     * @param index       索引
     * @param background  带背景的byte数据
     * @param transparent 带透明的byte数据
     */
    public ImageOverlay(int index, byte[] background, byte[] transparent) {
        // A null array or a decode error is printed and swallowed, so callers must check getBitmap
        // for null.
        try {
            this.index = index;
            Bitmap bgBitmap = BitmapFactory.decodeByteArray(background, 0, background.length);
            Bitmap tmpBitmap = BitmapFactory.decodeByteArray(transparent, 0, transparent.length);
            this.bitmap = blendBitmaps(tmpBitmap, bgBitmap);
            if (bitmap != null) {
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理透明色图片，输出新图片
     *
     * @param transparentBitmap 透明色为：0xFFFF00FF 的图片
     * @param bgBitmap          用于填充透明色的图片
     * @return 生成图片
     */
    private Bitmap blendBitmaps(Bitmap transparentBitmap, Bitmap bgBitmap) {
        if (transparentBitmap == null || bgBitmap == null)
            return null;

        // The output size comes from the keyed image; a smaller background makes getPixels throw,
        // and the constructor's catch handles it.
        int w = transparentBitmap.getWidth();
        int h = transparentBitmap.getHeight();

        int[] tcolors = new int[w * h];
        int[] bgcolors = new int[w * h];

        transparentBitmap.getPixels(tcolors, 0, w, 0, 0, w, h);
        bgBitmap.getPixels(bgcolors, 0, w, 0, 0, w, h);

        // 颜色为：0xFFFF00FF的点用背景图片对应的点替换
        int compareColor = 0xFFFF00FF;
        for (int i = 0; i < tcolors.length; i++) {
            int eachcolor = tcolors[i];

            // Only exact matches are replaced, so a pixel of 0xFEFF00FF stays as drawn.
            if (eachcolor == compareColor) {
                tcolors[i] = bgcolors[i];
            }
        }

        // Both source bitmaps are recycled here, so neither may be used afterwards.
        transparentBitmap.recycle();
        bgBitmap.recycle();

        // RGB_565 has no alpha channel, so the result is fully opaque.
        return Bitmap.createBitmap(tcolors, w, h, Bitmap.Config.RGB_565);
    }

    /**
     * 返回bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获得bitmap高度
     *
     * @return 高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获得索引
     *
     * @return 索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获得bitmap宽度
     *
     * @return 宽度
     */
    public int getWidth() {
        return width;
    }
}
