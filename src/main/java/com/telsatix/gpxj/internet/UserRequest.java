/*
 * Sends account requests (register, login, profile change, avatar upload, feedback, existence
 * check) and keeps the user's chosen stocks in step between the server and the local database.
 * Most calls report through a Handler message with a per-request what and an arg1 result code, and
 * some add a toast. A successful login stores the user in GpxjApplication.user, then starts
 * getStocks and OrderRequest.getOrder. getStocks merges the server list into the local one through
 * the shared userStockService on the UI thread, then pushes the merged order back with
 * ModifyUserStocks.
 */
package com.telsatix.gpxj.internet;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.entity.ErrorEntity;
import com.telsatix.gpxj.entity.Seq;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.HttpUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.utils.UserStockComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRequest {

    /**
     * Static service shared by every call here. getStocks reads and writes the local chosen stocks
     * through it on the UI thread.
     */
    public static  UserStockService userStockService = new UserStockServiceImpl();

    /**
     * 注册请求
     */
    public static void regist(final  Handler mHandler, final User user) {
        // The phone is trimmed and parsed as a long. A phone with non-digits makes Long.parseLong
        // throw before the request is sent, and the obtained message is never sent.
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_REGISTER;
        Map<String, Object> map = new HashMap<>();
        map.put("channel", 1);
        map.put("mobile", Long.parseLong(user.getPhone().trim()));
        map.put("nickname", user.getNickName());
        map.put("passwd", user.getPassword());
        HttpUtils.request("User.Regist", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                  try {
                      JSONObject jsonObject = JSONObject.parseObject(result);
                      // Success depends only on the "userid" key being present, and its value is
                      // read and discarded. Without the key, arg1 keeps the freshly obtained
                      // message's default of 0, and the message is still sent in finally.
                      if (jsonObject.containsKey("userid")) {
                          jsonObject.getString("userid");
                          msg.arg1 = Constants.ARG_SUCCESS;
                          msg.obj = user;
                      }

                  } catch (Exception e) {
                      msg.arg1 = Constants.ARG_EXCEPTION;
                  } finally {
                      msg.sendToTarget();
                  }
            }

            @Override
            public void onResultError(ErrorEntity error) {
                msg.arg1 = Constants.ARG_HTTP_RESULT_ERROR;   //注册失败，服务器错误
                // Error code 100 replaces the generic server error with ARG_REGIST_HAVE_ACCOUNT. A
                // null error keeps the generic code.
                if (error !=null && error.getCode() == 100)
                    msg.arg1 = Constants.ARG_REGIST_HAVE_ACCOUNT; //已存在该用户
                msg.sendToTarget();
            }

            @Override
            public void onFailed(int type) {
                msg.arg1 = Constants.ARG_HTTP_EXCEPTION; //注册失败，网络问题
                msg.sendToTarget();
            }
        });
    }

    /**
     * 登陆请求
     */
    public static void login(final  Handler mHandler, final User user) {
        LogUtils.d("login");
        final Message msg = mHandler.obtainMessage();
        // Unlike regist, the trimmed phone is sent here as a string under "userid".
        msg.what = Constants.MSG_LOGIN;
        Map<String, Object> map = new HashMap<>();
        map.put("channel", 1);
        map.put("userid", user.getPhone().trim());
        map.put("passwd", user.getPassword());
        HttpUtils.request("User.Login", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // arg1 is set to success before any parsing, so a failure in any later step,
                    // including the two follow-up requests, overwrites it with ARG_EXCEPTION.
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = JSONObject.parseObject(result).get("nickname");
                    // A response without a nickname leaves it null.
                    user.setNickName(JSONObject.parseObject(result).getString("nickname"));
                    SPUtils.putImageUrl(JSONObject.parseObject(result).getString("imageurl"));
                    // The global user is set before the two follow-up requests, so getStocks gets
                    // it as its argument. getOrder is given the same handler, so its messages
                    // reach the caller too.
                    GpxjApplication.user = user;

                    //拉取用户服务器上的自选股
                    getStocks(GpxjApplication.user);

                    //拉取用户已订阅的产品
                    OrderRequest.getOrder(mHandler, user.getPhone());

                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                } finally {
                    msg.sendToTarget();
                }
            }

            @Override
            public void onResultError(ErrorEntity error) {
                // A rejected login and a network failure (onFailed below) both report
                // ARG_EXCEPTION, and only the toast text tells them apart.
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();
                UIUtils.toast("用户名或密码错误");
            }

            @Override
            public void onFailed(int type) {
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();
                UIUtils.toast(UIUtils.getString(R.string.net_unconnection));
            }
        });
    }


    /**
     * Only onSuccess sends MSG_SUGGEST, and the reply body is ignored. A server error shows a
     * toast, and a network failure does nothing.
     */
    public static void suggest(final Handler mHandler, String phone, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", phone);
        map.put("content", content);
        HttpUtils.request("User.Feedback", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.MSG_SUGGEST;
                msg.arg1 = Constants.ARG_SUCCESS;
                msg.sendToTarget();
            }

            @Override
            public void onResultError(ErrorEntity error) {
                UIUtils.toast("意见提交错误");
            }

            @Override
            public void onFailed(int type) {
            }
        });


    }

    public static void modify(final Handler mHandler, final User user) {
        // Every answer sends this message: 5000 on success, 5001 with a toast on a failure.
        final Message msg = mHandler.obtainMessage();
        msg.what = Constants.MSG_MODIFY;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", user.getPhone());
        // When the nickname is null the key is left out of the request entirely.
        if (user.getNickName() != null)
            map.put("nickname", user.getNickName());

        map.put("passwd", user.getPassword());
        HttpUtils.request("User.Modify", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    msg.arg1 = Constants.ARG_SUCCESS;
                    msg.obj = user;
                } catch (Exception e) {
                    msg.arg1 = Constants.ARG_EXCEPTION;
                    e.printStackTrace();
                } finally {
                    msg.sendToTarget();
                }
            }

            @Override
            public void onResultError(ErrorEntity error) {
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();
                UIUtils.toast("重置密码失败");
            }

            @Override
            public void onFailed(int type) {
                msg.arg1 = Constants.ARG_EXCEPTION;
                msg.sendToTarget();
                UIUtils.toast("网络连接失败");
            }
        });
    }

    /**
     * The caller builds the whole request map. On success the "url" field of the reply becomes obj
     * of MSG_UPLOADIMG, while a server error only toasts and a network failure does nothing.
     */
    public static void uploadImage(final Handler mHandler, Map<String, Object> map) {

        HttpUtils.request("User.ModifyImage", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                UIUtils.toast("头像上传成功");
                Message msg = mHandler.obtainMessage();
                msg.what = Constants.MSG_UPLOADIMG;
                msg.arg1 = Constants.ARG_SUCCESS;
                msg.obj = JSONObject.parseObject(result).getString("url");
                msg.sendToTarget();
            }

            @Override
            public void onResultError(ErrorEntity error) {
                UIUtils.toast("头像上传失败");
            }

            @Override
            public void onFailed(int type) {

            }
        });
    }

    /**
     * The answer is carried by what alone, with no arg1. A successful reply means the account
     * exists and a result error means it does not, while a network failure sends nothing.
     */
    public static void checkUser(final Handler handler, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", phone);
        HttpUtils.request("User.CheckRegist", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.MSG_USEREXIST; //用户已经存在
                msg.sendToTarget();

            }

            @Override
            public void onResultError(ErrorEntity error) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.MSG_USERNOTEXIST; //用户不存在

                msg.sendToTarget();
            }

            @Override
            public void onFailed(int type) {
            }
        });
    }

    /**
     * Parsing runs on the HTTP callback thread, and sorting, merging and the database writes run
     * on the UI thread. Parse errors are caught and dropped silently.
     */
    public static void getStocks(final User user){

        Map<String,Object> map = new HashMap<>();
        map.put("userid", user.getPhone().trim());

        HttpUtils.request("User.GetSelect", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray jsonArray = JSON.parseObject(result).getJSONArray("data");
                    final List<UserChoseStock> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        UserChoseStock userChoseStock = new UserChoseStock();
                        userChoseStock.setStockId(json.getString("stockid"));
                        userChoseStock.setStockName(json.getString("stockname"));
                        // The server's "seq" becomes the order number that UserStockComparator
                        // sorts by.
                        userChoseStock.setOrderNumber(json.getLong("seq"));
                        list.add(userChoseStock);
                    }

                    // An empty server list changes nothing locally and pushes nothing back.
                    if (!CollectionUtils.isEmpty(list)) {
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //按照OrderNumber 重新排序；
                                Collections.sort(list, new UserStockComparator());

                                //与本地数据库合并
                                List<UserChoseStock> listLocal = userStockService.getUserStocks();
                                // With an empty local table the server list is stored as is, and
                                // nothing is sent back to the server.
                                if (CollectionUtils.isEmpty(listLocal)) {
                                    //数据库为空直接存入服务器数据
                                    userStockService.addStocks(list);
                                } else {
                                    // A server entry whose stockId is held locally counts as
                                    // present. Local entries stay first, and server-only entries
                                    // are appended after them in seq order.
                                    for (UserChoseStock local : listLocal) {
                                        // Walking backwards lets remove(i) run without shifting
                                        // the indices still to be visited.
                                        for (int i = list.size() - 1; i >= 0; i--) {
                                            if (local.getStockId().equals(list.get(i).getStockId())) {
                                                list.remove(i);//去掉本地已有的
                                            }
                                        }
                                    }
                                    // For example, local [A, B] and server [B, C] leave server [C]
                                    // after removal, so the merged list becomes [A, B, C] before
                                    // renumbering.
                                    listLocal.addAll(list);
                                    //重置自选股的顺序
                                    CollectionUtils.resetSeq(listLocal);
                                    userStockService.change(listLocal);
                                    //同步本地自选到服务器
                                    List<Seq> seqs = new ArrayList<Seq>();
                                    for (UserChoseStock userChoseStock :listLocal) {
                                        Seq seq = new Seq(userChoseStock.getStockId(), userChoseStock.getOrderNumber());
                                        seqs.add(seq);
                                    }
                                    if (user != null) {
                                        ModifyUserStocks(user, seqs);
                                    }

                                }
                            }
                        });

                    }
                } catch (Exception  e) {
                }

            }

            @Override
            public void onResultError(ErrorEntity error) {
            }

            @Override
            public void onFailed(int type) {
            }
        });

    }

    /**
     * Replaces the server's chosen stocks with the given id and order pairs under "data". Every
     * outcome is only logged, with no message or toast.
     */
    public static void ModifyUserStocks(final User user, List<Seq> list){
        Map<String,Object> map = new HashMap<>();
        map.put("userid",user.getPhone().trim());
        map.put("data",list);

        HttpUtils.request("User.ModifySelect", map, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("自选同步成功");
            }

            @Override
            public void onResultError(ErrorEntity error) {
                LogUtils.d("自选同步失败");
            }

            @Override
            public void onFailed(int type) {
                LogUtils.d("自选同步网络异常");
            }
        });

    }
}
