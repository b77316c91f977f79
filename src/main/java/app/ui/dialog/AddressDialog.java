/*
 * Builds a dialog of three linked number pickers for province, city and district, fed by a JSON
 * tree read from a raw resource. Changing the province refills the city list and then the district
 * list; changing the city refills only the district list. Confirm hands the three shown names to
 * the listener; any other button cancels.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The province / city / district picker. Its regions come from res/raw/province.json: a list of
 * provinces {name, city: [{name, area: [district…]}]}.
 */
public final class AddressDialog {

    /**
     * Only a holder for the nested builder and listener types.
     */
    private AddressDialog() {
    }

    public static final class AddressPickerBuilder extends BaseDialog.Builder<AddressPickerBuilder>
            implements View.OnClickListener, NumberPicker.OnValueChangeListener {

        /**
         * The whole parsed region tree, read once per builder and indexed by the pickers' current
         * values.
         */
        private final JSONArray provinces;
        private final NumberPicker provincePicker;
        private final NumberPicker cityPicker;
        private final NumberPicker areaPicker;
        private AddressPickListener listener;

        /**
         * The content view must be set before the findViewById calls. The province picker is
         * filled before the first onValueChange, which needs a selected province.
         */
        public AddressPickerBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_address);
            provinces = loadProvinces(context);
            provincePicker = findViewById(R.id.np_address_province);
            cityPicker = findViewById(R.id.np_address_city);
            areaPicker = findViewById(R.id.np_address_area);
            provincePicker.setOnValueChangedListener(this);
            cityPicker.setOnValueChangedListener(this);
            fill(provincePicker, provinces, "name");
            // Fills the city and district pickers for the first province. Setting a value in code
            // does not fire the change listener, so this call is needed.
            onValueChange(provincePicker, 0, 0);
            findViewById(R.id.tv_ui_confirm).setOnClickListener(this);
            findViewById(R.id.tv_ui_cancel).setOnClickListener(this);
        }

        /**
         * Reads the whole resource into memory and decodes it as UTF-8. A read or parse error
         * becomes an IllegalStateException, so the builder cannot be created.
         */
        private static JSONArray loadProvinces(Context context) {
            try (InputStream in = context.getResources().openRawResource(R.raw.province)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Loops until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("province.json", e);
            }
        }

        /** Shows the names in the picker (key null: the items are the names) and selects the first. */
        private static void fill(NumberPicker picker, JSONArray items, String key) {
            String[] names = new String[items.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = key == null ? items.optString(i) : items.optJSONObject(i).optString(key);
            }
            // Clearing the old names first keeps the picker from indexing the previous, possibly
            // shorter, array while its range changes. For example, growing from 5 to 12 cities is
            // safe.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setValue(0);
        }

        /**
         * Uses the province that is selected right now.
         */
        private JSONArray cities() {
            return provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city");
        }

        private JSONArray areas() {
            // Indexes the city picker into the current province's cities, so the city picker must
            // already hold that province's list.
            return cities().optJSONObject(cityPicker.getValue()).optJSONArray("area");
        }

        /** A new province lists its cities, a new city its districts. */
        @Override
        public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
            // Order matters: cities are refilled and reset to index 0 before areas() reads the
            // city picker. A city change skips this step and refills only the districts.
            if (picker == provincePicker) {
                fill(cityPicker, cities(), "name");
            }
            fill(areaPicker, areas(), null);
        }

        public AddressPickerBuilder setTitle(String title) {
            ((TextView) findViewById(R.id.tv_address_title)).setText(title);
            return this;
        }

        public AddressPickerBuilder setListener(AddressPickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog is fetched and then dismissed, so listeners receive a dialog that is
            // already closed.
            BaseDialog dialog = getDialog();
            dismiss();
            if (listener == null) {
                return;
            }
            if (view.getId() == R.id.tv_ui_confirm) {
                // The values the user sees are read at each picker's current index, e.g. index 2
                // of the city names.
                listener.onSelected(dialog, provincePicker.getDisplayedValues()[provincePicker.getValue()],
                        cityPicker.getDisplayedValues()[cityPicker.getValue()],
                        areaPicker.getDisplayedValues()[areaPicker.getValue()]);
            } else {
                listener.onCancel(dialog);
            }
        }
    }

    /**
     * Gets one call per button press, after the dialog is dismissed.
     */
    public interface AddressPickListener {

        void onSelected(BaseDialog dialog, String province, String city, String area);

        void onCancel(BaseDialog dialog);
    }
}
