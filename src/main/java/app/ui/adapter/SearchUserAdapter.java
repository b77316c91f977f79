/*
 * Lists users returned by a search, each row with an avatar, a nickname, an ID line and a gender
 * badge. Avatars go through ImageLoader with rounded corners and a placeholder shown while loading
 * or on error.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.SearchUserApi;

public class SearchUserAdapter extends AppListAdapter<SearchUserApi.Bean> {


    public SearchUserAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder();
    }


    public final class UserHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {
        private final ImageView avatarView = findViewById(R.id.img_avtar);
        private final ImageView genderView = findViewById(R.id.img_gender);
        private final TextView nickNameView = findViewById(R.id.text_nick_name);
        private final TextView safetecIdView = findViewById(R.id.text_safetec_id);

        UserHolder() {
            super(R.layout.item_search_user);
        }

        @Override
        public void onBindView(int position) {
            SearchUserApi.Bean bean = getItem(position);
            nickNameView.setText(bean.getNickname());
            // The id is appended directly after a fixed label, with no space between them.
            String safetecId = "SAFE-TEC ID:"+bean.getId();
            safetecIdView.setText(safetecId);
            // getDimension returns the dp_12 size in pixels as a float, and the cast truncates it
            // to the int radius that RoundedCorners takes.
            ImageLoader.with(SearchUserAdapter.this.getContext()).load(bean.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(new RoundedCorners((int) SearchUserAdapter.this.getResources()
                            .getDimension(R.dimen.dp_12))).into(avatarView);

            // Gender 0 hides the badge but leaves its images in place, and 1 or 2 show it with the
            // male or female icon and background. Any other value changes nothing, so a recycled
            // holder keeps the badge state of the last user it showed.
            if(bean.getGender() == 0){
                genderView.setVisibility(View.INVISIBLE);
            }

            if(bean.getGender() == 1){
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageDrawable(SearchUserAdapter.this.getDrawable(R.mipmap.icon_male));
                genderView.setBackground(SearchUserAdapter.this.getDrawable(R.drawable.male));
            }
            if(bean.getGender() == 2){
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageDrawable(SearchUserAdapter.this.getDrawable(R.mipmap.icon_female));
                genderView.setBackground(SearchUserAdapter.this.getDrawable(R.drawable.female));
            }
        }
    }



    }
