/*
 * Shows cycling records grouped under year headers, all from one mixed list. getItemViewType picks
 * the year type for String items and the record type for anything else, and onCreateViewHolder
 * builds the matching holder. Each holder casts getItem back to its expected type when bound. The
 * list must therefore hold only Strings and GetCyclingRecordApi.Record objects, in display order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;
import app.util.TimeFormatter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.base.BaseAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetCyclingRecordApi;

public class CyclingRecordAdapter extends AppListAdapter<Object> {

    private static final int TYPE_YEAR = 100;

    /**
     * Set to 101, one above TYPE_YEAR, so the two types never collide.
     */
    private static final int TYPE_RECORD = TYPE_YEAR + 1;

    public CyclingRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String item is treated as a record, so an item of another class fails the Record
        // cast in RecordViewHolder.onBindView with a ClassCastException.
        return getItem(position) instanceof String ? TYPE_YEAR : TYPE_RECORD;
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_YEAR) {
            return new YearViewHolder();
        }
        return new RecordViewHolder();
    }

    public final class YearViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView yearText = findViewById(R.id.text_year);

        private YearViewHolder() {
            super(R.layout.item_cycling_record_year);
        }

        @Override
        public void onBindView(int position) {
            yearText.setText((String) getItem(position));
        }
    }

    public final class RecordViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final Chronometer timeView = findViewById(R.id.time_value);
        private final TextView distanceView = findViewById(R.id.distance_value);
        private final TextView calorieView = findViewById(R.id.calorie_value);
        private final ImageView coverView = findViewById(R.id.record_cover);
        private final TextView createTimeView = findViewById(R.id.create_time);

        private RecordViewHolder() {
            super(R.layout.item_cycling_record);
        }

        @Override
        public void onBindView(int position) {
            GetCyclingRecordApi.Record item = (GetCyclingRecordApi.Record) getItem(position);
            // The same drawable serves as placeholder and error image, so a failed or missing
            // snapshot still shows it. getDimension returns pixels as a float, which is truncated
            // to an int corner radius.
            ImageLoader.with(getContext())
                    .load(item.getSnapshot())
                    .placeholder(R.drawable.cycling_record_holder)
                    .error(R.drawable.cycling_record_holder)
                    .transform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp_12)))
                    .into(coverView);
            // Plain string concatenation with no rounding or unit conversion, so a mileage of 12.5
            // shows as "12.5 km".
            String distance = item.getMileage() + " km";
            String callorie = item.getKcal() + " kcal";
            distanceView.setText(distance);
            calorieView.setText(callorie);
            // Create time and duration are shown only for finished records and cleared otherwise.
            if (item.getFinished()) {
                createTimeView.setText(item.getCreatedTime());
                timeView.setText(TimeFormatter.formatDuration(item.getElaspse()));
            } else {
                // Holders are recycled, so without this an unfinished record would keep the time
                // texts of the record bound before it.
                createTimeView.setText("");
                timeView.setText("");
            }
        }
    }


}
