package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.PushInfo;

import java.util.List;

/**
 * getPushInfo takes a row limit and a start offset for paging.
 */
public interface PushInfoService {

    void  add (PushInfo info);

    long getUnreadInfo();

    List<PushInfo> getPushInfo(int limit, int offset);

    void update(List<PushInfo> info);

    void setAllIsRead();

    /** 添加推送消息 */
    void addPushInfo(List<PushInfo> list);
}
