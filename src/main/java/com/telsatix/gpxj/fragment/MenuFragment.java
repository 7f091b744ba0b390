/*
 * Builds the side menu of MainActivity and switches it between a guest state and a logged-in state
 * by reading the static GpxjApplication.isLogin flag. initView inflates the layout, runs injection
 * and wires the clickable views to onClick or to the photo listener. onResume then redraws the
 * header from the stored user info and image URL. onClick sends taps to the feedback, settings,
 * about and register pages. It can also log the user out, which clears the cached avatar, the
 * stored info and the local stock table, then refreshes the current tab.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.AboutUsActivity;
import com.telsatix.gpxj.activity.LoadActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.PersonDataActivity;
import com.telsatix.gpxj.activity.RegisterActivity;
import com.telsatix.gpxj.activity.SettingActivity;
import com.telsatix.gpxj.activity.SuggestActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.listener.AnimateFirstDisplayListener;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.meg7.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 侧滑的菜单页面
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener {

    // 头像
    private CircleImageView photo;
    // 头像区域
    private RelativeLayout rlPhoto;

    private TextView tvUserName;

    // 意见反馈
    private LinearLayout suggest;
    // 设置
    private LinearLayout setting;
    // 关于我们
    private LinearLayout aboutUs;
    // 注册或退出
    private TextView logout;

    /**
     * A blank view beside the menu; tapping it closes the side menu.
     */
    private TextView kongbai;

    private AnimateFirstDisplayListener animateFirstDisplayListener;

    /**
     * Null until GpxjApplication.inject runs in initView; only the logout branch of onClick reads
     * it.
     */
    @Inject
    UserStockService userStockService;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_menu,
                null);
        // Injection runs here, before any click handler can fire, so userStockService is set by
        // the time logout needs it.
        GpxjApplication.inject(this);
        tvUserName = (TextView) view.findViewById(R.id.tv_username);
        tvUserName.setOnClickListener(this);
        logout = (TextView) view.findViewById(R.id.logtout);
        kongbai = (TextView) view.findViewById(R.id.kongbai);
        kongbai.setOnClickListener(this);
        photo = (CircleImageView) view.findViewById(R.id.iv_photo);
        rlPhoto = (RelativeLayout) view.findViewById(R.id.rl_photo);
        // This is the same view as logout, found by the same id; both casts hold because Button is
        // a TextView.
        Button logoutButton = (Button) view.findViewById(R.id.logtout);
        logoutButton.setOnClickListener(this);
        suggest = (LinearLayout) view.findViewById(R.id.menu_suggest);
        suggest.setOnClickListener(this);
        setting = (LinearLayout) view.findViewById(R.id.menu_setting);
        setting.setOnClickListener(this);
        aboutUs = (LinearLayout) view.findViewById(R.id.menu_about);
        aboutUs.setOnClickListener(this);
        listeners();
        return view;
    }

    private void listeners() {
        rlPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A guest is sent to the login page with request code 0, and a logged-in user goes
                // to the profile page.
                if (!GpxjApplication.isLogin) {
                    Intent intent = new Intent(mActivity, LoadActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(mActivity,
                            PersonDataActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The header is rebuilt on every resume, so a login or logout done in another activity
        // shows up when the menu returns.
        if (GpxjApplication.isLogin) {
            logout.setText("退出登录");
            tvUserName.setClickable(false);
            String url = SPUtils.getImageUrl();
            // With no stored image URL the previous image stays in place.
            if (url != null) {
                MainActivity.imageLoader.displayImage(url, photo,
                        MainActivity.options, animateFirstDisplayListener);
            }
        } else {
            photo.setImageResource(R.drawable.login_add);
            tvUserName.setText("点击登录");
            tvUserName.setClickable(true);
            logout.setText("点击注册");
        }
        if (GpxjApplication.isLogin) {
            setUserName();
        }
        super.onResume();
    }

    /**
     * Reads the stored user info as JSON and shows its nickName, falling back to 匿名用户.
     * Concatenating with "" turns a missing key into the text "null", which is why that string is
     * rejected too. For example, {"nickName":"Li"} shows "Li", while {} yields "null" and shows
     * 匿名用户.
     */
    private void setUserName() {
        if (SPUtils.getUserInfo() != null) {
            JSONObject json = JSONObject.parseObject(SPUtils.getUserInfo());
            String nickName = null;
            if (json != null) {
                nickName = json.get("nickName") + "";
            }
            if (!TextUtils.isEmpty(nickName) && !"null".equals(nickName)) {
                tvUserName.setText(nickName + "");
            } else {
                tvUserName.setText("匿名用户");
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Cases depend on the clicked view's id, so every view given this listener in initView
        // needs a case here; an unmatched id does nothing.
        switch (v.getId()) {
        case R.id.tv_username:
            // Same path as the photo row: login for a guest
            rlPhoto.performClick();
            break;
        case R.id.kongbai:
            // The blank area closes the side menu
            ((MainActivity) mActivity).closeMenu();
            break;
        case R.id.menu_suggest:
            // 意见反馈
            MobclickAgent.onEvent(mActivity, "click_suggest");
            // Feedback and settings are only opened for a logged-in user; a guest gets a prompt to
            // log in instead.
            if (GpxjApplication.isLogin) {
                Intent suggestIntent = new Intent(mActivity,
                        SuggestActivity.class);
                mActivity.startActivity(suggestIntent);
            } else {
                UIUtils.toast("请先登录");
            }
            break;
        case R.id.menu_setting:
            // 设置
            MobclickAgent.onEvent(mActivity, "click_setting");
            if (GpxjApplication.isLogin) {
                Intent settingIntent = new Intent(mActivity,
                        SettingActivity.class);
                mActivity.startActivity(settingIntent);
            } else {
                UIUtils.toast("请先登录");
            }
            break;
        case R.id.menu_about:
            // 关于我们
            MobclickAgent.onEvent(mActivity, "click_about");
            Intent aboutIntent = new Intent(mActivity, AboutUsActivity.class);
            mActivity.startActivity(aboutIntent);
            break;
        case R.id.logtout:
            // 注册 或退出
            MobclickAgent.onEvent(mActivity, "click_registerOrOut");
            if (GpxjApplication.isLogin) {
                // Removes from the image memory cache the first key containing the avatar URL, so
                // the next login does not show the old photo.
                String imageUr = SPUtils.getImageUrl();
                if (imageUr != null) {
                    if (MainActivity.imageLoader.getMemoryCache().keys() != null
                            && MainActivity.imageLoader.getMemoryCache().keys()
                                    .size() > 0) {
                        // 移除头像的内存缓存
                        for (String url : MainActivity.imageLoader
                                .getMemoryCache().keys()) {
                            if (url.contains(imageUr)) {
                                MainActivity.imageLoader.getMemoryCache()
                                        .remove(url);
                                // Stopping after the first match means the loop never goes on
                                // iterating the key collection after the cache has been changed.
                                break;
                            }
                        }
                    }
                }
                photo.setImageResource(R.drawable.login_add);
                logout.setText("点击注册");
                tvUserName.setText("点击登录");
                UIUtils.toast("退出成功！");
                // Clears the stored info, the login flag, the user object and the locally saved
                // stocks, in that order, so that any later read sees a guest.
                SPUtils.putUserInfo("");
                GpxjApplication.isLogin = false;
                GpxjApplication.user = null;
                userStockService.deleteAll();
                // The current tab index decides the fragment type: tab 2 is cast to
                // JijinListFragment and tab 0 to ChooseFragment. A different fragment at either
                // index would throw ClassCastException.
                if (((MainActivity) mActivity).mCurrentTab == 2) {
                    ((JijinListFragment) ((MainActivity) mActivity).getCurrentFragment()).showDialogLogin();
                }
                switch (((MainActivity) mActivity).mCurrentTab) {
                case 0:
                    // The shown watchlist reloads from the emptied table.
                    ((ChooseFragment) ((MainActivity) mActivity).getCurrentFragment()).loadData();
                    break;
                default:
                    break;
                }
            } else {
                // A guest sees this button as 点击注册, so tapping it opens registration instead of
                // logging out.
                Intent intent = new Intent(mActivity, RegisterActivity.class);
                mActivity.startActivity(intent);
            }
            break;
        }
    }
}
