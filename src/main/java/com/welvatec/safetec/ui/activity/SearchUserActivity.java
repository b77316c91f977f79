/*
 * Searches for a user by keyword and invites the chosen one into a group. initData reads the group
 * id from the launching intent. A search-button click posts SearchUserApi and shows the single
 * returned user as a one-row list. Tapping that row posts InviteMemberApi with the group id and
 * that user's id, and the screen closes once the invite succeeds.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.SearchUserAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.InviteMemberApi;
import com.welvatec.safetec.http.api.SearchUserApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {

    private RecyclerView userList;

    private EditText keywordInput;
    private ImageView searchButton;

    private SearchUserAdapter adapter;

    private String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initView() {
        searchButton = findViewById(R.id.btnSearch);
        setOnClickListener(searchButton);
        keywordInput = findViewById(R.id.edit_keywords);
        userList = findViewById(R.id.userList);
    }

    @Override
    public void initData() {
        groupId = getIntent().getStringExtra("groupId");
        adapter = new SearchUserAdapter(this);
        adapter.setOnItemClickListener(this);
        userList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for any clicked view, before the search-button check.
        hideKeyboard(v);
        if (v == searchButton) {
            String keywords = String.valueOf(keywordInput.getText());
            // An empty field sends no request and leaves the current list as it is.
            if (keywords.isEmpty()) {
                return;
            }
            EasyHttp.post(this).api(new SearchUserApi().setKeyword(keywords)).request(new HttpCallback<HttpData<SearchUserApi.Bean>>(this) {
                @Override
                public void onSucceed(HttpData<SearchUserApi.Bean> result) {
                    // If no user is found, the previous result stays shown. Otherwise the one Bean
                    // is wrapped in a new list and passed to setData.
                    if (result.getData() == null) {
                        return;
                    }
                    ArrayList<SearchUserApi.Bean> beans = new ArrayList<>();
                    beans.add(result.getData());
                    adapter.setData(beans);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        SearchUserApi.Bean user = adapter.getItem(position);
        ArrayList<Long> userIds = new ArrayList<>();
        // The id goes through its string form so that Long.parseLong gets decimal text. For
        // example, id 42 becomes "42" and then 42L.
        userIds.add(Long.parseLong(String.valueOf(user.getId())));
        // groupId must be the decimal text put in the intent extra. A missing or non-numeric value
        // makes Long.parseLong throw NumberFormatException before any request is sent.
        EasyHttp.post(this).api(new InviteMemberApi()
                .setGroupId(Long.parseLong(groupId))
                .setMemberIds(userIds))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        SearchUserActivity.this.finish();
                    }
                });
    }
}
