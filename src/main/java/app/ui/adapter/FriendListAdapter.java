/*
 * Shows friends from a GetFriendInfoApi response as a four-column grid of round avatars with
 * nicknames, and highlights whoever is speaking. The AppListAdapter base supplies the item list,
 * getItem and the layout manager hook. Each holder inflates item_group once and finds its views,
 * then onBindView fills them from the bean at the given position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.http.api.GetFriendInfoApi;
import com.welvatec.safetec.R;
import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

public class FriendListAdapter extends AppListAdapter<GetFriendInfoApi.Bean> {
    public FriendListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Four columns; the context comes from the adapter's getContext rather than the parameter.
        return new GridLayoutManager(getContext(), 4);
    }

    @NonNull
    @Override
    public FriendListAdapter.FriendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FriendViewHolder();
    }

    public final class FriendViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final RelativeLayout avatarBg;
        private final ImageView avatarImage;
        private final TextView nameText;
        private final LinearLayout speakingLayout;


        private FriendViewHolder(){
            super(R.layout.item_group);

            avatarBg = findViewById(R.id.user_bg);
            avatarImage = findViewById(R.id.user_img);
            nameText = findViewById(R.id.user_name);
            speakingLayout = findViewById(R.id.ll_speaking);
        }

        @Override
        public void onBindView(int position) {
            GetFriendInfoApi.Bean bean = FriendListAdapter.this.getItem(position);

            // CenterCrop runs before CircleCrop, so a non-square avatar is first cropped to fill
            // the view and then cut to a circle; the same placeholder covers both loading and
            // failed loads.
            ImageLoader.with(FriendListAdapter.this.getContext())
                    .load(bean.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(avatarImage);

            nameText.setText(bean.getNickName());

            // Both branches set the background and the visibility, so a recycled holder never
            // keeps another friend's speaking highlight. INVISIBLE rather than GONE keeps the
            // speaking row's space, so grid cells keep the same height.
            if(bean.getIsSpeaking()){
                avatarBg.setBackground(FriendListAdapter.this.getDrawable(R.drawable.group_circle));
                speakingLayout.setVisibility(View.VISIBLE);
            } else {
                avatarBg.setBackground(null);
                speakingLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
