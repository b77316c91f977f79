/*
 * Shows a fixed row of boxes, one per character, fed by a hidden EditText that holds the actual
 * text. Typing, deletion and setText all pass through the EditText's TextWatcher, which copies
 * changed characters into their boxes and swaps the box backgrounds. A LengthFilter keeps the text
 * no longer than the box count. When the length reaches that count, the InputCompleteListener
 * receives the code. setText, clear and setOnInputCompleteListener adjust the boxes and that
 * callback around the watcher.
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
 * Description: 自定义输入框
 */
public class NetWorkingInputView extends LinearLayout {

    private EditText editText;
    /**
     * Holds one TextView per allowed character, in order. Its size equals the EditText's length
     * limit, which keeps the watcher's indices in range.
     */
    private final List<TextView> boxViews = new ArrayList<>();
    private Drawable emptyBackground, filledBackground;
    private InputCompleteListener listener;
    private Context context;

    public NetWorkingInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public NetWorkingInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NetWorkingInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        /* 读取自定义属性 */
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        emptyBackground = ta.getDrawable(1);
        filledBackground = ta.getDrawable(2);
        int textColor = ta.getColor(7, ContextCompat.getColor(context, android.R.color.black));
        int textLength = ta.getInt(3, DEFAULT_LENGTH);
        int inputType = ta.getInt(5, InputType.TYPE_CLASS_NUMBER);
        int boxWidth = (int) ta.getDimension(9, DEFAULT_BOX_WIDTH);
        int boxHeight = (int) ta.getDimension(4, 0);
        int boxSpace = (int) ta.getDimension(6, DEFAULT_BOX_MARGIN);
        // The size is read in pixels and converted back to sp, because TextView.setTextSize takes
        // sp. The default of 14 sp at scaledDensity 3 becomes 42 px and then 14 again.
        float textSize = pxToSp(context, ta.getDimension(8, spToPx(context, DEFAULT_TEXT_SIZE)));
        ta.recycle();

        // A length below two is raised to two.
        textLength = (textLength < 2) ? 2 : textLength;

