/*
 * Backs an expandable list with flat rows. Each GroupItem becomes one group row that shows its
 * title in a plain TextView. No group has children, so every child method returns zero, null or
 * false. Group ids are the row positions.
 */
package app.navi.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import app.navi.model.GroupItem;

/**
 * Adapter of GroupListView: one group row per item (header, items, footer) with its title.
 */
public class GroupListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held as passed in, without a copy. Edits to the caller's list show only after the adapter's
     * data-changed notification.
     */
    private final List<GroupItem> items;

    public GroupListAdapter(Context context, List<GroupItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getGroupCount() { return items.size(); }

    @Override
    public int getChildrenCount(int groupPosition) { return 0; }

    @Override
    public Object getGroup(int groupPosition) { return items.get(groupPosition); }

    @Override
    public Object getChild(int groupPosition, int childPosition) { return null; }

    @Override
    public long getGroupId(int groupPosition) { return groupPosition; }

    @Override
    public long getChildId(int groupPosition, int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() { return true; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is already a TextView. Otherwise it builds a new one, so
        // no layout is inflated per row.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(items.get(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChildrenCount is zero for every group, so the list never asks for a child view.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }
}
