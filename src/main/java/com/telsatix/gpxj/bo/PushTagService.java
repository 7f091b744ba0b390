package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.PushTag;

import java.util.List;

/**
 * delete and isTag take the tag string itself, not a PushTag.
 */
public interface PushTagService {

    void addTag(PushTag tag);

    List<PushTag> getTags(String tags);

    void delete(String tag);

    void changeTags(List<PushTag> list);

    boolean isTag(String tag);

    void addTags(List<PushTag> pushTags);
}
