/*
 * Image view that shows a day or night look. When both bitmaps are supplied it swaps between them;
 * otherwise it relies on four theme drawables and the view's selected state. updateDay records the
 * flag that setBitmaps reapplies, while applyDayNight swaps drawable pairs only when the bitmap
 * pair is incomplete.
 */
package app.map.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.navi.view.ThemeUtils;

public class DayNightImageView extends ImageView {

    private boolean day;
    private Bitmap nightBitmap;
    private Drawable nightDrawable;
    private Drawable nightBackground;
    private Bitmap dayBitmap;
    private Drawable dayDrawable;
    private Drawable dayBackground;

    public DayNightImageView(Context context) {
        super(context);
        initDrawables();
    }

    public DayNightImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initDrawables();
    }

    public DayNightImageView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        initDrawables();
    }

    /**
     * The view starts with the day drawable and background. updateDay(true) then marks it
     * selected, because no bitmaps exist yet. If loading throws, the view keeps whatever its
     * constructor set.
     */
    private void initDrawables(){
        try{
            Resources resources= ThemeUtils.getThemeResources(getContext());
            this.dayDrawable=resources.getDrawable(2130838410);
            this.nightDrawable=resources.getDrawable(2130838413);
            this.dayBackground=resources.getDrawable(2130838367);
            this.nightBackground=resources.getDrawable(2130838370);
            setImageDrawable(dayDrawable);
            setBackground(dayBackground);
            updateDay(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void applyDayNight(final boolean day){
        // This returns early when both bitmaps are set, since updateDay's bitmaps drive the image
        // then. Otherwise the flag chooses which drawable and background pair is applied.
        if(dayBitmap!=null&&nightBitmap!=null) return;
        setImageDrawable(day?nightDrawable:dayDrawable);
        setBackground(day?nightBackground:dayBackground);
    }

    public void setBitmaps(Bitmap dayBitmap,Bitmap nightBitmap){
        try{
            this.dayBitmap=dayBitmap;
            this.nightBitmap=nightBitmap;
            // The stored flag is reapplied so new bitmaps show at once. If either bitmap is null,
            // the view falls back to its selected state.
            updateDay(day);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void recycleBitmaps(){
        try {
            // Each bitmap that is present has its pixel memory released.
            if (nightBitmap != null){
                nightBitmap.recycle();
            }
            if (dayBitmap != null){
                dayBitmap.recycle();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public boolean isDay(){
        return this.day;
    }

    public void updateDay(boolean day){
        try {
            this.day=day;
            // Bitmaps are used only as a pair; with one or both missing, the flag is expressed
            // through setSelected instead.
            if(dayBitmap!=null&&nightBitmap!=null) {
                setImageBitmap(day ? dayBitmap : nightBitmap);
            }else {
                setSelected(this.day);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
