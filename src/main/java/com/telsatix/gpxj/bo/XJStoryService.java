/*
 * StoryActivity saves each fetched page through addXJStory and pages through stored rows by
 * passing the number already shown as start.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.XJStory;

import java.util.List;

/**
 * Description :先机讲堂
 */

public interface XJStoryService {

    /** 从数据库中获取先机讲堂 */
    public List<XJStory> getXJStory(int start);

    /** 把从网络中获取到的先机讲堂添加到数据库中 */
    void addXJStory(List<XJStory> list);

    /** 把先机讲堂设置已读 */
    void isread(List<XJStory> list);

    void deleteXJStory();
}
