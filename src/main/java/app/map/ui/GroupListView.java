/*
 * An expandable list with no dividers or group indicator, whose setHeaderAndFooter wraps a group
 * list in header and footer entries before handing it to the adapter.
 */
package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import app.navi.view.GroupListAdapter;
import app.navi.model.GroupItem;

import java.util.List;

public class GroupListView extends ExpandableListView{
    public GroupListView(Context context){
        super(context);
    }

    public GroupListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public GroupListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setHeaderAndFooter(String headerTitle, String footerTitle, List<GroupItem> items){
        setDivider(null);
        setGroupIndicator(null);
        // Modifies the caller's list in place: a type -1 header at index 0 and a type -2 footer at
        // the end, so a second call adds two more. A null or empty list sets no adapter.
        if(items != null && items.size() > 0){
            GroupItem groupItem = new GroupItem();
            groupItem.setType(-1);
            groupItem.setTitle(headerTitle);
            items.add(0, groupItem);
            groupItem = new GroupItem();
            groupItem.setType(-2);
            groupItem.setTitle(footerTitle);
            items.add(items.size(), groupItem);
            setAdapter(new GroupListAdapter(getContext(), items));
        }
    }
}
