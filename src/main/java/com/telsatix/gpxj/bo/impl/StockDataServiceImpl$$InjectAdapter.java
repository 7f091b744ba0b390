/*
 * Allows Dagger to construct StockDataServiceImpl and fill its stockDataDao field. attach fetches
 * the StockDataDao binding from the linker by key; getDependencies registers it as a
 * members-injection dependency. get creates the object and calls injectMembers, which sets the
 * field from the binding. Calling get or injectMembers before attach finds a null binding field.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.StockDataDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StockDataServiceImpl$$InjectAdapter extends Binding<StockDataServiceImpl>
implements Provider<StockDataServiceImpl>, MembersInjector<StockDataServiceImpl> {

  private Binding<StockDataDao> stockDataDao;

  public StockDataServiceImpl$$InjectAdapter() {
    // The arguments are the provider key, the members key, a non-singleton flag and the requiring
    // class.
    super("com.telsatix.gpxj.bo.impl.StockDataServiceImpl", "members/com.telsatix.gpxj.bo.impl.StockDataServiceImpl", false, StockDataServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    stockDataDao = (Binding<StockDataDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.StockDataDao", StockDataServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stockDataDao);
  }

  @Override public StockDataServiceImpl get() {
    StockDataServiceImpl result = new StockDataServiceImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StockDataServiceImpl object) {
    object.stockDataDao = stockDataDao.get();
  }

}
