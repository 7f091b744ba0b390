// Stand-in for Umeng's UmengUpdateListener: receives the result of UmengUpdateAgent.update.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
