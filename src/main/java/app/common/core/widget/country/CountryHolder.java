/*
 * Holds the flag, name and dial code views of one country row, looked up once when the row is
 * created.
 */
package app.common.core.widget.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvatec.safetec.R;

/**
 * One country row: flag, name and dial code.
 */
public class CountryHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView codeView;

    public CountryHolder(View itemView) {
        super(itemView);
        // Views are found once per holder rather than on each bind. A layout without these ids
        // leaves the field null.
        flagView = itemView.findViewById(R.id.iv_flag);
        nameView = itemView.findViewById(R.id.tv_name);
        codeView = itemView.findViewById(R.id.tv_code);
    }
}
