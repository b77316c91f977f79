/*
 * Draws a vertical traffic bar. Each SegmentStats becomes a band whose height is its getTimeSec
 * share of total and whose color comes from its getAvgSpeed code; the bands are stacked from the
 * top in reverse list order inside a pill-shaped clip. setData and setProgressScale only store
 * values that the next onDraw reads. The progress scale moves an optional indicator view down the
 * bar, and everything below the indicator is repainted in the no-traffic color. The listener's
 * onDrawn is then notified.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.navi.model.SegmentStats;
import app.navi.view.DensityUtil;
import app.navi.view.TrafficStatus;

import java.util.Arrays;
import java.util.List;

public class TrafficBarView extends View {

    private final static int DEFAULT_DURATION=5000;
    private final static int DEFAULT_CORNER=10;

    public static class SegmentInfo{
        public int color;
        public int index;
        public int start;
        public int end;
        public int status;
        public int length;
        public float ratio;
    }

    private static final int MAX_COUNT=50000;

    public interface BarListener{
        void onSegmentUpdate(SegmentInfo info);
        void onDrawn();
    }

    private List<SegmentStats> segments;
    private int total;

    private int gridlockedColor;
    private int slowColor;
    private int blockColor;
    private int unblockColor;
    private int unknownColor;
    private int lastHeight;
    private int lastWidth;
    private Path path=new Path();
    private float[]radii=new float[8];
    private final SegmentInfo info=new SegmentInfo();
    private BarListener listener;
    private Paint paint;
    private float scale=1.0f;
    private float offsetY;
    public void setListener(BarListener listener) {
        this.listener = listener;
    }

    public TrafficBarView(Context context){
        super(context);
        init();
    }

    public TrafficBarView(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public TrafficBarView(Context context, AttributeSet attrs, int defSyle){
        super(context,attrs,defSyle);
        init();
    }

    private void init(){

    }

    private ImageView indicatorView=null;
    public void setIndicatorView(ImageView indicatorView) {
        this.indicatorView = indicatorView;
        if(this.indicatorView!=null) {
            // A set indicator reserves 20dp at the bottom of the bar. onDraw also shifts both the
            // end of the fill and the start of the repainted region by half of this offset.
            indicatorOffset = DensityUtil.dp2px(getContext(), 20);
        }
    }
    private int indicatorOffset=0;

    public void setProgressScale(int progress) {
        // Gives the fraction of the route covered: progress 500 of total 2000 gives 0.25. A total
        // of 0 or less gives 0, and values above 1 are clamped in onDraw.
        scale=this.total>0?(progress*1.0f)/(this.total*1.0f):0f;
    }

    private int statusColor(final int statusCode){
        TrafficStatus status=null;
        // Codes 0 to 4 use a custom color when one was set. A value of 0 counts as unset, so fully
        // transparent black cannot be chosen, and the TrafficStatus RGB is used at full opacity
        // instead. Any other code, such as -1, maps to NOTRAFFIC.
        switch (statusCode){
            case 0:if (unknownColor!=0) return unknownColor; status=TrafficStatus.UNKNOWN;break;
            case 1:if (unblockColor!=0) return unblockColor; status=TrafficStatus.UNBLOCK;break;
            case 2:if (slowColor!=0) return slowColor; status=TrafficStatus.SLOW;break;
            case 3:if(blockColor!=0) return blockColor; status=TrafficStatus.BLOCK;break;
            case 4:if(gridlockedColor!=0) return gridlockedColor; status=TrafficStatus.GRIDLOCKED;break;
            default:
                status=TrafficStatus.NOTRAFFIC;
        }
        return Color.rgb(status.getRed(),status.getGreen(),status.getBlue());
    }

    private Paint obtainPaint(int color){
        // One Paint is reused and recolored on each call, so each returned object must be drawn
        // with before the next call.
        if(paint==null){
            paint=new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        return paint;
    }

    public void setData(List<SegmentStats> segments, int total) {
        this.segments = segments;
        this.total = total;
    }

    public void setBlockColor(int blockColor) {
        this.blockColor = blockColor;
    }

    public void setSlowColor(int slowColor) {
        this.slowColor = slowColor;
    }

    public void setUnblockColor(int unblockColor) {
        this.unblockColor = unblockColor;
    }

    public void setUnknownColor(int unknownColor) {
        this.unknownColor = unknownColor;
    }

    public void setGridlockedColor(int gridlockedColor) {
        this.gridlockedColor = gridlockedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            int width = getWidth();
            int height = getHeight();

            // Height of the bar itself, leaving room for the indicator
            int barHeight = height - indicatorOffset;
            if (scale > 1.0f) scale = 1.0f;
            // For example, a barHeight of 400 and a scale of 0.25 place the indicator 100 px down.
            offsetY=barHeight * scale;
            // Movable along y-axis.
            if(indicatorView!=null){
                indicatorView.setTranslationY(offsetY);
                indicatorView.invalidate();
            }

            if (this.segments != null && height>0) {
                // Rebuild the rounded clip path only when the size changes
                if(lastHeight!=height || lastWidth!=width) {
                    path.reset();

                    // Every corner radius is half the width, which rounds both ends of the bar
                    // into semicircles.
                    Arrays.fill(radii, (width * 1.0f) / 2);

                    path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
                    lastHeight = height;
                    lastWidth = width;
                }
                canvas.save();
                canvas.clipPath(path);

                float rate=(barHeight*1.0f)/(total*1.0f);
                float coordinate=0.0f;
                for(int i=segments.size()-1;i>=0;i--){
                    SegmentStats segment=segments.get(i);
                    // Band height is rounded to hundredths of a pixel. A barHeight of 400 and a
                    // total of 2000 give a rate of 0.2, so 123 s becomes 24.6 px. The loop starts
                    // with the last segment, so it sits at the top and segment 0 ends at the
                    // bottom.
                    float next=Math.round(segment.getTimeSec()*rate*100)*0.01f;
                    coordinate+=next;
                    canvas.drawRect(0,coordinate-next,width,coordinate,obtainPaint(statusColor(segment.getAvgSpeed())));
                }

                // This is the bottom of the bar plus half the indicator offset.
                float top=barHeight+(indicatorOffset>>1);

                // When the bands end above top, the gap is filled with the color of segment 0, the
                // band drawn last.
                if(coordinate<top && !segments.isEmpty()){
                    canvas.drawRect(0,coordinate,width,top,obtainPaint(statusColor(segments.get(0).getAvgSpeed())));
                }

                // Paints from just below the indicator to the bottom in the NOTRAFFIC color that
                // statusColor(-1) returns, covering the bands beyond the indicator position.
                if(height>offsetY) {
                    canvas.drawRect(0, offsetY + (indicatorOffset >> 1), width, height, obtainPaint(statusColor(-1)));
                }

                // onDrawn fires while the clip is still active, before restore.
                if(listener!=null)listener.onDrawn();
                canvas.restore();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
