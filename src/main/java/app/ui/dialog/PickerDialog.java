/*
 * Builds a dialog with two radio groups whose buttons are made from the colour and size lists, in
 * list order. The index of the checked button maps back to its list entry. Opening, confirming and
 * cancelling each notify an optional listener; confirm and cancel both pass the current choices.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;

import java.util.HashMap;
import java.util.List;

/**
 * The colour and size picker of a product: one choice from each list. Confirm reports the chosen
 * values under the keys "color" and "size".
 */
public final class PickerDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final RadioGroup colorGroup;
        private final RadioGroup sizeGroup;
        private final List<String> colors;
        private final List<String> sizes;
        private PickerListener listener;

        /**
         * The lists are kept so that a checked button's child index can be turned back into its
         * value.
         */
        public Builder(Context context, List<String> colors, List<String> sizes) {
            super(context);
            this.colors = colors;
            this.sizes = sizes;
            setContentView(R.layout.dialog_picker);
            colorGroup = findViewById(R.id.rg_picker_color);
            sizeGroup = findViewById(R.id.rg_picker_size);
            addChoices(colorGroup, colors);
            addChoices(sizeGroup, sizes);
            findViewById(R.id.tv_ui_confirm).setOnClickListener(this);
            findViewById(R.id.tv_ui_cancel).setOnClickListener(this);
        }

        private void addChoices(RadioGroup group, List<String> values) {
            for (int i = 0; i < values.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                // A unique id per button is needed for RadioGroup.check and
                // getCheckedRadioButtonId to tell the buttons apart.
                button.setId(View.generateViewId());
                button.setText(values.get(i));
                group.addView(button);
            }
        }

        /** Checks the choice at this index in both lists, where there is one. */
        public Builder setDefaultIndex(int index) {
            // Each group is checked separately: with 3 colours, 2 sizes and index 2, the third
            // colour is checked and no size is.
            if (index < colorGroup.getChildCount()) {
                colorGroup.check(colorGroup.getChildAt(index).getId());
            }
            if (index < sizeGroup.getChildCount()) {
                sizeGroup.check(sizeGroup.getChildAt(index).getId());
            }
            return this;
        }

        public Builder setListener(PickerListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            // The listener hears about the open only after the base builder has shown the dialog.
            BaseDialog dialog = super.show();
            if (listener != null) {
                listener.onPickerOpen(dialog);
            }
            return dialog;
        }

        private HashMap<String, String> values() {
            HashMap<String, String> values = new HashMap<>();
            values.put("color", checked(colorGroup, colors));
            values.put("size", checked(sizeGroup, sizes));
            return values;
        }

        private static String checked(RadioGroup group, List<String> values) {
            // With nothing checked, the id is -1, findViewById gives null, the index is -1 and the
            // value is null.
            int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            return index < 0 ? null : values.get(index);
        }

        @Override
        public void onClick(View view) {
            BaseDialog dialog = getDialog();
            dismiss();
            if (listener == null) {
                return;
            }
            if (view.getId() == R.id.tv_ui_confirm) {
                listener.onPickerSelect(dialog, values());
            } else {
                // Cancel also reports the choices made so far, so the listener can see them.
                listener.onPickerCancel(dialog, values());
            }
        }
    }

    public interface PickerListener {

        void onPickerOpen(BaseDialog dialog);

        /**
         * Both maps hold String values under "color" and "size"; an entry is null when nothing in
         * that group is checked.
         */
        void onPickerSelect(BaseDialog dialog, HashMap values);

        void onPickerCancel(BaseDialog dialog, HashMap values);
    }
}
