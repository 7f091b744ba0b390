/*
 * Stores and reads push messages through a PushInfoDao, which the constructor asks GpxjApplication
 * to inject. The two insert methods use insert-or-replace and then notify observers of Uri_PATH
 * through the application ContentResolver, so views watching that URI can reload. Reads are paged
 * and sorted newest first by OperateTime. Read state lives in the Isread column, where 0 means
 * unread. setAllIsRead rewrites that column without sending a notification.
 */
package com.telsatix.gpxj.bo.impl;

import android.net.Uri;

import com.telsatix.gpxj.GpxjGreenDao.PushInfo;
import com.telsatix.gpxj.GpxjGreenDao.PushInfoDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushInfoService;

import java.util.List;

import javax.inject.Inject;

public class PushInfoServiceImpl implements PushInfoService {
    /**
     * Observers must register on this exact string to receive the notifyChange calls that follow
     * each insert.
     */
    public static String Uri_PATH = "content://com.telsatix.gpxj.PushImfoServiceImpl/PushImfoServiceImpl";//推送信息变化时通知的URI
    @Inject
    PushInfoDao pushInfoDao;

    public PushInfoServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public void addPushInfo(List<PushInfo> pushInfos) {
        pushInfoDao.insertOrReplaceInTx(pushInfos);
        GpxjApplication.getContext().getContentResolver().notifyChange(Uri.parse(Uri_PATH), null);
    }

    @Override
    public void add(PushInfo pushInfo) {
        pushInfoDao.insertOrReplace(pushInfo);
        GpxjApplication.getContext().getContentResolver().notifyChange(Uri.parse(Uri_PATH), null);
    }

    @Override
    public List<PushInfo> getPushInfo(int limit, int offset) {
        // Newest first; e.g. limit 20, offset 40 returns the 41st to 60th rows.
        List<PushInfo> list = pushInfoDao.queryBuilder().orderDesc(PushInfoDao.Properties.OperateTime).limit(limit).offset(offset).list();
        return list;
    }

    @Override
    public long getUnreadInfo() {
        // Uses a COUNT query over rows with Isread equal to 0, so no entities are loaded.
        return pushInfoDao.queryBuilder().where(PushInfoDao.Properties.Isread.eq(0)).count();
    }

    @Override
    public void update(List<PushInfo> pushInfos) {

    }

    @Override
    public void setAllIsRead() {
        // Loads every unread row, sets each one to 1 in memory, then writes them all back in a
        // single transaction.
        List<PushInfo> list = pushInfoDao.queryBuilder().where(PushInfoDao.Properties.Isread.eq(0)).list();
        for (PushInfo pushInfo : list) {
            pushInfo.setIsread(1);
        }
        pushInfoDao.updateInTx(list);
    }
}
