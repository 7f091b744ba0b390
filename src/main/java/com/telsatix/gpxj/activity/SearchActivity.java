/*
 * Searches stocks as the user types and adds a chosen result to the watchlist. Each text change
 * passes the trimmed input to StockService.searchStock and refills stockInfos, which SearchAdapter
 * shows. Each row asks UserStockService whether its stock is already chosen. A click calls add,
 * which stores a new UserChoseStock and redraws the list so the row shows as chosen. Both services
 * are injected in onCreate before any view uses them.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.holder.SearchStockHolder;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索股票并添加自选
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private EditText etSearch;
    private ListView lvSearch;
    private SearchAdapter adapter;
    /**
     * Shared with the adapter; search clears and refills this same list instead of replacing it.
     */
    private List<StockInfo> stockInfos;

    @Inject
    StockService stockService;
    @Inject
    UserStockService userStockService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        GpxjApplication.inject(this);
        findView();
        initView();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        lvSearch = (ListView) findViewById(R.id.lv_search);
    }

    private void initView() {
        tvTitle.setText("添加自选");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        stockInfos = new ArrayList<>();
        adapter = new SearchAdapter();
        lvSearch.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke queries the service again.
                search(s.toString().trim());
            }
        });
    }

    /** An empty key gives null from the service, which clears the list. */
    private void search(String key) {
        List<StockInfo> result = stockService.searchStock(key);
        stockInfos.clear();
        // A null result leaves the list empty.
        if (result != null) {
            stockInfos.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    private void add(StockInfo stockInfo) {
        // A stock already in the watchlist is not added again and gets no toast.
        if (userStockService.isExist(stockInfo.getStockId())) {
            return;
        }
        // status 0 and makers "" as DetailsActivity adds, so the watchlist rows can show it.
        UserChoseStock stock = new UserChoseStock(stockInfo.getStockId(), stockInfo.getStockName(), 0L, null, null, null, "", 0);
        userStockService.addStock(stock);
        UIUtils.toast("添加自选成功！");
        // Redraws the rows so the added stock's row now reads as chosen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class SearchAdapter extends GpxjBaseAdapter {

        @Override
        public int getCount() {
            return stockInfos.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchStockHolder holder;
            if (convertView == null) {
                holder = new SearchStockHolder();
            } else {
                // A reused row's tag is taken as its holder.
                holder = (SearchStockHolder) convertView.getTag();
            }
            final StockInfo stockInfo = stockInfos.get(position);
            holder.setData(stockInfo);
            // Checked on every bind, so the chosen mark follows the stored watchlist rather than a
            // flag kept in the adapter.
            boolean chosen = userStockService.isExist(stockInfo.getStockId());
            holder.setHaveChosen(chosen);
            holder.isAdd(!chosen);
            // A new listener is set on each bind, so a recycled row adds the stock it now shows.
            holder.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add(stockInfo);
                }
            });
            return holder.getRootView();
        }
    }
}
