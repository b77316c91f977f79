/*
 * Shows the mall tab: a banner carousel and a list of new goods, both filled from one mall-index
 * request, plus two text links to the orders and repair screens. initData needs mallBanner and
 * statusAdapter, which initView assigns, so initView must have run before it. initData gives the
 * banner its page loader and then starts the request, whose callback fills the product adapter and
 * the banner. Tapping a product reads the id of the item at that position and passes it to the
 * detail screen under the "id" extra.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.ui.adapter.ProductListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.MallIndexApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.HelmetRepairActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.MallProductDetailActivity;
import com.welvatec.safetec.ui.activity.MyOrdersActivity;
import com.welvatec.safetec.widget.banner.BGABanner;

import java.util.ArrayList;
import java.util.List;

public final class MallFragment extends BaseFragment<HomeActivity> implements BaseAdapter.OnItemClickListener {

    private BGABanner mallBanner;
    /**
     * Shared by the request callback, which replaces its data, and onItemClick, which reads items
     * from it by position, so a tap always resolves against the most recently loaded list.
     */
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
        // Returns the opposite of the base class's answer, so this tab takes the reverse of the
        // default status-bar setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {

        // The banner asks for each page with its URL string as the model, and each request is
        // passed on to loadBannerImage, which draws that URL into the page's ImageView.
        mallBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, str, position) -> loadBannerImage(banner, itemView, str, position));
        // One request feeds both the product list and the banner.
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

        // Created and attached with no data; the mall-index callback fills it later.
        statusAdapter = new ProductListAdapter(getAttachActivity());
        statusAdapter.setOnItemClickListener(this);
        statusList.setAdapter(statusAdapter);

    }

    @Override
    public void onClick(View view) {
        // Compared by identity against the views saved in initView; a click on any other view does
        // nothing.
        if (view == myOrdersView) {
            startActivity(MyOrdersActivity.class);
        } else if (view == repairView) {
            startActivity(HelmetRepairActivity.class);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        // position indexes the adapter's current list: tapping the third row reads item 2 and
        // sends that item's id.
        int goodsId = statusAdapter.getItem(position).getId();
        startActivity(new Intent(getAttachActivity(), MallProductDetailActivity.class).putExtra("id", goodsId));

    }

    private void loadBannerImage(BGABanner banner, ImageView itemView, String str, int position) {
        // Placeholder and error use the same drawable, so a slow load and a failed load look the
        // same; dontAnimate skips the fade when the image replaces it.
        RequestBuilder<?> requestBuilder = Glide.with(getAttachActivity())
                .load(str)
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .centerCrop()
                .dontAnimate();

        requestBuilder.into(itemView);

    }

    private void loadMallIndex() {

        GetRequest httpRequest = EasyHttp.get(this).api(new MallIndexApi());
        httpRequest.request(new HttpCallback<HttpData<MallIndexApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<MallIndexApi.Bean> mallIndex) {

                // Products are set first, from the same response object the banner data is then
                // read from.
                statusAdapter.setData(mallIndex.getData().getNewGoodsList());

                List<MallIndexApi.Bean.Banner> banners = mallIndex.getData().getBanner();
                List<String> imageUrls = new ArrayList<>();
                List<String> storAddrs = new ArrayList<>();
                // Only each banner's URL is kept, in list order, so carousel page i shows the
                // image of banners.get(i).
                for (int i = 0; i < banners.size(); i++) {

                    MallIndexApi.Bean.Banner banner = banners.get(i);
                    String url = banner.getUrl();
                    imageUrls.add(url);
                }
                // The URLs become the models that loadBannerImage receives as str; storAddrs is
                // passed with no entries.
                mallBanner.setData(imageUrls, storAddrs);

            }
        });

    }

}
