/*
 * Lists groups, each row showing the group name and a nested grid of its members fed by a
 * MembersAdapter. Each bind builds a fresh member adapter and layout manager for that row's inner
 * RecyclerView and hands it the member list from the GetGroupsApi bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupsApi;

import java.util.List;

import app.base.AppListAdapter;

public class GroupListAdapter extends AppListAdapter<GetGroupsApi.Bean> {
    public GroupListAdapter (Context context){
        super(context);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GroupViewHolder();
    }

    public final class GroupViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final TextView groupName;
        private final RecyclerView groupMembers;

        private GroupViewHolder() {
            super(R.layout.item_groups);

            groupName = findViewById(R.id.group_name);
            groupMembers = findViewById(R.id.group_members);
        }

        @Override
        public void onBindView(int position) {
           GetGroupsApi.Bean bean = GroupListAdapter.this.getItem(position);

            List<GetGroupsApi.Bean.Members> list = bean.getMembers();

            // create adapter and layout manager for the member grid
            final MembersAdapter mAdapter = new MembersAdapter(GroupListAdapter.this.getContext());
            // Four spans, vertical, with reverseLayout true so rows stack from the bottom; with
            // the RTL direction set below, each row also fills from the right, so the first member
            // lands in the bottom-right cell.
            RecyclerView.LayoutManager mLayoutManager =
                    new GridLayoutManager(GroupListAdapter.this.getContext(), 4, RecyclerView.VERTICAL, true);
                groupMembers.setLayoutManager(mLayoutManager);
                // A new adapter on each bind means a recycled row drops the previous group's
                // members entirely instead of sharing an adapter with it.
                groupMembers.setAdapter(mAdapter);
                groupMembers.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                groupName.setText(bean.getGroupName());
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
        }
    }
}
