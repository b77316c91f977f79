/*
 * Drives two AMap cross overlays for a junction view: an attribute overlay that renders vector
 * junction data into a configured screen area, and a short-lived image-mode overlay whose
 * generated bitmap is handed to a caller. The constructor fills one shared AVectorCrossAttr, which
 * the setters edit and showAttributeOverlay passes to each new overlay. setImage stores the
 * callback and attaches the generate listener. The listener forwards each non-null bitmap through
 * an ImageHandler bound to the main looper, which calls the stored callback, and then removes the
 * image overlay.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.navi.view.DensityUtil;
import app.navi.view.ThemeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;

public class CrossOverlayHelper {

    private Context context;
    private AMap map;

    private CrossOverlay imageOverlay;
    private CrossOverlay attributeOverlay;

    private AVectorCrossAttr attribute;

    private ImageHandler handler;
    private ImageCallback callback;

    /**
     * Runs once the overlay created in setImage has turned its data into a bitmap. A null bitmap
     * returns early and leaves the image overlay in place. Otherwise the bitmap and its type
     * travel in a pooled Message, so the callback runs on the handler's thread.
     */
    private CrossOverlay.GenerateCrossImageListener generateListener=new CrossOverlay.GenerateCrossImageListener() {
        @Override
        public final void onGenerateComplete(Bitmap bitmap, int imageType) {
            try {
                if (bitmap == null) {
                    return;
                }
                if(handler!=null){
                    Message msg=Message.obtain();
                    msg.obj=bitmap;
                    msg.arg1=imageType;
                    handler.sendMessage(msg);
                }
                //remove the image overlay once its image has been generated
                if(imageOverlay!=null){
                    imageOverlay.remove();
                    imageOverlay=null;
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    };

    public CrossOverlayHelper(Context context, AMap map){
        this.map=map;
        this.context=context;
        // Binding the handler to the main looper makes ImageCallback run on the UI thread,
        // whatever thread posts the message.
        this.handler = new ImageHandler(context.getMainLooper());

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;
        // The area spans the full screen width with an 11:6 aspect, and integer division
        // truncates: a width of 1080 gives 6480/11 = 589.
        int h = w*6/11;

        attribute = new AVectorCrossAttr();

        //rectangle area where is used to show cross overlay
        attribute.stAreaRect=new Rect(0,0,w,h);
        //area background color
        attribute.stAreaColor= Color.argb(217,95,95,95);
        //border color of the arrow
        attribute.stArrowBorderColor= Color.argb(0,0,50,20);
        //arrow background board width
        attribute.fArrowBorderWidth=DensityUtil.dp2px(context,22);
        //arrow line width
        attribute.fArrowLineWidth=DensityUtil.dp2px(context,18);
        //arrow line color
        attribute.stArrowLineColor=Color.argb(255,255,253,65);
        //day mode for color set
        attribute.dayMode=true;
    }

    public void setAreaRight(int areaRight) {
        attribute.stAreaRect.right = areaRight;
    }

    public void setAreaBottom(int areaBottom) {
        attribute.stAreaRect.bottom = areaBottom;
    }

    public void setDayMode(boolean day) {
        attribute.dayMode = day;
    }

    public boolean isDayMode() {
        return attribute.dayMode;
    }

    public int getAreaBottom(){
        return attribute.stAreaRect.bottom;
    }
    public int getAreaRight(){
        return attribute.stAreaRect.right;
    }

    //show attribute overlay and set its parameters
    public void showAttributeOverlay(byte[] data){
        // Null data returns without touching an attribute overlay that is already shown.
        if (data==null){
            return;
        }
        try {
            CrossOverlayOptions options = new CrossOverlayOptions().setAttribute(attribute).setRes(BitmapFactory.decodeResource(ThemeUtils.getThemeResources(context), 2130837836));
            // The old overlay is removed before the new one is added, so at most one attribute
            // overlay is on the map. If adding then throws, none is shown and the field stays
            // null.
            removeAttributeOverlay();
            attributeOverlay=map.addCrossOverlay(options);
            attributeOverlay.setData(data);
            attributeOverlay.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The given Rect is stored by reference, so later setAreaRight and setAreaBottom calls change
     * the caller's object. A null rect keeps the current area.
     */
    public void setAreaRect(Rect rect){
        if (rect!=null){
            attribute.stAreaRect=rect;
        }
    }

    //remove attribute overlay
    public void removeAttributeOverlay(){
        if (attributeOverlay!=null){
            attributeOverlay.remove();
            attributeOverlay=null;
        }
    }

    /**
     * handler to process crossing picture
     */
    public final class ImageHandler extends Handler {
        public ImageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                Bitmap bitmap = (Bitmap) msg.obj;
                int imageType = msg.arg1;
                //callback pictures
                if(callback!=null){
                    callback.onGenerateComplete(bitmap,imageType);
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
    }

    //get notification of the cross overlay image where received
    public interface ImageCallback {
        void onGenerateComplete(Bitmap bitmap,int imageType);
    }

    //set picture of cross overlay
    public void setImage(byte[] data,ImageCallback callback) {
        try {
            // A null callback keeps the previously stored one, so results keep going to the
            // earlier receiver.
            if(callback!=null){
                this.callback=callback;
            }
            // Any previous image overlay is removed before a fresh one is created for the new
            // data.
            if(imageOverlay != null) {
                imageOverlay.remove();
            }

            CrossOverlayOptions options = new CrossOverlayOptions().setRes(BitmapFactory.decodeResource(ThemeUtils.getThemeResources(context), 2130837836));
            imageOverlay = map.addCrossOverlay(options);

            // The listener is attached and image mode is turned on before setData, so the overlay
            // has both when it receives the data.
            imageOverlay.setGenerateCrossImageListener(generateListener);

            imageOverlay.setImageMode(true);

            imageOverlay.setData(data);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
