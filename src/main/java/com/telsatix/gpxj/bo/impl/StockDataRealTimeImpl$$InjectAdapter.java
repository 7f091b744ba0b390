/*
 * Wires StockDataRealTimeImpl for Dagger by injecting its stockDataRealTimeDao field. attach asks
 * the linker for the StockDataRealTimeDao binding, keyed by the DAO's class name, and must run
 * before anything else. getDependencies exposes that binding for member injection. get makes a new
 * instance and runs injectMembers on it, which copies the DAO from the binding into the field.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StockDataRealTimeImpl$$InjectAdapter extends Binding<StockDataRealTimeImpl>
implements Provider<StockDataRealTimeImpl>, MembersInjector<StockDataRealTimeImpl> {

  private Binding<StockDataRealTimeDao> stockDataRealTimeDao;

  public StockDataRealTimeImpl$$InjectAdapter() {
    // Keys for providing and for member injection, false for not a singleton, and the requiring
    // class.
    super("com.telsatix.gpxj.bo.impl.StockDataRealTimeImpl", "members/com.telsatix.gpxj.bo.impl.StockDataRealTimeImpl", false, StockDataRealTimeImpl.class);
  }

  @Override public void attach(Linker linker) {
    stockDataRealTimeDao = (Binding<StockDataRealTimeDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao", StockDataRealTimeImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stockDataRealTimeDao);
  }

  @Override public StockDataRealTimeImpl get() {
    StockDataRealTimeImpl result = new StockDataRealTimeImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StockDataRealTimeImpl object) {
    object.stockDataRealTimeDao = stockDataRealTimeDao.get();
  }

}
