/*
 * Lets the user reorder and prune their chosen stocks. initView wraps each stored UserChoseStock
 * in an EditUserStock that carries a check flag. editStocks is the single list that the adapter
 * shows, row taps toggle, the top arrow reorders and deleteChecked shrinks. Deletions go to the
 * database at once, while the new order is written only by save, which runs on the back key, the
 * back arrow and the finish button.
 */
package com.telsatix.gpxj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.entity.EditUserStock;
import com.telsatix.gpxj.entity.Seq;
import com.telsatix.gpxj.holder.EditUserStockHolder;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.base.GpxjBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 编辑自选股: tick rows to delete them together, move a row to the top; the order is saved on close.
 */
public class EditUserStockActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvFinish;
    private ListView lvEdit;
    private Button btnDelete;
    private EditAdapter adapter;
    /**
     * Shared by the adapter, the click handlers and save; its index order is what save persists.
     */
    private List<EditUserStock> editStocks;

    @Inject
    UserStockService userStockService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_stock);
        GpxjApplication.inject(this);
        findView();
        initView();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        lvEdit = (ListView) findViewById(R.id.lv_edit);
        btnDelete = (Button) findViewById(R.id.btn_delete);
    }

    private void initView() {
        tvTitle.setText("编辑自选");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // Stored order: larger orderNumber first, as BuyFragment shows it.
        editStocks = new ArrayList<>();
        for (UserChoseStock userChoseStock : userStockService.getUserStocks()) {
            EditUserStock editUserStock = new EditUserStock();
            editUserStock.userChoseStock = userChoseStock;
            editStocks.add(editUserStock);
        }
        adapter = new EditAdapter();
        lvEdit.setAdapter(adapter);
        lvEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditUserStock editUserStock = editStocks.get(position);
                // Toggles the flag on the data item and updates the tapped row's holder directly,
                // so no full list refresh is needed.
                editUserStock.isCheck = !editUserStock.isCheck;
                ((EditUserStockHolder) view.getTag()).setChecked(editUserStock.isCheck);
            }
        });
    }

    private void deleteChecked() {
        List<UserChoseStock> checked = new ArrayList<>();
        // Removing through the iterator lets rows be dropped during the scan without a
        // ConcurrentModificationException.
        Iterator<EditUserStock> it = editStocks.iterator();
        while (it.hasNext()) {
            EditUserStock editUserStock = it.next();
            if (editUserStock.isCheck) {
                checked.add(editUserStock.userChoseStock);
                it.remove();
            }
        }
        // When nothing is ticked, nothing has been removed, so returning here leaves both the list
        // and the database untouched.
        if (checked.isEmpty()) {
            UIUtils.toast("请选择要删除的股票");
            return;
        }
        // Deleted rows leave the database now, before any save; the remaining rows keep their old
        // orderNumber until save renumbers them.
        userStockService.deleteUserStocks(checked);
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the shown order (first row gets the largest orderNumber) and uploads it when online and
     * logged in, as ChooseFragment.save does.
     */
    private void save() {
        List<UserChoseStock> list = new ArrayList<>();
        List<Seq> seqs = new ArrayList<>();
        for (int i = 0; i < editStocks.size(); i++) {
            UserChoseStock userChoseStock = editStocks.get(i).userChoseStock;
            // Numbers count down from the list size; e.g. three rows get 3, 2 and 1, so the first
            // row comes first when sorted by largest orderNumber.
            userChoseStock.setOrderNumber((long) editStocks.size() - i);
            list.add(userChoseStock);
            seqs.add(new Seq(userChoseStock.getStockId(), userChoseStock.getOrderNumber()));
        }
        userStockService.change(list);
        // When offline or logged out, the order is saved only locally.
        if (HttpUtils.isNetworkConnected() && GpxjApplication.user != null) {
            UserRequest.ModifyUserStocks(GpxjApplication.user, seqs);
        }
    }

    @Override
    public void onBackPressed() {
        // Save runs before the activity finishes, so the back key also keeps the new order.
        save();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow falls through to the finish button's case, so both save before
            // closing.
            case R.id.iv_back:
            case R.id.tv_finish:
                save();
                finish();
                break;
            case R.id.btn_delete:
                deleteChecked();
                break;
        }
    }

    class EditAdapter extends GpxjBaseAdapter {

        @Override
        public int getCount() {
            return editStocks.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EditUserStockHolder holder;
            // Reuses the holder stored as the recycled view's tag; a new holder supplies its own
            // root view.
            if (convertView == null) {
                holder = new EditUserStockHolder();
            } else {
                holder = (EditUserStockHolder) convertView.getTag();
            }
            holder.setData(editStocks.get(position));
            // The listener is set again on every bind, so it always uses this row's current
            // position.
            holder.getIvTop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the row to the top and shifts the rest down; e.g. [A, B, C] with C's
                    // arrow becomes [C, A, B], and C's check flag moves with it.
                    editStocks.add(0, editStocks.remove(position));
                    notifyDataSetChanged();
                }
            });
            return holder.getRootView();
        }
    }
}
