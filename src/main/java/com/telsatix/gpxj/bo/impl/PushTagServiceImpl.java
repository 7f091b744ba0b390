/*
 * Keeps push tags in a local table through an injected PushTagDao. Lookups filter by UserId, and
 * existence checks and deletes filter by FoundId.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.PushTag;
import com.telsatix.gpxj.GpxjGreenDao.PushTagDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushTagService;

import java.util.List;

import javax.inject.Inject;

public class PushTagServiceImpl implements PushTagService {
    @Inject
    PushTagDao pushTagDao;

    public PushTagServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public List<PushTag> getTags(String userId) {
        return pushTagDao.queryBuilder().where(PushTagDao.Properties.UserId.eq(userId)).list();
    }

    @Override
    public boolean isTag(String foundId) {
        // A COUNT query, so any number of rows with this FoundId above zero yields true.
        return pushTagDao.queryBuilder().where(PushTagDao.Properties.FoundId.eq(foundId)).count() > 0L;
    }

    @Override
    public void addTags(List<PushTag> tags) {
        pushTagDao.insertInTx(tags);
    }

    @Override
    public void addTag(PushTag tag) {
        pushTagDao.insert(tag);
    }

    @Override
    public void changeTags(List<PushTag> tags) {
        // Clears the whole table, including tags of every UserId, before inserting, so afterwards
        // it holds only the given list.
        pushTagDao.deleteAll();
        pushTagDao.insertInTx(tags);
    }

    @Override
    public void delete(String foundId) {
        // Loads the matching rows first because deleteInTx takes entities; every row with this
        // FoundId is removed.
        List<PushTag> temp = pushTagDao.queryBuilder().where(PushTagDao.Properties.FoundId.eq(foundId)).list();
        pushTagDao.deleteInTx(temp);
    }
}
