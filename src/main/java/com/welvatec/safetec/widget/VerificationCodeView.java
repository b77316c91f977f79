/*
 * Shows a row of character boxes backed by one hidden 1x1 EditText that takes all keyboard input.
 * A TextWatcher on that EditText copies each character into the box at the same index, swaps box
 * backgrounds between the normal and filled drawables, and calls the OnCodeCompleteListener once
 * the text length equals the box count. Tapping the view or attaching it to a window focuses the
 * EditText and asks for the soft keyboard. setCode, clear and getCode read and write the EditText
 * and the boxes together, so both stay the same length.
 */
package com.welvatec.safetec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  验证码输入框
 */
public class VerificationCodeView extends LinearLayout {
    private Context context;
    private Drawable normalDrawable;
    private Drawable filledDrawable;
    /**
     * One box per code position, in left-to-right order; its size is also the code length that
     * fires the listener.
     */
    private final List<TextView> textViews = new ArrayList<>();
    private EditText editText;
    private OnCodeCompleteListener listener;
    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_ITEM_WIDTH = 100;
    private static final int DEFAULT_MARGIN = 50;
    private static final int DEFAULT_LENGTH = 4;

    public VerificationCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public VerificationCodeView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerificationCodeView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the styled attributes by index, builds the hidden EditText first and then the boxes,
     * so child 0 is always the EditText and the boxes follow it.
     */
    private void init(Context context,@Nullable AttributeSet attrs){
        this.context=context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // 获取自定义属性值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        normalDrawable = typedArray.getDrawable(1);
        filledDrawable = typedArray.getDrawable(2);
        int textColor = typedArray.getColor(7, ContextCompat.getColor(context,android.R.color.black));
        int length = typedArray.getInt(3, DEFAULT_LENGTH);
        int inputType = typedArray.getInt(5, InputType.TYPE_CLASS_NUMBER);
        int itemWidth = (int) typedArray.getDimension(9, DEFAULT_ITEM_WIDTH);
        int itemHeight = (int) typedArray.getDimension(4, 0);
        int itemSpacing = (int) typedArray.getDimension(6, DEFAULT_MARGIN);
        // The text size is read in pixels, and a missing attribute falls back to 14 sp turned into
        // pixels.
        float textSize = typedArray.getDimension(8, sp2px(context, DEFAULT_TEXT_SIZE));
        // TextView.setTextSize(float) takes sp, so the pixel size is divided back by
        // scaledDensity; with scaledDensity 2, the 14 sp default gives 28 px and then 14 again.
        float dpTextSize = px2dp(context, textSize);

        typedArray.recycle();
        // Fewer than two boxes is raised to two, so a length of 1 or 0 gives 2 boxes.
        length=length<2?2:length;
        // 初始化EditText并隐藏它
        editText = new EditText(context);
        editText.setInputType(inputType);
        LayoutParams params = new LayoutParams(1, 1);
        editText.setLayoutParams(params); // 设置大小为1x1
        // 没有光标
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // Caps the input at the box count, so the text can never index past the last box in the
        // watcher.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {}

            // On insertion, every box from start to the end of the text is refilled, so pasting
            // "1234" at start 0 fills all four boxes in one call; on deletion, only the box at
            // start is emptied.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView textView =textViews.get(start);
                if (before == 0) {  // 插入字符
                    // 获取新添加的文本
                    for (int i = start; i < s.length(); i++) {
                        TextView box = textViews.get(i);
                        box.setText(s.subSequence(i, i + 1));
                        applyBackground(box, filledDrawable);
                    }
                } else { // 删除字符
                    textView.setText("");
                    applyBackground(textView, normalDrawable);
                }
                // Fires on every change that leaves the text exactly as long as the box count.
                if (listener != null && s.length() == textViews.size()) {
                    listener.onCodeComplete(s.toString());
                }
            }
        });
        addView(editText);

        setOnClickListener(v -> {
            editText.requestFocus();
            showKeyboard();
        });

        // 初始化TextView并设置自定义属性值
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(dpTextSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            LayoutParams textParams = new LayoutParams(itemWidth, itemHeight == 0?LayoutParams.WRAP_CONTENT:itemHeight);
            if(i==0){
                textParams.leftMargin =-1;
            }else {
                textParams.leftMargin =itemSpacing;
            }
            textView.setLayoutParams(textParams);
            applyBackground(textView, normalDrawable);

            addView(textView);
            textView.clearFocus();
            textViews.add(textView);
        }
    }

    /**
     * A null drawable leaves the current background in place instead of clearing it.
     */
    private void applyBackground(TextView textView, Drawable drawable) {
        if (drawable != null) {
            textView.setBackground(drawable);
        }
    }
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    private int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }
    /**
     * Makes the EditText focusable before requesting focus so the input method can attach to it.
     */
    private void showKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The keyboard request is delayed by 500 ms so it runs after the view is attached and laid
        // out.
        editText.postDelayed(this::showKeyboard, 500);
    }

    /**
     * Calls the new listener right away if the code is already complete, so a listener set after
     * setCode still gets the code.
     */
    public void setOnCodeCompleteListener(OnCodeCompleteListener listener) {
        this.listener = listener;
        Editable s = editText.getText();
        if (listener != null && !TextUtils.isEmpty(s) && s.toString().length() == textViews.size()) {
            listener.onCodeComplete(s.toString());
        }
    }
    public interface OnCodeCompleteListener {
        void onCodeComplete(String code);
    }
    /**
     * Emptying the EditText already triggers the watcher; clearBoxesFrom(0) then also resets every
     * box.
     */
    public void clear(){
        editText.setText("");
        clearBoxesFrom(0);
    }

    private void clearBoxesFrom(int from) {
        for (int i = from; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            textView.setText("");
            applyBackground(textView, normalDrawable);
        }
    }

    public String getCode(){
        return TextUtils.isEmpty(editText.getText())?"":editText.getText().toString();
    }
    /**
     * The listener is detached while setText runs so the watcher does not report completion; it is
     * reported once below, after the boxes are set.
     */
    public void setCode(String code){
        OnCodeCompleteListener pending = listener;
        listener = null;
        this.editText.setText(code);
        listener = pending;
        editText.requestFocus();
        //拆分字符串，对应设置
        char[] data=code.toCharArray();
        // Only as many characters as there are boxes are shown; with four boxes and "123456",
        // boxes show 1 to 4 and the listener gets "1234".
        int length=data.length<textViews.size()?data.length: textViews.size();
        for (int i = 0; i < length; i++) {
            String text=String.valueOf(data[i]);
            TextView textView = textViews.get(i);
            textView.setText(text);
            applyBackground(textView, filledDrawable);
        }
        // Empties any boxes past the new code, so a shorter code leaves no characters from an
        // earlier one.
        clearBoxesFrom(length);
        if (listener != null && length == textViews.size()) {
            listener.onCodeComplete(code.substring(0, length));

        }
    }
}
