/*
 * Lists group members in a four-column grid. setSelectable shows or hides a check box on each
 * item, and taps on a box add or remove that member in a map keyed by adapter position.
 * getSelectedMembers exposes that map, so ticks made before selection is turned off are still
 * there to read.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupMembersApi;

import java.util.HashMap;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

/**
 * The members on the group settings screen, four to a row. While selectable, each member has a
 * check box, and the ticked ones are kept by position for removal.
 */
public class GroupMembersAdapter extends AppListAdapter<GetGroupMembersApi.Bean.Members> {

    /**
     * Keys are the positions at the time each box was ticked, so the entries match the list as it
     * was then.
     */
    private final HashMap<Integer, GetGroupMembersApi.Bean.Members> selectedMembers = new HashMap<>();
    private boolean selectable;

    public GroupMembersAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The layout manager puts four members in each row.
        return new GridLayoutManager(context, 4);
    }

    /** Turning selection on starts with nothing ticked; turning it off keeps the ticks for getSelectedMembers. */
    public void setSelectable(boolean selectable) {
        // Only turning selection on clears the ticks; turning it off keeps them for
        // getSelectedMembers.
        if (selectable) {
            selectedMembers.clear();
        }
        this.selectable = selectable;
        // Every item is bound again so each check box is shown or hidden.
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so a caller's changes affect which boxes are ticked.
     */
    public HashMap<Integer, GetGroupMembersApi.Bean.Members> getSelectedMembers() {
        return selectedMembers;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder();
    }

    public final class MemberHolder extends ViewHolder implements View.OnClickListener {
        private final ImageView avatarView;
        private final TextView nameView;
        private final CheckBox selectBox;

        MemberHolder() {
            super(R.layout.item_group_members);
            avatarView = findViewById(R.id.user_img);
            nameView = findViewById(R.id.user_name);
            selectBox = findViewById(R.id.cb_member_select);
            selectBox.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            GetGroupMembersApi.Bean.Members member = getItem(position);
            nameView.setText(member.getNickName());
            // The avatar is centre-cropped and then cut to a circle, with the placeholder shown
            // while it loads and when loading fails.
            ImageLoader.with(getContext()).load(member.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into(avatarView);
            selectBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
            // The tick comes from the map on every bind, so a recycled holder does not keep
            // another member's check state.
            selectBox.setChecked(selectedMembers.containsKey(position));
        }

        @Override
        public void onClick(View view) {
            int position = getViewHolderPosition();
            // Only the check box updates the selection; any other click goes to the base adapter's
            // item click handling.
            if (view != selectBox) {
                super.onClick(view);
            } else if (selectBox.isChecked()) {
                selectedMembers.put(position, getItem(position));
            } else {
                selectedMembers.remove(position);
            }
        }
    }
}
