/*
 * Draws a vertical column of letters, A to Z by default, and turns a touch on it into a letter.
 * The view height is split into equal slots, one per letter, in onSizeChanged; onDraw centres each
 * letter in its slot, and onTouchEvent maps the touch Y to a slot index. The listener gets
 * onLetterSelected on each down and move over a valid slot, and onTouchReleased on lift, which
 * also clears the highlight.
 */
package com.welvatec.safetec.widget.countrys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.Arrays;

    /**
         * 字母导航
         */
    public class SideBar extends View {
        private int viewWidth;
        private int itemHeight;
        private Paint paint;
        private int textSize;
        public final ArrayList<String> letters =new ArrayList<>();
        private OnLetterChangedListener listener;

        /**
         * -1 means no letter is highlighted.
         */
        private int selectedIndex = -1;
        private float textHeight;
        private int normalColor;
        private int selectedColor;


        public SideBar(Context context) {
            this(context,null);
        }

        public SideBar(Context context,@Nullable AttributeSet attrs) {
            this(context, attrs,0);
        }

        public SideBar(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.SideBar,defStyleAttr,0);

            normalColor= typedArray.getColor(0, Color.BLACK);
            selectedColor= typedArray.getColor(2, Color.CYAN);
            // The text size is in pixels; 24 px is used when the attribute is missing.
            textSize = typedArray.getDimensionPixelSize(1, 24);

            typedArray.recycle();
            paint=new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The line height from font metrics is used to centre each baseline vertically in its
            // slot.
            textHeight= (float) Math.ceil(fontMetrics.descent-fontMetrics.ascent);
            letters.addAll(Arrays.asList("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"));
        }

        /**
         * Inserts at any position; index equal to the list size appends to the end.
         */
        public void addLetter(String letter,int index){
            letters.add(index,letter);
            invalidate();
        }
        /**
         * Returns an empty string for an out-of-range index instead of throwing.
         */
        public String getLetter(int index){
            if(index>=0&&index<letters.size()){
                return letters.get(index);
            }else{
                return "";
            }
        }
        public OnLetterChangedListener getListener() {
            return listener;
        }
        public void removeLetter(String letter){
            letters.remove(letter);
            invalidate();
        }

        public void setTextSize(int textSize) {
            if(this.textSize==textSize){
                return;
            }
            this.textSize = textSize;
            invalidate();
        }

        public void setListener(OnLetterChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The paint size is set again on every draw so a value from setTextSize takes effect.
            paint.setTextSize(textSize);
            for (int i = 0; i < letters.size(); i++) {
                String l=letters.get(i);
                float textWidth=paint.measureText(l);
                float x=(viewWidth-textWidth)*0.5f;
                // Baseline of row i: with itemHeight 40 and textHeight 20, row 0 is at 30 and row
                // 1 at 70.
                float y=(textHeight+itemHeight)*0.5f+itemHeight*i;
                paint.setColor(i==selectedIndex?selectedColor:normalColor);
                canvas.drawText(l,x,y,paint);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            viewWidth=getMeasuredWidth();
            // Integer division spreads the height evenly; any leftover pixels stay below the last
            // letter.
            itemHeight = getMeasuredHeight() / letters.size();
        }

        /**
         * Returning true for every event keeps the move and up events of the gesture coming to
         * this view.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_UP:
                    selectedIndex=-1;
                    invalidate();
                    if(listener!=null){
                        listener.onTouchReleased();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Touch Y 95 with itemHeight 40 gives index 2, which is "C" in the default
                    // list.
                    int index = (int) event.getY() / itemHeight;
                    selectedIndex=index;
                    // An index outside the list is kept as selectedIndex, but no listener call is
                    // made and no row is highlighted.
                    if(selectedIndex>=0&&selectedIndex<=letters.size()-1){
                        if(listener!=null){
                            listener.onLetterSelected(letters.get(selectedIndex));
                        }
                    }
                    invalidate();
                    break;
            }
            return true;
        }
        public interface OnLetterChangedListener{
            void onTouchReleased();
            void onLetterSelected(String letter);
        }    }