        //顶层EditText显示为透明
        editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setLayoutParams(new LayoutParams(1, 1));
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)}); // 所输入最大长度
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TextView boxView = boxViews.get(start);
                // count > 0 means characters were inserted or replaced. Each of them is shown in
                // its own box, starting at start.
                if (count > 0) { // 有输入
                    for (int i = start; i < start + count; i++) {
                        TextView filledBox = boxViews.get(i);
                        filledBox.setText(String.valueOf(s.charAt(i)));
                        applyBoxBackground(NetWorkingInputView.this, filledBox, getFilledBackground(NetWorkingInputView.this));
                    }
                } else { // 无输入(删除)
                    // A deletion reports count 0, so the box at start is emptied; deleting the
                    // last of four characters gives start 3.
                    boxView.setText("");
                    applyBoxBackground(NetWorkingInputView.this, boxView, getEmptyBackground(NetWorkingInputView.this));
                }
                // Fires on every change that reaches full length. Text set through setText is
                // reported by setText itself.
                if (getListener(NetWorkingInputView.this) != null && s.length() == getBoxViews(NetWorkingInputView.this).size()) {
                    getListener(NetWorkingInputView.this).onInputComplete(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addView(editText);

        /* 根据长度动态设置布局 */
        for (int i = 0; i < textLength; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);

            /*设置边距*/
            LayoutParams params = new LayoutParams(boxWidth, boxHeight != 0 ? boxHeight : LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.leftMargin = -1;
            } else {
                params.leftMargin = boxSpace;
            }
            textView.setLayoutParams(params);

            //设置默认背景
            setBoxBackground(textView, emptyBackground);
            addView(textView);
            textView.clearFocus();
            boxViews.add(textView);
        }
    }

    //设置输入框背景
    private void setBoxBackground(TextView textView, Drawable emptyBackground) {
        // A null drawable leaves the box's current background in place, so missing attributes keep
        // the TextView default.
        if (emptyBackground != null) textView.setBackground(emptyBackground);
    }

    //显示键盘
    private void showKeyboard() {
        // The hidden EditText is made focusable and focused before the input method is asked to
        // show, since the keyboard attaches to the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    //sp转 px 适配Android各种分辨率
    private int spToPx(Context context, float sp) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 14 sp at
        // scaledDensity 2.75 is 38.5, which gives 39.
        return (int) (sp * density + 0.5f);
    }

    //px转 sp  适配Android各种分辨率
    private int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    //输入完成的监听器
    public void setOnInputCompleteListener(InputCompleteListener listener) {
        // If the boxes are already full when the listener is set, completion is reported at once,
        // so a listener attached late still gets the code.
        this.listener = listener;

        Editable editable = editText.getText();
        if (this.listener != null && !TextUtils.isEmpty(editable) && editable.toString().length() == boxViews.size()) {
            this.listener.onInputComplete(editable.toString());
        }
    }

    //清理内容
    public void clear() {
        // Setting empty text runs the watcher, which clears only box 0; clearBoxesFrom(0) then
        // empties and resets every box.
        editText.setText("");
        clearBoxesFrom(0);
    }

    /**
     * Empties the boxes from index from to the end. A start at or past the box count does nothing.
     */
    private void clearBoxesFrom(int from) {
        for (int i = from; i < boxViews.size(); i++) {
            TextView textView = boxViews.get(i);
            textView.setText("");
            setBoxBackground(textView, emptyBackground);
        }
    }

    public String getText() {
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
    }

    // editText可以控制键盘的收放
    public EditText getEditText() {
        return editText;
    }

    //设置输入内容
    public void setText(String text) {
        // A null text fails at toCharArray. The LengthFilter also applies here and trims the
        // EditText to the box count, and the watcher fills the boxes as it does for typing,
        // while the listener is held back so that completion is reported once below.
        InputCompleteListener savedListener = listener;
        listener = null;
        editText.setText(text);
        listener = savedListener;
        editText.requestFocus();

        char[] chars = text.toCharArray();
        // The boxes are written again directly, up to the shorter of the text length and the box
        // count, and clearBoxesFrom empties the rest so leftovers from a longer earlier value go
        // away. With four boxes, "12" fills two and clears two without a callback; "123456" fills
        // all four and reports "1234".
        for (int i = 0; i < Math.min(chars.length, boxViews.size()); i++) {
            String ch = String.valueOf(chars[i]);
            TextView textView = boxViews.get(i);
            textView.setText(ch);
            setBoxBackground(textView, filledBackground);
        }
        clearBoxesFrom(Math.min(chars.length, boxViews.size()));

        if (listener != null && Math.min(chars.length, boxViews.size()) == boxViews.size() ) {  // 设置内容完成
            listener.onInputComplete(text.substring(0, Math.min(chars.length, boxViews.size())));
        }
    }

    /**
     * Receives the code once its character count equals the number of boxes.
     */
    public interface InputCompleteListener{
        void onInputComplete(String code);
    }

    /* ---------------------------------- 配置 ---------------------------------- */

    private static final int DEFAULT_BOX_MARGIN = 50;
    /**
     * The box width and margin defaults are pixels passed to getDimension. The text size default
     * is in sp and is converted by spToPx.
     */
    private static final int DEFAULT_BOX_WIDTH = 100;
    private static final int DEFAULT_LENGTH = 4;
    private static final int DEFAULT_TEXT_SIZE = 14;

    /* ---------------------------------- 内部类访问 ---------------------------------- */

    public static List getBoxViews(NetWorkingInputView netWorkingInputView) {
        return netWorkingInputView.boxViews;
    }

    public static Drawable getFilledBackground(NetWorkingInputView netWorkingInputView) {
        return netWorkingInputView.filledBackground;
    }
    public static void applyBoxBackground(NetWorkingInputView netWorkingInputView,TextView textView, Drawable drawable) {
        netWorkingInputView.setBoxBackground(textView, drawable);
    }

    public static Drawable getEmptyBackground(NetWorkingInputView netWorkingInputView) {
        return netWorkingInputView.emptyBackground;
    }

    public static InputCompleteListener getListener(NetWorkingInputView netWorkingInputView) {
        return netWorkingInputView.listener;
    }

}
