/*
 * Stores story rows in a local table through the injected XJStoryDao: addXJStory replaces all
 * stored rows with a new list, getXJStory reads them back in pages of ten, and isread writes rows
 * over their stored copies.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.XJStory;
import com.telsatix.gpxj.GpxjGreenDao.XJStoryDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.XJStoryService;

import java.util.List;

import javax.inject.Inject;

public class XJStroyServiceImpl implements XJStoryService {

    @Inject
    XJStoryDao xjStoryDao;

    public XJStroyServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public void addXJStory(List<XJStory> xjStories) {
        xjStoryDao.deleteAll();
        xjStoryDao.insertOrReplaceInTx(xjStories);
    }

    @Override
    public List<XJStory> getXJStory(int start) {
        // start is a row offset, not a page number: start 20 yields at most rows 21 to 30.
        List<XJStory> lists = xjStoryDao.queryBuilder().limit(10).offset(start).list();
        return lists;
    }

    @Override
    public void deleteXJStory() {
        xjStoryDao.deleteAll();
    }

    @Override
    public void isread(List<XJStory> xjStories) {
        xjStoryDao.insertOrReplaceInTx(xjStories);
    }
}
