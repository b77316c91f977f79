/*
 * Lists the user's rides from GetCyclingRecordApi, with a year header before each run of rides
 * from the same year, and opens a ride's detail when it is tapped. The adapter holds a mixed list
 * of String headers and Record objects, and both the loading step and the click handler rely on
 * that shape.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.CyclingRecordAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetCyclingRecordApi;
import com.welvatec.safetec.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rides (GET sport/list), under a header for each year. A tap opens the ride's detail on
 * the map it was recorded with: mapType 1 is Google's, anything else AMap's.
 */
public class CyclingRecordActivity extends BaseActivity {

    private RecyclerView recordList;
    private TextView emptyView;
    private CyclingRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycling_record;
    }

    @Override
    public void initView() {
        recordList = findViewById(R.id.rv_cycling_record);
        emptyView = findViewById(R.id.text_record_empty);
        adapter = new CyclingRecordAdapter(this);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            Object item = adapter.getItem(position);
            // Header rows are Strings, so taps on them are ignored.
            if (item instanceof GetCyclingRecordApi.Record) {
                openDetail((GetCyclingRecordApi.Record) item);
            }
        });
        recordList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        EasyHttp.get(this).api(new GetCyclingRecordApi()).request(new HttpCallback<HttpData<List<GetCyclingRecordApi.Record>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetCyclingRecordApi.Record>> data) {
                List<Object> items = new ArrayList<>();
                // The previous record's year; starting at null guarantees a header before the
                // first record.
                String year = null;
                List<GetCyclingRecordApi.Record> records = data.getData() == null ? new ArrayList<>() : data.getData();
                for (GetCyclingRecordApi.Record record : records) {
                    String created = record.getCreatedTime();
                    // The header is the first four characters of the created time plus 年; a
                    // missing or too-short time gives an empty header. Only a change from the
                    // previous record starts a new header, so records from years A, A, B, A give
                    // headers A, B and then A again.
                    String recordYear = created != null && created.length() >= 4 ? created.substring(0, 4) + "年" : "";
                    if (!recordYear.equals(year)) {
                        year = recordYear;
                        items.add(year);
                    }
                    items.add(record);
                }
                adapter.setData(items);
                // A null or empty result leaves no items and shows the empty view.
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openDetail(GetCyclingRecordApi.Record record) {
        Integer mapType = record.getMapType();
        // A null mapType, or any value other than 1, opens the AMap detail screen.
        Class<?> detail = mapType != null && mapType == 1
                ? CyclingRecordDetailGoogleActivity.class : CyclingRecordDetailActivity.class;
        // The detail screen gets the ride's id under the key sportId.
        startActivity(new Intent(this, detail).putExtra("sportId", record.getId()));
    }
}
