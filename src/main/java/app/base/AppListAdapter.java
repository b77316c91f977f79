package app.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: a data list on the BaseAdapter, with the paging flag of a list that
 * loads more. The list given to setData is kept by reference, so callers may change its items
 * and then notify.
 */
public abstract class AppListAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data;
    private boolean lastPage;

    public AppListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(@Nullable List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            setData(new ArrayList<>(more));
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void clearData() {
        if (data == null || data.isEmpty()) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /** A row that only shows its layout. */
    public final class ItemHolder extends ViewHolder {

        public ItemHolder(int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
