package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.PushTag;

import java.util.List;

/**
 * delete and isTag take the fund id, not a PushTag.
 */
public interface PushTagService {

    void addTag(PushTag tag);

    List<PushTag> getTags(String userId);

    void delete(String foundId);

    void changeTags(List<PushTag> list);

    boolean isTag(String foundId);

    void addTags(List<PushTag> pushTags);
}
