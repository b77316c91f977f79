/*
 * Lists the user's saved addresses, marks each default one as selected, and lets the title bar
 * switch the list between single and multiple selection. Addresses are fetched from GetAddressApi
 * on initData and on every onResume. They are also fetched on pull-to-refresh and whenever an
 * AddressStatus event reports isSelected. The add button opens AddAddressActivity, and the
 * onResume reload shows the list again after returning from it. The activity is registered with
 * the default EventBus from onCreate until onDestroy.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model.home.AddressStatus;
import app.ui.adapter.AddressListAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetAddressApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddressActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {
    private AddressListAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    private AppCompatButton mAddButton;

    private int mode = 0; //0 selection 1 management

    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);

        WrapRecyclerView recyclerView = findViewById(R.id.recycler_address);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);

        mAdapter = new AddressListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAddButton = findViewById(R.id.btn_mall_add_address);
        setOnClickListener(mAddButton);


        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Mode 0 turns into 1 with multiple selection enabled, and mode 1 turns back into
                // 0 with single selection. The right title text changes with each switch.
                if (mode == 0) {
                    titleBar.setRightTitle("完成");
                    mode = 1;
                    mAdapter.setSingleSelect(false);
                } else if (mode == 1) {
                    titleBar.setRightTitle("管理");
                    mode = 0;
                    mAdapter.setSingleSelect(true);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No paging is done here: the load-more indicator is simply closed after one second.
        postDelayed(() -> finishLoadMore(), 1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reload starts after a one-second delay, so the refresh indicator stays visible for
        // at least that long.
        postDelayed(() -> reloadAddresses(), 1000);
    }

    private void loadAddresses() {
        EasyHttp.get(this).api(new GetAddressApi()).request(new HttpCallback<HttpData<GetAddressApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetAddressApi.Bean> data) {
                super.onSucceed(data);
                // The list is set first, so the default items are selected by their index in it.
                mAdapter.setData(data.getData().getList());
                // Each address flagged as default gets its index selected. For example, with three
                // addresses where only the second is the default, selectItems(1) is called once.
                for (int i = 0; i < data.getData().getList().size(); i++) {
                    if (data.getData().getList().get(i).getDefault()) {
                        mAdapter.selectItems(i);
                    }
                }
            }
        });
    }

    private void reloadAddresses() {
        // The adapter is emptied before the request is sent. finishRefresh runs right after
        // sending, so the indicator closes without waiting for the response.
        mAdapter.clearData();
        loadAddresses();
        mRefreshLayout.finishRefresh();
    }

    private void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        loadAddresses();
    }

    @Override
    public void onClick(View view) {
        if (view == mAddButton) {
            startActivity(AddAddressActivity.class);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so EventBus drops the activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread because loadAddresses updates the adapter from here.
     * Events whose isSelected is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressStatus event) {
        if (event.isSelected()) {
            loadAddresses();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAddresses();
    }
}
