/*
 * Lists countries in a RecyclerView grouped under letter headers, with a search box and a letter
 * side bar. The activity keeps a full list and a filtered list; each search edit rebuilds the
 * filtered list from the full one and passes it to the adapter. Touching the side bar shows the
 * letter in an overlay and scrolls to that letter's first row. Tapping a country returns it as
 * JSON in the result Intent and closes the activity.
 */
package com.welvatec.safetec.widget.countrys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvatec.safetec.R;

import app.base.BaseActivity;
import app.common.core.widget.country.Country;
import app.common.core.widget.country.CountryHolder;
import app.common.core.widget.country.IndexItem;
import app.common.core.widget.country.LetterHolder;
import app.common.core.widget.country.LetterIndexAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  国家选择
 */
public class PickActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private EditText searchEditText;
    private TextView letterView;
    /**
     * The filtered list the adapter shows; it is refilled in place on every search.
     */
    private final ArrayList<Country> countries =new ArrayList<>();
    /**
     * The unfiltered source that each search filters from.
     */
    private final ArrayList<Country> allCountries =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_pick;
    }

    @Override
    public void initData() {
        allCountries.clear();
        allCountries.addAll(Country.getAll());
        countries.clear();
        countries.addAll(allCountries);
        CountryAdapter adapter=new CountryAdapter(countries);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String kw=s.toString();

                // Matches a case-insensitive substring of the name, translated name or pinyin; an
                // empty keyword matches every country, so clearing the search restores the full
                // list.
                countries.clear();
                for (Country country: allCountries) {
                    if(country.name.toLowerCase().contains(kw.toLowerCase())||country.translate.toLowerCase().contains(kw.toLowerCase())||country.getPinyin().toLowerCase().contains(kw.toLowerCase())){
                        countries.add(country);
                    }
                }
                adapter.updateData(countries);
            }
        });
        // Adds "#" after the last letter, after "Z" in the default list.
        sideBar.addLetter("#",sideBar.letters.size());
        sideBar.setListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onTouchReleased() {
                letterView.setVisibility(View.GONE);

            }
            @Override
            public void onLetterSelected(String letter) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(letter);
                // -1 means no row exists for that letter, and the list does not move.
                int itemIndex = adapter.getLetterPosition(letter);
                if(itemIndex!=-1){
                    // An offset of 0 puts the matching row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(itemIndex,0);
                }
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_pick);
        sideBar =findViewById(R.id.side);
        searchEditText=findViewById(R.id.et_search);
        letterView =findViewById(R.id.tv_letter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds letter rows and country rows from the same list; the casts in the bind methods hold
     * because each create method returns the matching holder type.
     */
    public class CountryAdapter extends LetterIndexAdapter<RecyclerView.ViewHolder> {
        public CountryAdapter(List<? extends IndexItem> list) {
            super(list,'#');
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, IndexItem item, int position) {
            CountryHolder viewHolder= (CountryHolder)holder;
            Country country =(Country)item;
            viewHolder.flagView.setImageResource(country.flag);
            viewHolder.nameView.setText(country.translate);
            viewHolder.codeView.setText("+" + country.code);
            // The listener is set again on each bind, so a recycled row always reports the country
            // it shows now.
            holder.itemView.setOnClickListener(v -> onItemClick(country,v));
        }

        @Override
        public void bindLetterItem(RecyclerView.ViewHolder holder, LetterIndexAdapter.LetterItem item, int position) {
            ((LetterHolder) holder).letterView.setText(item.letter.toUpperCase());
        }
        @Override
        public RecyclerView.ViewHolder createLetterHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter,parent,false));
        }
        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new CountryHolder(getLayoutInflater().inflate(R.layout.item_country_large_padding,parent,false));
        }
        /**
         * Returns the chosen country as JSON under the "country" extra with RESULT_OK.
         */
        private void onItemClick(Country item, View v) {
            Intent intent=new Intent();
            intent.putExtra("country",item.toJson());
            setResult(RESULT_OK,intent);
            PickActivity.this.finish();
        }

    }
}
