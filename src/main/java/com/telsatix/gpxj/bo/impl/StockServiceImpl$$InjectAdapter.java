/*
 * Supplies Dagger with a factory and member injector for StockServiceImpl and its stockInfoDao
 * field. The linker calls attach to look up the StockInfoDao binding, and getDependencies adds it
 * to the members-injection set. get builds a new StockServiceImpl and hands it to injectMembers,
 * which assigns the DAO from that binding.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.StockInfoDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StockServiceImpl$$InjectAdapter extends Binding<StockServiceImpl>
implements Provider<StockServiceImpl>, MembersInjector<StockServiceImpl> {

  private Binding<StockInfoDao> stockInfoDao;

  public StockServiceImpl$$InjectAdapter() {
    // Provider and members keys, non-singleton, and the class making the request.
    super("com.telsatix.gpxj.bo.impl.StockServiceImpl", "members/com.telsatix.gpxj.bo.impl.StockServiceImpl", false, StockServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    stockInfoDao = (Binding<StockInfoDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.StockInfoDao", StockServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stockInfoDao);
  }

  @Override public StockServiceImpl get() {
    StockServiceImpl result = new StockServiceImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StockServiceImpl object) {
    object.stockInfoDao = stockInfoDao.get();
  }

}
