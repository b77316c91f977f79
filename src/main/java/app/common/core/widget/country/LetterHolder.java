package app.common.core.widget.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section header row: the layout is a single TextView.
 */
public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView letterView;

    public LetterHolder(View itemView) {
        super(itemView);
        letterView = (TextView) itemView;
    }
}
