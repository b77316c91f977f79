/*
 * Shows group member avatars through ImageLoader, center-cropped and then cut to a circle, with a
 * placeholder shown while loading or on error. When the list holds more than four members, the
 * cell at position 3 replaces its avatar with a count label.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupsApi;

public class MembersAdapter extends AppListAdapter<GetGroupsApi.Bean.Members>{


    public MembersAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder();
    }


    public final class MemberHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView avatarView = findViewById(R.id.user_img);
        private final TextView countView = findViewById(R.id.members_count);

        MemberHolder() {
            super(R.layout.item_members);
        }

        @Override
        public void onBindView(int position) {
           // The label shows the count minus four; for example, seven members give "+ 3". Every
           // other cell, and every cell when there are four or fewer members, hides the label and
           // shows the avatar. Both visibilities are set on each bind because holders are
           // recycled.
           if(getCount() > 4 && position == 3){
               countView.setVisibility(View.VISIBLE);
               String extra = "+ " + (getCount() - 4);
               countView.setText(extra);
               avatarView.setVisibility(View.GONE);
            } else {
               countView.setVisibility(View.GONE);
               avatarView.setVisibility(View.VISIBLE);
            }
            GetGroupsApi.Bean.Members member = getItem(position);
            // The avatar is still loaded at position 3, into the hidden view.
            ImageLoader.with(MembersAdapter.this.getContext()).load(member.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(avatarView);
        }
    }


}
