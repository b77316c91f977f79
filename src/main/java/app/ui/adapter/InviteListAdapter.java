/*
 * Lists pending group invitations and lets the user reject or accept each one through an HTTP
 * call. After a successful call, a RangeBounds is posted on EventBus with the row's position as
 * its end and 0 for reject or 1 for accept as its start. An accepted invite also opens
 * NetworkingIntercomActivity for the group's room. Requests and screen launches go through the
 * HomeActivity the adapter is built with.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.AgreeInviteApi;
import com.welvatec.safetec.http.api.GetInviteApi;
import com.welvatec.safetec.http.api.RejectInviteApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.NetworkingIntercomActivity;

import app.model.home.RangeBounds;
import app.base.AppListAdapter;

public class InviteListAdapter extends AppListAdapter<GetInviteApi.Bean.Message> {
    private HomeActivity activity;
    public InviteListAdapter (Context context){
        super(context);
        // The context must be a HomeActivity; any other context throws ClassCastException here.
        activity = (HomeActivity)context;
    }
    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       return new InviteViewHolder();
    }
    
    public final class InviteViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {
        private final TextView inviteInfo;
        private final AppCompatButton disagreeButton;
        private final AppCompatButton agreeButton;

        private InviteViewHolder() {
            super(R.layout.item_message);

            inviteInfo = findViewById(R.id.invite_info);
            disagreeButton = findViewById(R.id.btn_disagree);
            agreeButton = findViewById(R.id.btn_agree);

            // Listeners are set once per holder; onClick looks up the current item itself, so they
            // stay valid when the holder is bound to another row.
            disagreeButton.setOnClickListener(this);
            agreeButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            GetInviteApi.Bean.Message message = InviteListAdapter.this.getItem(position);

            // invite info ( head & info)
            String info = message.getInviteNickName() + getString(R.string.invite_join_group);
            inviteInfo.setText(info);
        }

        @Override
        public void onClick(View v) {
            // Position is read at click time, and a new RangeBounds is made on each click, so each
            // callback posts its own object.
            GetInviteApi.Bean.Message message = InviteListAdapter.this.getItem(getLayoutPosition());
            RangeBounds bounds = new RangeBounds();
            bounds.setRangeEnd(getLayoutPosition());

            super.onClick(v);

            if(v == disagreeButton){
                // The group id arrives as a string and is parsed to a long; a non-numeric id
                // throws NumberFormatException before any request is sent.
                com.hjq.http.request.PostRequest call = com.hjq.http.EasyHttp.post(activity).api(new RejectInviteApi().setGroupId(Long.parseLong(message.getGroupId())));
                call.request(new com.hjq.http.listener.HttpCallback<HttpData<Boolean>>(activity){
                    @Override
                    public void onSucceed(HttpData<Boolean> result){
                        // Start 0 marks a rejection, while the end still holds the clicked
                        // position, e.g. rejecting the third row posts start 0, end 2.
                        bounds.setRangeStart(0);
                        org.greenrobot.eventbus.EventBus.getDefault().post(bounds);
                        com.hjq.toast.ToastUtils.show("已拒绝邀请！");
                    }
                });

            }


            if(v == agreeButton){
                com.hjq.http.request.PostRequest call = com.hjq.http.EasyHttp.post(activity).api(new AgreeInviteApi().setGroupId(Long.parseLong(message.getGroupId())));
                call.request(new com.hjq.http.listener.HttpCallback<HttpData<Boolean>>(activity){
                    @Override
                    public void onSucceed(HttpData<Boolean> result){
                        // Start 1 marks an acceptance; the invite's room code then goes to the
                        // intercom screen as the roomCode extra.
                        bounds.setRangeStart(1);
                        org.greenrobot.eventbus.EventBus.getDefault().post(bounds);

                        Intent intent = new Intent();
                        intent.putExtra("roomCode", message.getRoomCode());

                        intent.setClass(activity, NetworkingIntercomActivity.class);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
}
