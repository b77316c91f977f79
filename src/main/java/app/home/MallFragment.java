package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.ui.adapter.ProductListAdapter;

import c.f.a.c_2;
import c.f.a.m;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.MallIndexApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.widget.banner.BGABanner;

import java.util.ArrayList;
import java.util.List;

public final class MallFragment extends BaseFragment<HomeActivity> implements BaseAdapter.OnItemClickListener {

    private BGABanner mallBanner;
    private ProductListAdapter statusAdapter;
    private AppCompatTextView myOrdersView, repairView;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Reports the opposite of the base class value, whatever that default is.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {

        // This dereferences mallBanner, which is only assigned in initView, so initView must have
        // run before initData.
        mallBanner.C((BGABanner.c_2<ImageView, String>) (banner, itemView, str, position) -> loadBannerImage(banner, itemView, str, position));
        // The image binder is attached before the request is sent, so it is already in place when
        // the response hands the URLs to the banner.
        loadMallIndex();

    }

    @Override
    public void initView() {

        myOrdersView = findViewById(R.id.text_my_orders);
        repairView = findViewById(R.id.text_repair);
        setOnClickListener(myOrdersView);
        setOnClickListener(repairView);

        mallBanner = findViewById(R.id.mall_banner);
        BGABanner.H(mallBanner, 40);

        RecyclerView statusList = findViewById(R.id.rv_status_list);

        statusAdapter = new ProductListAdapter(getAttachActivity());
        statusAdapter.setOnItemClickListener(this);
        statusList.setAdapter(statusAdapter);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        int goodsId = statusAdapter.getItem(position).getId();

    }

    private void loadBannerImage(BGABanner banner, ImageView itemView, String str, int position) {
        m requestBuilder = c_2.H(getAttachActivity())
                .load(str)
                .v0(R.drawable.holder)
                .w(R.drawable.holder)
                .i()
                .r();

        requestBuilder.j1(itemView);

    }

    private void loadMallIndex() {

        GetRequest httpRequest = (GetRequest) EasyHttp.get(this).api(new MallIndexApi());
        httpRequest.request(new HttpCallback<HttpData<MallIndexApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<MallIndexApi.Bean> mallIndex) {

                statusAdapter.setData(mallIndex.getData().getNewGoodsList());

                List<MallIndexApi.Bean.Banner> banners = mallIndex.getData().getBanner();
                List<String> imageUrls = new ArrayList<>();
                List<String> storAddrs = new ArrayList<>();
                // Builds one URL per banner in server order. A null URL is added unchanged, so
                // imageUrls.size() always equals banners.size().
                for (int i = 0; i < banners.size(); i++) {

                    MallIndexApi.Bean.Banner banner = banners.get(i);
                    String url = banner.getUrl();
                    imageUrls.add(url);
                }
                mallBanner.M(imageUrls, storAddrs);

            }
        });

    }

}
