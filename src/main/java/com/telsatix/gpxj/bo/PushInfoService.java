package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.PushInfo;

import java.util.List;

/**
 * getPushInfo takes a start offset and a row limit for paging.
 */
public interface PushInfoService {

    void  add (PushInfo info);

    long getUnreadInfo();

    List<PushInfo> getPushInfo(int start, int limit);

    void update(List<PushInfo> info);

    void setAllIsRead();

    /** 添加推送消息 */
    void addPushInfo(List<PushInfo> list);
}
