/*
 * Shows nine fixed image tiles under one title and turns a tap on any tile into a launch of
 * WebNormalActivity, using a URL picked from HttpUtils.URL_MODEL. onCreate inflates the layout,
 * then findView binds the views, then initView wires the listeners and builds the id list;
 * initView needs the bound fields, so that order matters. The activity is the click listener for
 * all nine tiles. onClick finds the tapped id's index in listIvIds and uses it as the index into
 * URL_MODEL, so the list order and the array order must match.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.HttpUtils;

import java.util.Arrays;
import java.util.List;

public class StockPlayActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivXichouFirst;
    private ImageView ivXichouSecond;
    private ImageView ivXichouThird;
    private ImageView ivXipanFirst;
    private ImageView ivXipanSecond;
    private ImageView ivXipanThird;
    private ImageView ivChuhuoFirst;
    private ImageView ivChuhuoSecond;
    private ImageView ivChuhuoThird;
    /**
     * Tile ids in the same order as the URL_MODEL entries. onClick uses indexOf on this list, so
     * reordering it changes which page each tile opens.
     */
    private List<Integer> listIvIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_play);
        findView();
        initView();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivXichouFirst = (ImageView) findViewById(R.id.iv_xichou_first);
        ivXichouSecond = (ImageView) findViewById(R.id.iv_xichou_second);
        ivXichouThird = (ImageView) findViewById(R.id.iv_xichou_third);
        ivXipanFirst = (ImageView) findViewById(R.id.iv_xipan_first);
        ivXipanSecond = (ImageView) findViewById(R.id.iv_xipan_second);
        ivXipanThird = (ImageView) findViewById(R.id.iv_xipan_third);
        ivChuhuoFirst = (ImageView) findViewById(R.id.iv_chuhuo_first);
        ivChuhuoSecond = (ImageView) findViewById(R.id.iv_chuhuo_second);
        ivChuhuoThird = (ImageView) findViewById(R.id.iv_chuhuo_third);
    }

    private void initView() {
        tvTitle.setText("庄家玩法");
        ivBack.setVisibility(View.VISIBLE);
        ivXichouFirst.setOnClickListener(this);
        ivXichouSecond.setOnClickListener(this);
        ivXichouThird.setOnClickListener(this);
        ivXipanFirst.setOnClickListener(this);
        ivXipanSecond.setOnClickListener(this);
        ivXipanThird.setOnClickListener(this);
        ivChuhuoFirst.setOnClickListener(this);
        ivChuhuoSecond.setOnClickListener(this);
        ivChuhuoThird.setOnClickListener(this);

        listIvIds = Arrays.asList(
                R.id.iv_xichou_first,
                R.id.iv_xichou_second,
                R.id.iv_xichou_third,
                R.id.iv_xipan_first,
                R.id.iv_xipan_second,
                R.id.iv_xipan_third,
                R.id.iv_chuhuo_first,
                R.id.iv_chuhuo_second,
                R.id.iv_chuhuo_third);
        // The back arrow gets its own listener rather than the activity, so onClick never receives
        // its id.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockPlayActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A tap on iv_xipan_first gives index 3 and so opens URL_MODEL[3]. Only the nine listed
        // tiles use this listener, so the index runs from 0 to 8; an id missing from the list
        // would give -1 and throw on the array access.
        int position = listIvIds.indexOf(view.getId());
        Intent intent = new Intent(this,WebNormalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra's key contains a trailing space, so the receiving activity must read it with
        // exactly the same string.
        intent.putExtra("linkUrl ",HttpUtils.URL_MODEL[position]);
        intent.putExtra("title","庄家玩法");
        startActivity(intent);
    }

}
