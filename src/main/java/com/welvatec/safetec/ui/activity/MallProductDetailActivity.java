/*
 * Product detail screen for a mall item. initData fetches the goods detail using the id extra. The
 * detail result fills the banner gallery and splits the specifications into colour and size value
 * lists; the colour and size picker shows these lists. In parallel, the address list is fetched,
 * and the first default address fills the province, city and district texts. EventBus
 * AddressStatus events can later reload or replace that address. The static accessors let the
 * anonymous HTTP callbacks reach private fields. The send-to row and the buy button open further
 * screens.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.model.home.AddressStatus;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.ui.dialog.PickerDialog;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetAddressApi;
import com.welvatec.safetec.http.api.GoodsDetailApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.widget.banner.BGABanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallProductDetailActivity extends BaseActivity {
    private BGABanner banner;
    private RelativeLayout sendToLayout;
    private LinearLayout sizeAndColorLayout;
    private AppCompatButton buyNowButton;
    /**
     * Filled from specifications whose names contain the colour or size keyword. They are passed
     * as the two lists of the PickerDialog builder.
     */
    private List<GoodsDetailApi.Bean.Specification.Value> colorValues = new ArrayList<>();
    private List<GoodsDetailApi.Bean.Specification.Value> sizeValues = new ArrayList<>();
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    /**
     * Shipping address shown in the send-to row. It starts as an empty Address in initData. It is
     * then replaced by the server's default address or by one carried in an AddressStatus event.
     */
    private GetAddressApi.Bean.Address address;
    private List<GoodsDetailApi.Bean.Specification> specifications = new ArrayList<>();

    public static TextView getProvinceText(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.provinceText;
    }

    public static TextView getCityText(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.cityText;
    }

    public static TextView getDistrictText(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.districtText;
    }

    public static GetAddressApi.Bean.Address setAddress(MallProductDetailActivity mallProductDetailActivity, GetAddressApi.Bean.Address address) {
        mallProductDetailActivity.address = address;
        return mallProductDetailActivity.address;
    }

    public static GetAddressApi.Bean.Address getAddress(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.address;
    }

    /**
     * These list getters return a raw List, so callers cast the elements to Specification.
     */
    public static List getSpecifications(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.specifications;
    }

    public static List getColorValues(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.colorValues;
    }

    public static List getSizeValues(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.sizeValues;
    }

    public static BGABanner getBanner(MallProductDetailActivity mallProductDetailActivity) {
        return mallProductDetailActivity.banner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_product_detail;
    }

    @Override
    public void initData() {
        address = new GetAddressApi.Bean.Address();
        // A missing id extra falls back to 0. The banner is assigned in initView, which must have
        // run before this method.
        final int id = getIntent().getIntExtra("id", 0);
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) ->
                loadBannerImage(banner, itemView, model, position));
        loadGoodsDetail(id);
        loadDefaultAddress();
    }

    private void loadDefaultAddress() {
        EasyHttp.get(MallProductDetailActivity.this).api(new GetAddressApi()).request(new HttpCallback<HttpData<GetAddressApi.Bean>>(MallProductDetailActivity.this) {
            @Override
            public void onSucceed(HttpData<GetAddressApi.Bean> result) {
                super.onSucceed(result);
                // An empty or missing list shows a prompt to choose a shipping address instead of
                // an address.
                if (result.getData().getList() == null || result.getData().getList().size() == 0){
                    getProvinceText(MallProductDetailActivity.this).setText("请选择");
                    getCityText(MallProductDetailActivity.this).setText("您的");
                    getDistrictText(MallProductDetailActivity.this).setText("收货地址");
                    return;
                }
                // The first entry marked default wins. For flags [false, true, false], i=0 is
                // skipped, and i=1 is stored and shown before the loop breaks. For [false, false],
                // nothing matches, and the prompt is set when i reaches the last index.
                for (int i = 0; i < result.getData().getList().size(); i++) {
                    if (!result.getData().getList().get(i).getDefault()){
                        if (i == result.getData().getList().size() - 1){
                            getProvinceText(MallProductDetailActivity.this).setText("请选择");
                            getCityText(MallProductDetailActivity.this).setText("您的");
                            getDistrictText(MallProductDetailActivity.this).setText("收货地址");
                        }
                        continue;
                    }
                    setAddress(MallProductDetailActivity.this, result.getData().getList().get(i));
                    getProvinceText(MallProductDetailActivity.this).setText(getAddress(MallProductDetailActivity.this).getProvince());
                    getCityText(MallProductDetailActivity.this).setText(getAddress(MallProductDetailActivity.this).getCity());
                    getDistrictText(MallProductDetailActivity.this).setText(getAddress(MallProductDetailActivity.this).getCounty());
                    break;
                }
            }
        });
    }

    private void loadGoodsDetail(int id) {
        EasyHttp.get(MallProductDetailActivity.this).api(new GoodsDetailApi().setId(id)).request(new HttpCallback<HttpData<GoodsDetailApi.Bean>>(MallProductDetailActivity.this) {
            @Override
            public void onSucceed(HttpData<GoodsDetailApi.Bean> result) {
                super.onSucceed(result);
                if(result.getData() == null) return;
                // Values are appended, not replaced. A specification whose name contains both
                // keywords adds its values to both lists.
                getSpecifications(MallProductDetailActivity.this).addAll(result.getData().getSpecificationList());
                for (int i = 0; i < getSpecifications(MallProductDetailActivity.this).size(); i++) {
                    if (((GoodsDetailApi.Bean.Specification) getSpecifications(MallProductDetailActivity.this).get(i)).getName().contains("颜色")) {
                        getColorValues(MallProductDetailActivity.this).addAll(((GoodsDetailApi.Bean.Specification) getSpecifications(MallProductDetailActivity.this).get(i)).getValueList());
                    }
                    if (((GoodsDetailApi.Bean.Specification) getSpecifications(MallProductDetailActivity.this).get(i)).getName().contains("尺寸")) {
                        getSizeValues(MallProductDetailActivity.this).addAll(((GoodsDetailApi.Bean.Specification) getSpecifications(MallProductDetailActivity.this).get(i)).getValueList());
                    }
                }
                // The second argument is a list of the same length as the gallery, with every
                // entry null.
                getBanner(MallProductDetailActivity.this).setData(result.getData().getInfo().getGallery(), Arrays.asList(new String[result.getData().getInfo().getGallery().size()]));
            }
        });
    }

    private void loadBannerImage(BGABanner banner, ImageView loadedImageView, String path, int position) {
        // The same sample drawable serves as both placeholder and error image. centerCrop fills
        // the view, and dontAnimate drops the fade when an image swaps in.
        Glide.with(this)
                .load(path)
                .placeholder(R.drawable.mall_detail_banner_sample)
                .error(R.drawable.mall_detail_banner_sample)
                .centerCrop()
                .dontAnimate()
                .into(loadedImageView);
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.mall_detail_banner);
        sizeAndColorLayout = findViewById(R.id.ll_sizeAndColor);
        sendToLayout = findViewById(R.id.rl_send_to);
        buyNowButton = findViewById(R.id.btnBuyNow);
        provinceText = findViewById(R.id.text_province);
        cityText = findViewById(R.id.text_city);
        districtText = findViewById(R.id.text_district);
        setOnClickListener(sizeAndColorLayout);
        setOnClickListener(sendToLayout);
        setOnClickListener(buyNowButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == sizeAndColorLayout) {
            // Before the detail response arrives, both lists are empty, so the picker gets empty
            // arrays.
            String[] colorStringValues = new String[colorValues.size()];
            for (int i = 0; i < colorValues.size(); i++){
                colorStringValues[i] = colorValues.get(i).getValue();
            }
            String[] sizeStringValues = new String[sizeValues.size()];
            for (int i = 0; i < sizeValues.size(); i++){
                sizeStringValues[i] = sizeValues.get(i).getValue();
            }
            // Both lists open at index 0. PickerCallback handles the dialog's events.
            new PickerDialog.Builder(this, Arrays.asList(colorStringValues), Arrays.asList(sizeStringValues))
                    .setDefaultIndex(0)
                    .setListener(new PickerCallback(MallProductDetailActivity.this))
                    .show();
        }
        if (v == sendToLayout) {
            openActivity(SelectAddressActivity.class);
        }
        if (v == buyNowButton) {
            openActivity(ConfirmOrderActivity.class);
        }
    }

    /**
     * Delivered on the main thread, so the address texts can be set directly. If both flags are
     * set, the event's address shows at once, and the reload started above may replace it when its
     * response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressStatus status) {
        if (status.isSelected()) {
            loadDefaultAddress();
        }
        if (status.isEditable()) {
            address = status.getAddress();
            provinceText.setText(address.getProvince());
            cityText.setText(address.getCity());
            districtText.setText(address.getCounty());
        }
    }
}
